/*
 * Runs audio playback as an Android service that forwards each Player call to the instance
 * returned by MusicPlayer.getInstance() and keeps a foreground notification with play/pause and
 * close controls. onCreate obtains that player and registers the service as its callback, so
 * onStarted and onPaused rebuild the notification through showNotification, which builds both
 * RemoteViews and calls startForeground. Notification buttons are PendingIntents aimed back at
 * this service, arriving in onStartCommand as one of two action strings. The player field is null
 * until onCreate runs, so only getCurrentAudio and stop tolerate calls before then.
 */
package br.com.velrerix.presentation.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import br.com.velrerix.DrawableResources;
import br.com.velrerix.IdRes;
import br.com.velrerix.LayoutRes;
import br.com.velrerix.models.player.Audio;
import br.com.velrerix.models.player.MusicPlayer;
import br.com.velrerix.models.player.Player;
import br.com.velrerix.presentation.base.activity.BaseSplashActivity;

import logging.LogUtils;

public class MediaPlayerService extends Service implements Player, Player.Callback {

    public static final String TAG = LogUtils.getTag(MediaPlayerService.class);

    /**
     * Created once in the constructor, so every bind receives the same object.
     */
    public final Binder binder;

    /**
     * Set only in onStarted and read by both RemoteViews builders; getCurrentAudio asks the player
     * instead of returning this field.
     */
    public Audio currentAudio;
    public Player player;
    /**
     * Created lazily and reused, so each showNotification updates the same RemoteViews objects
     * instead of allocating new ones.
     */
    public RemoteViews smallRemoteViews;
    public RemoteViews largeRemoteViews;

    public MediaPlayerService() {
        this.binder = new LocalBinder();
    }

    @Override
    public Audio getCurrentAudio() {
        // The null check lets callers ask before onCreate has assigned player; the other
        // delegating methods need onCreate to have run.
        if (player != null) {
            return player.getCurrentAudio();
        }
        return null;
    }

    @Override
    public int getDuration() {
        return player.getDuration();
    }

    @Override
    public int getProgress() {
        return player.getProgress();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.info(TAG, "Creating player service.");
        // The player is fetched first and then registered, so its onStarted and onPaused callbacks
        // reach this service and refresh the notification.
        player = MusicPlayer.getInstance();
        player.registerCallback(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.info(TAG, "Destroying player service.");
        player.releasePlayer();
    }

    @Override
    public void onPaused() {
        showNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky service restarted by the system receives a null intent; returning START_STICKY
        // keeps it eligible for restart without acting on anything.
        if (intent == null) {
            return START_STICKY;
        }

        String action = intent.getAction();

        // Ações que podem ser recebidas
        if ("com.sample.app.ACTION.PLAY_TOGGLE".equals(action)) {
            // The toggle decides from the live playing state, so one button serves both pause and
            // resume.
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.play();
            }
        } else if ("com.sample.app.ACTION.STOP_SERVICE".equals(action)) {
            // Unregistering before stop means no callback raised by stopping reaches this service,
            // so the notification cannot be posted again just before stopForeground removes it.
            player.unregisterCallback(this);
            player.stop();
            // true removes the notification; stopSelf then ends the service, and onDestroy
            // releases the player once no client is bound.
            stopForeground(true);
            stopSelf();
        }

        return START_STICKY;
    }

    @Override
    public void onStarted(Audio audio) {
        // The audio is stored before showNotification because the RemoteViews builders read its
        // title and author.
        currentAudio = audio;
        showNotification();
    }

    @Override
    public boolean pause() {
        return player.pause();
    }

    @Override
    public void play() {
        player.play();
    }

    @Override
    public void prepare(Audio audio) {
        player.prepare(audio);
    }

    @Override
    public void registerCallback(Callback callback) {
        player.registerCallback(callback);
    }

    @Override
    public void releasePlayer() {
        player.releasePlayer();
    }

    @Override
    public void seekTo(long timeMs) {
        player.seekTo(timeMs);
    }

    @Override
    public boolean stop() {
        // Returns false instead of failing when onCreate has not yet set the player.
        return player != null && player.stop();
    }

    @Override
    public void unregisterCallback(Callback callback) {
        player.unregisterCallback(callback);
    }

    @Override
    public boolean isPlaying(Audio audio) {
        return player.isPlaying(audio);
    }

    @Override
    public void change(Audio audio) {
        player.change(audio);
    }

    @Override
    public void changeToDisk(Audio audio) {
        player.changeToDisk(audio);
    }

