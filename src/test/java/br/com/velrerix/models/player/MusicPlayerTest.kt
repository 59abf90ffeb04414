/*
 * Drives the MusicPlayer singleton against Robolectric's ShadowMediaPlayer and records each
 * callback as a string. That way the order of events and the results of pause and stop can be
 * asserted together.
 */
package br.com.velrerix.models.player

import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class MusicPlayerTest {
    private val player = MusicPlayer.getInstance()
    private val heard = mutableListOf<String>()
    private val callback = object : Player.Callback {
        override fun onStarted(audio: Audio) = Unit.also { heard += "started ${audio.title}" }

        override fun onPaused() = Unit.also { heard += "paused" }

        override fun onPrepareStatusChange(isBuffering: Boolean) = Unit.also { heard += "buffering $isBuffering" }

        override fun onStopped() = Unit.also { heard += "stopped" }
    }

    /**
     * The singleton outlives each test, so the callback is removed and the player released.
     * stopKoin undoes the start that the test application runs.
     */
    @After
    fun tearDown() {
        player.unregisterCallback(callback)
        player.releasePlayer()
        stopKoin()
    }

    @Test
    fun everyEventReachesTheCallbacksAndPauseOrStopOnlyActWhenTheyCan() {
        val url = "https://media.test/hino.mp3"
        // Registers a clip of 60000 ms with no preparation delay for this URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60_000, 0))
        player.registerCallback(callback)

        // With nothing loaded, pause returns false and reports nothing.
        assertFalse(player.pause())
        player.change(Audio("Hino", "Coral", url, null))
        // Draining the main looper runs the prepared listener: buffering false, then the pending
        // play starts.
        ShadowLooper.idleMainLooper()
        player.seekTo(30_000)
        ShadowLooper.idleMainLooper()
        assertEquals(30_000, player.progress)
        assertEquals(true, player.pause())
        // The second pause finds the player already paused; the second stop finds prepared already
        // false. Neither adds an event.
        assertFalse(player.pause())
        assertEquals(true, player.stop())
        assertFalse(player.stop())

        assertEquals(listOf("buffering true", "buffering false", "started Hino", "paused", "stopped"), heard)
    }

    @Test
    fun anAudioThatCannotBeOpenedIsNeverPlayed() {
        val url = "https://media.test/missing.mp3"
        // setDataSource throws for this URL, so load releases the player and preparation never
        // starts.
        ShadowMediaPlayer.addException(DataSource.toDataSource(url), IOException("not found"))
        val audio = Audio("Sumido", "Ninguém", url, null)

        player.change(audio)
        ShadowLooper.idleMainLooper()

        assertFalse(player.isPlaying(audio))
        assertEquals(0, player.duration)
    }
}
