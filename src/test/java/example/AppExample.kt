/*
 * Each show call builds a BaseSplashActivity as host and lets the lambda launch
 * MaterialCellDetailActivity from it. It then builds that screen from the recorded intent and lets
 * time pass before printing what the screen shows. run does this once with a full MaterialCellUI
 * and once with only a URI. It then plays an Audio through MediaPlayerService and prints its state
 * and notification. Every input comes from a system property with a default written in the code.
 */
package example

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import br.com.velrerix.IdRes
import br.com.velrerix.models.player.Audio
import br.com.velrerix.presentation.base.activity.BaseSplashActivity
import br.com.velrerix.presentation.cell.management.material.detail.MaterialCellDetailActivity
import br.com.velrerix.presentation.cell.management.material.list.MaterialCellUI
import br.com.velrerix.presentation.service.MediaPlayerService
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * Starts the app in Robolectric, its host here, with the values given as -D options, and prints
 * what the material screen and the playback notification show. Not part of the test run: the
 * README gives its command.
 */
@RunWith(RobolectricTestRunner::class)
class AppExample {
    /**
     * Returns the default when no -D option of that name is set; for example, -Dcell=Sul replaces
     * "Norte".
     */
    private fun arg(name: String, default: String) = System.getProperty(name, default)

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull((view as? TextView)?.text?.toString()?.trim())

    private fun show(launch: (BaseSplashActivity) -> Unit) {
        val host = Robolectric.buildActivity(BaseSplashActivity::class.java).setup().get()
        launch(host)
        val screen = Robolectric.buildActivity(MaterialCellDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Fifty rounds of a 20 ms real sleep and 100 ms of main-looper time give about 1 s of real
        // time and 5 s of looper time. Work on other threads can finish, and whatever it posts to
        // the main thread runs before the screen is read.
        repeat(50) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        println("Screen title: ${screen.title}")
        println("Screen shows: ${texts(screen.window.decorView)}")
    }

    @Test
    fun run() {
        val cell = arg("cell", "Norte")
        show {
            val material = MaterialCellUI(
                "material-given", arg("material.title", "Estudo: a família"), arg("material.html", "<p>Leitura de <b>Efésios 5</b></p>"),
                arg("material.file", "familia.pdf"), arg("material.fileUrl", "https://files.example.org/familia.pdf"),
            )
            // it is the splash host that show built.
            MaterialCellDetailActivity.launchWithMaterial(it, material, cell)
        }
        show { MaterialCellDetailActivity.launchWithUri(it, arg("material.uri", "http://127.0.0.1:8089/materials/celula-oracao"), cell) }

        val audio = Audio(arg("audio.title", "Louvor"), arg("audio.author", "Coral Vida"), arg("audio.url", "https://media.example.org/louvor.mp3"), null)
        // The duration must be registered for this URL before the service sets it as its data
        // source. A non-numeric audio.durationMs makes toInt throw.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.url), ShadowMediaPlayer.MediaInfo(arg("audio.durationMs", "180000").toInt(), 0))
        val service = Robolectric.buildService(MediaPlayerService::class.java).create().get()
        service.change(audio)
        shadowOf(Looper.getMainLooper()).idle()
        val app = RuntimeEnvironment.getApplication()
        val notification = shadowOf(service).lastForegroundNotification
        val shown = notification.bigContentView.apply(app, FrameLayout(app))
        // createdFromResId gives the resource id the icon drawable was loaded from; the next lines
        // print it by its entry name.
        val icon = shadowOf(shown.findViewById<android.widget.ImageView>(IdRes.remote_view_music_player_img_play_or_pause).drawable).createdFromResId
        println("Playing: ${service.isPlaying(audio)}, ${service.progress} of ${service.duration} ms")
        println("Notification on ${notification.channelId}: ${texts(shown)}, icon ${app.resources.getResourceEntryName(icon)}")
    }
}