    public final RemoteViews buildSmallRemoteViews() {
        if (smallRemoteViews == null) {
            smallRemoteViews = new RemoteViews(getPackageName(), LayoutRes.remote_view_music_player_small);
        }

        smallRemoteViews.setTextViewText(IdRes.remote_view_music_player_small_txt_title, currentAudio.getTitle());
        smallRemoteViews.setTextViewText(IdRes.remote_view_music_player_small_txt_author, currentAudio.getAuthor());

        // Each button carries one of the two action strings matched in onStartCommand, so a tap
        // re-enters this service rather than an activity.
        smallRemoteViews.setOnClickPendingIntent(IdRes.remote_view_music_player_small_btn_stop, createActionIntent("com.sample.app.ACTION.STOP_SERVICE"));
        smallRemoteViews.setOnClickPendingIntent(IdRes.remote_view_music_player_small_btn_play_or_pause, createActionIntent("com.sample.app.ACTION.PLAY_TOGGLE"));

        // The icon shows the action a tap will perform: pause while playing, play while paused.
        if (player.isPlaying()) {
            smallRemoteViews.setImageViewResource(IdRes.remote_view_music_player_small_img_play_or_pause, DrawableResources.ic_pause_black_24dp);
        } else {
            smallRemoteViews.setImageViewResource(IdRes.remote_view_music_player_small_img_play_or_pause, DrawableResources.ic_play_arrow_black_24dp);
        }

        return smallRemoteViews;
    }

    public final RemoteViews buildLargeRemoteViews() {
        if (largeRemoteViews == null) {
            largeRemoteViews = new RemoteViews(getPackageName(), LayoutRes.remote_view_music_player);
        }

        // Mirrors the small view, but with whole layout areas as click targets and 36dp icons.
        largeRemoteViews.setTextViewText(IdRes.remote_view_music_player_txt_title, currentAudio.getTitle());
        largeRemoteViews.setTextViewText(IdRes.remote_view_music_player_txt_author, currentAudio.getAuthor());

        largeRemoteViews.setOnClickPendingIntent(IdRes.remote_view_music_player_layout_close, createActionIntent("com.sample.app.ACTION.STOP_SERVICE"));
        largeRemoteViews.setOnClickPendingIntent(IdRes.remote_view_music_player_layout_play_or_pause, createActionIntent("com.sample.app.ACTION.PLAY_TOGGLE"));

        if (player.isPlaying()) {
            largeRemoteViews.setImageViewResource(IdRes.remote_view_music_player_img_play_or_pause, DrawableResources.ic_pause_black_36dp);
        } else {
            largeRemoteViews.setImageViewResource(IdRes.remote_view_music_player_img_play_or_pause, DrawableResources.ic_play_arrow_black_36dp);
        }

        return largeRemoteViews;
    }

    /**
     * Runs on every notification; creating a channel that already exists with the same id does not
     * create a second one.
     */
    public final void createNotificationChannel() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        String channelName = "Áudio";

        NotificationChannel channel = new NotificationChannel("channel_play_music", channelName, NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription("Esse canal é responsável por tocar áudios.");
        channel.setShowBadge(false);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Both actions use request code 0, but the PendingIntents stay distinct because their intents
     * differ in action. FLAG_IMMUTABLE meets the mutability-flag requirement of newer Android
     * versions.
     */
    public final PendingIntent createActionIntent(String action) {
        Intent intent = new Intent(action, null, this, MediaPlayerService.class);
        return PendingIntent.getService(this, 0,
                intent, PendingIntent.FLAG_IMMUTABLE);
    }

    public final void showNotification() {
        // Tapping the notification body opens the splash activity.
        Intent notificationIntent = new Intent(this, BaseSplashActivity.class);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        // Notification channels exist only from Android O onward, so older versions skip channel
        // creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }

        // The channel id must match the one created in createNotificationChannel, or the
        // notification has no channel on Android O and later.
        Notification notification = new NotificationCompat.Builder(this, "channel_play_music")
                .setSmallIcon(DrawableResources.ic_music_note_white_24dp)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setCustomContentView(buildSmallRemoteViews())
                .setCustomBigContentView(buildLargeRemoteViews())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setOngoing(true)
                .build();

        // Reusing id 1 on every call replaces the existing notification instead of stacking a new
        // one for each start or pause.
        ServiceCompat.startForeground(this, 1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    }

    @Override
    public void onPrepareStatusChange(boolean isBuffering) {
    }

    @Override
    public void onStopped() {
    }

    /**
     * Declares no members, so a bound client receives no reference to this service through it.
     */
    public class LocalBinder extends Binder {
    }
}
