/*
 * Runs MediaPlayerService under Robolectric: each test creates the service, gives it Audio items
 * whose length is registered with ShadowMediaPlayer, and checks playback state, the foreground
 * notification's views and what its controls and content intent do. MusicPlayer.getInstance() is
 * shared process-wide and outlives a test instance, so tearDown detaches the service and releases
 * the player. Without that, the next test would start with this test's service and player state.
 */
package br.com.velrerix.presentation.service

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import br.com.velrerix.DrawableResources
import br.com.velrerix.IdRes
import br.com.velrerix.models.player.Audio
import br.com.velrerix.models.player.MusicPlayer
import br.com.velrerix.presentation.base.activity.BaseSplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class MediaPlayerServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The service is built and created when the field is set, and JUnit makes a new instance for
     * each test, so every test gets a fresh service. The controller is kept so click can later
     * deliver start commands to that same service.
     */
    private val controller = Robolectric.buildService(MediaPlayerService::class.java).create()
    private val service = controller.get()

    @After
    fun tearDown() {
        MusicPlayer.getInstance().unregisterCallback(service)
        MusicPlayer.getInstance().releasePlayer()
        // Clears the global Koin context so that the next test starts from nothing.
        stopKoin()
    }

    private fun audio(title: String, author: String, url: String) = Audio(title, author, url, null).also {
        // Registers 180000 ms of duration and a 0 ms preparation delay for the URL, so the shadow
        // player can prepare it at once and report that length; the test later reads 180000 back
        // as service.duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(180_000, 0))
    }

    private fun shown(notification: Notification): List<Any> {
        // Inflates the small content view into a throwaway FrameLayout, then returns title, author
        // and the play/pause drawable's resource id in that order, so index 0 is the title and
        // index 2 the icon.
        val small = notification.contentView.apply(app, FrameLayout(app))
        val image = small.findViewById<ImageView>(IdRes.remote_view_music_player_small_img_play_or_pause)
        return listOf(
            small.findViewById<TextView>(IdRes.remote_view_music_player_small_txt_title).text.toString(),
            small.findViewById<TextView>(IdRes.remote_view_music_player_small_txt_author).text.toString(),
            shadowOf(image.drawable).createdFromResId,
        )
    }

    /** Clicks a control of the notification's large view and hands the service what the system would. */
    private fun click(notification: Notification, id: Int) {
        notification.bigContentView.apply(app, FrameLayout(app)).findViewById<android.view.View>(id).performClick()
        ShadowLooper.idleMainLooper()
        // nextStartedService takes the intent the click recorded off Robolectric's queue, so each
        // click consumes exactly one; flags 0 and start id 1 go to onStartCommand.
        controller.withIntent(shadowOf(app).nextStartedService).startCommand(0, 1)
    }

    @Test
    fun playsThroughTheServiceAndTheNotificationControlsIt() {
        val louvor = audio("Louvor", "Coral Vida", "https://media.test/louvor.mp3")
        service.prepare(louvor)
        service.play()
        // Runs work posted to the main looper, such as updating the notification, before anything
        // is asserted.
        ShadowLooper.idleMainLooper()

        assertTrue(service.isPlaying(louvor))
        assertEquals(180_000, service.duration)
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("channel_play_music", notification.channelId)
        // While audio plays, the small view shows the pause icon.
        assertEquals(listOf("Louvor", "Coral Vida", DrawableResources.ic_pause_black_24dp), shown(notification))

        click(notification, IdRes.remote_view_music_player_layout_play_or_pause)
        assertFalse(service.isPlaying)
        // After one toggle the re-posted notification shows the play arrow instead, and a second
        // toggle resumes playback.
        assertEquals(DrawableResources.ic_play_arrow_black_24dp, shown(shadowOf(service).lastForegroundNotification)[2])

        click(notification, IdRes.remote_view_music_player_layout_play_or_pause)
        assertTrue(service.isPlaying)

        val oracao = audio("Oração", "Pastor", "https://media.test/oracao.mp3")
        // change alone switches to the new audio and plays it, with no separate prepare or play;
        // the earlier audio no longer counts as playing.
        service.change(oracao)
        ShadowLooper.idleMainLooper()
        assertSame(oracao, service.currentAudio)
        assertTrue(service.isPlaying(oracao))
        assertFalse(service.isPlaying(louvor))
        assertEquals("Oração", shown(shadowOf(service).lastForegroundNotification)[0])

        // Close stops playback, leaves the foreground, removes every notification and stops the
        // service from within.
        click(notification, IdRes.remote_view_music_player_layout_close)
        assertFalse(service.isPlaying)
        assertTrue(shadowOf(service).isForegroundStopped)
        assertTrue(shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.isEmpty())
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun tappingTheNotificationOpensTheSplash() {
        // Here change is the only call, and it is enough to post the foreground notification.
        service.change(audio("Louvor", "Coral Vida", "https://media.test/louvor.mp3"))
        ShadowLooper.idleMainLooper()

        // Under Robolectric, sending the content intent records an activity start instead of
        // showing anything, and nextStartedActivity takes that recorded intent.
        shadowOf(service).lastForegroundNotification.contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(BaseSplashActivity::class.java.name, opened.component?.className)
        // Builds the splash activity from that very intent and checks that its window attaches, so
        // the intent's extras must be acceptable to the activity.
        assertTrue(Robolectric.buildActivity(BaseSplashActivity::class.java, opened).setup().get().window.decorView.isAttachedToWindow)
    }
}
