/*
 * Wraps a single MediaPlayer behind the Player interface and fans its events out to registered
 * callbacks. load swaps in a fresh MediaPlayer for each audio and prepares it asynchronously. The
 * prepared and playWhenPrepared flags carry state from that call to the prepared listener, so play
 * may come before preparation ends. Every query and command checks prepared first: before
 * preparation it returns zero or false, or does nothing, rather than touch the MediaPlayer.
 */
package br.com.velrerix.models.player;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.LogUtils;

/**
 * The app's one player, over android.media.MediaPlayer. A play asked for while the audio is still
 * preparing starts it as soon as it is prepared.
 */
public final class MusicPlayer implements Player {

    private static final String TAG = LogUtils.getTag(MusicPlayer.class);
    private static MusicPlayer instance;

    /**
     * Copy-on-write, so a callback may register or unregister while an event is being delivered
     * without breaking the loop.
     */
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private Audio currentAudio;
    private boolean prepared;
    /**
     * Set by play before preparation ends. It is cleared by pause, stop and release, and by the
     * prepared listener when it acts on it.
     */
    private boolean playWhenPrepared;

    private MusicPlayer() {
    }

    public static synchronized MusicPlayer getInstance() {
        if (instance == null) {
            instance = new MusicPlayer();
        }
        return instance;
    }

    @Override
    public Audio getCurrentAudio() {
        return currentAudio;
    }

    @Override
    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getProgress() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    @Override
    public boolean isPlaying(Audio audio) {
        // Compares by reference, so an equal-looking Audio built elsewhere does not count as the
        // current one.
        return audio != null && audio == currentAudio && isPlaying();
    }

    @Override
    public void prepare(Audio audio) {
        load(audio, audio.getUrl());
    }

    @Override
    public void play() {
        if (!prepared) {
            playWhenPrepared = true;
            return;
        }
        mediaPlayer.start();
        for (Callback callback : callbacks) {
            callback.onStarted(currentAudio);
        }
    }

    @Override
    public boolean pause() {
        // Clearing the flag first lets a pause during preparation cancel a play that is still
        // waiting.
        playWhenPrepared = false;
        if (!isPlaying()) {
            return false;
        }
        mediaPlayer.pause();
        for (Callback callback : callbacks) {
            callback.onPaused();
        }
        return true;
    }

    @Override
    public boolean stop() {
        playWhenPrepared = false;
        if (!prepared) {
            return false;
        }
        mediaPlayer.stop();
        // After stop, play only records a wish until prepare, change or changeToDisk loads an
        // audio again.
        prepared = false;
        for (Callback callback : callbacks) {
            callback.onStopped();
        }
        return true;
    }

    @Override
    public void seekTo(long timeMs) {
        if (prepared) {
            // timeMs is narrowed to int, so values above Integer.MAX_VALUE milliseconds wrap.
            mediaPlayer.seekTo((int) timeMs);
        }
    }

    @Override
    public void change(Audio audio) {
        prepare(audio);
        play();
    }

    @Override
    public void changeToDisk(Audio audio) {
        load(audio, audio.getFilePath());
        play();
    }

    @Override
    public void registerCallback(Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        playWhenPrepared = false;
    }

    private void load(Audio audio, String source) {
        // Releasing first keeps at most one MediaPlayer alive and resets both flags before the new
        // audio loads.
        releasePlayer();
        currentAudio = audio;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        // The listener fires later on a looper, never inside prepareAsync, so a play from change
        // reaches it only through playWhenPrepared.
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            notifyBuffering(false);
            if (playWhenPrepared) {
                playWhenPrepared = false;
                play();
            }
        });
        try {
            mediaPlayer.setDataSource(source);
            // Callbacks get buffering true before preparation and false from the listener, in that
            // order. On IOException only the log line and the release happen.
            notifyBuffering(true);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            LogUtils.info(TAG, "Could not open " + source + ": " + e.getMessage());
            releasePlayer();
        }
    }

    private void notifyBuffering(boolean isBuffering) {
        for (Callback callback : callbacks) {
            callback.onPrepareStatusChange(isBuffering);
        }
    }
}
