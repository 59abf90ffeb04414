/*
 * The audio player contract that MusicPlayer fulfils, with the Callback it notifies on each state
 * change.
 */
package br.com.velrerix.models.player;

/**
 * Plays one audio at a time and tells its callbacks when playback starts, pauses, stops or
 * buffers.
 */
public interface Player {

    Audio getCurrentAudio();

    int getDuration();

    int getProgress();

    boolean isPlaying();

    /**
     * True only for the audio currently loaded and playing.
     */
    boolean isPlaying(Audio audio);

    void prepare(Audio audio);

    void play();

    boolean pause();

    boolean stop();

    void seekTo(long timeMs);

    void change(Audio audio);

    /**
     * Like change, but loads the audio's local file path instead of its URL.
     */
    void changeToDisk(Audio audio);

    void registerCallback(Callback callback);

    void unregisterCallback(Callback callback);

    void releasePlayer();

    interface Callback {

        void onStarted(Audio audio);

        void onPaused();

        void onPrepareStatusChange(boolean isBuffering);

        void onStopped();
    }
}
