/*
 * A bound foreground service that owns one BatchTtsPlayer, forwards the PlaybackControl calls to
 * it and keeps an ongoing notification up. onCreate creates the channel, goes foreground and
 * builds the player with the service registered as a listener. release must then run to register
 * call-state monitoring, request audio focus and initialise the engine. Focus loss and ringing or
 * active calls pause through pauseAudioForFocus, which keeps the playing flag set, so focus gain
 * or a return to idle resumes only playback that was wanted. onStartCommand maps intent actions to
 * toggle, next, previous and stop.
 */
package com.melronia.fsn.widget.page.listen;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.privacy.DateUtils;

import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.widget.page.model.TxtPage;
import com.velnodex.base.utils.LogUtils2;
import com.velnodex.reader.R;

import java.util.Date;

/**
 * 朗读服务
 * 1.通知栏显示
 */
public class PlaybackService extends Service implements PlaybackControl, PlaybackControl.PlaybackListener {

    /**
     * Returned from onBind; its getService hands in-process clients this service instance.
     */
    private final Binder binder = new LocalBinder();
    private BatchTtsPlayer player;
    private AudioManager audioManager = null;
    /**
     * Package-private so CallStateCallback can route API 31+ call events into this same handler.
     */
    PhoneCallListener phoneStateListener;
    /**
     * Assigned in release and used by onDestroy to undo the registration made there.
     */
    TelephonyManager telephonyManager = null;
    /**
     * Created only on API 31 and above, so it stays null on older systems.
     */
    private TelephonyCallbackBase telephonyCallback;

    /**
     * Only gain and the two loss kinds act. Other values, such as a loss where ducking is allowed,
     * fall to default and are ignored.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            LogUtils2.info("onCallStateChanged", "focusChange:" + focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // 恢复音频
                    if (isPlaying()) {
                        resumePlayback();
                    }

                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // 暂停音频
                    pausePlayback();
                    break;
                default:
                    break;
            }
        }
    };
    private RemoteViews remoteViews;

    private static final String NOTIFICATION_CHANNEL_NAME = "听书通知";
    /**
     * Id and user-visible name are the same string, so the builder's channel argument and
     * setChannelId agree.
     */
    private static final String NOTIFICATION_CHANNEL_ID = NOTIFICATION_CHANNEL_NAME;
    /**
     * Rerun on each notification build, so the time text reflects the moment of the last play,
     * pause or create.
     */
    private void updateRemoteViews(RemoteViews rv) {
        try {
            rv.setTextViewText(R.id.tv_app_name, AppConfig.getInstance().getAppName());
            rv.setTextViewText(R.id.tv_desc, "点击返回继续阅读");
            rv.setTextViewText(R.id.tv_time, DateUtils.formatTimeAgo(new Date()));
            rv.setImageViewResource(R.id.image_view_album, R.mipmap.icon_logo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Rebuilds the notification and calls startForeground again with id 1, which replaces the
     * shown one. It is called from onCreate, play and pause. A tap sends a broadcast to
     * NotificationClickReceiver, and FLAG_MUTABLE meets the API 31+ rule that a PendingIntent
     * declare its mutability.
     */
    private void showNotification() {
        Intent notificationIntent = new Intent(PlaybackService.this, NotificationClickReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(PlaybackService.this, 0, notificationIntent, PendingIntent.FLAG_MUTABLE);
        Notification build = new NotificationCompat.Builder(PlaybackService.this, NOTIFICATION_CHANNEL_NAME)
                .setSmallIcon(R.mipmap.icon_logo)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setCustomContentView(getRemoteViews())
                .setCustomBigContentView(getRemoteViews())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setOngoing(true)
                .setChannelId(NOTIFICATION_CHANNEL_ID)
                .build();
        startForeground(1, build);
    }

    /**
     * Keeps one RemoteViews and refreshes it on each call; the same object serves as both the
     * normal and the big content view.
     */
    private RemoteViews getRemoteViews() {
        if (remoteViews == null) {
            remoteViews = new RemoteViews(getPackageName(), R.layout.remote_view_music_player_small);
        }
        updateRemoteViews(remoteViews);
        return remoteViews;
    }
    /**
     * Channels exist only from API 26. Calling this again with the same id does not create a
     * second channel.
     */
    private void createNotificationChannel2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, importance);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
    }

    /**
     * Used by the focus and call handlers; it goes through resumeAudio, which leaves the playing
     * flag alone.
     */
    public boolean resumePlayback() {
        if (player == null) {
            return false;
        }
        return player.resumeAudio();
    }

    /**
     * Counterpart of resumePlayback; pauseAudioForFocus keeps isPlaying true so a later gain or
     * idle state can resume.
     */
    public boolean pausePlayback() {
        if (player == null) {
            return false;
        }
        return player.pauseAudioForFocus();
    }


    public class LocalBinder extends Binder {
        public PlaybackService getService() {
            return PlaybackService.this;
        }
    }

    /**
     * This and the PlaybackControl methods below forward to the player. They return false or do
     * nothing when it is null, as before onCreate and after onDestroy.
     */
    @Override
    public void startTimer(int minutes) {
        if (player == null) {
            return;
        }
        player.startTimer(minutes);
    }

    @Override
    public boolean setSpeaker(String speaker, String speakerOffline) {
        if (player == null) {
            return false;
        }
        return player.setSpeaker(speaker, speakerOffline);
    }

    /**
     * Performs setup rather than teardown: it registers for call-state changes, requests focus and
     * initialises the player's engine. This must come before play can reach an engine. On API 31+
     * the callback is registered only when READ_PHONE_STATE is granted.
     */
    @Override
    public void release() {
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Listen for changes to the device call state.
        if (Build.VERSION.SDK_INT >= 31) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                telephonyManager.registerTelephonyCallback(getMainExecutor(), telephonyCallback);
            }
        } else {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        // 申请音频焦点
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_SYSTEM, AudioManager.AUDIOFOCUS_GAIN);
        // The service itself is the Context given to the engine.
        player.init(PlaybackService.this);
    }

    @Override
    public void loadPage(TxtPage data, boolean isStart) {
        if (player == null) {
            return;
        }
        player.loadPage(data, isStart);
    }

    @Override
    public void destroy() {
        if (player == null) {
            return;
        }
        player.destroy();
    }

    @Override
    public boolean isPlaying() {
        if (player == null) {
            return false;
        }
        return player.isPlaying();
    }

    @Override
    public boolean setSpeed(String newSpeed) {
        if (player == null) {
            return false;
        }
        return player.setSpeed(newSpeed);
    }

    @Override
    public void removeListener(PlaybackListener listener) {
        if (player == null) {
            return;
        }
        player.removeListener(listener);
    }

    @Override
    public void cancelTimer() {
        if (player == null) {
            return;
        }
        player.cancelTimer();
    }

    @Override
    public void addListener(PlaybackListener listener) {
        if (player == null) {
            return;
        }
        player.addListener(listener);
    }

    /**
     * Also removes every listener, this service included.
     */
    @Override
    public void stop() {
        if (player == null) {
            return;
        }
        player.stop();
        player.clearListeners();
    }

    @Override
    public boolean pause() {
        if (player == null) {
            return false;
        }
        // The notification is rebuilt after pausing, so its time text updates; resume below does
        // not rebuild it.
        boolean result = player.pause();
        showNotification();
        return result;
    }


    @Override
    public boolean play() {
        if (player == null) {
            return false;
        }
        boolean result = player.play();
        showNotification();
        return result;
    }

    @Override
    public boolean resume() {
        if (player == null) {
            return false;
        }
        return player.resume();
    }


    public boolean playPrevious() {
        if (player == null) {
            return false;
        }
        return player.playPrevious();
    }

    public boolean playNext() {
        if (player == null) {
            return false;
        }
        return player.playNext();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    /**
     * Goes foreground at once. The player exists from here on but has no engine until release
     * calls init.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel2();
        showNotification();

        // Define the call state listener
        phoneStateListener = new PhoneCallListener();

        if (Build.VERSION.SDK_INT >= 31) {
            // Use the TelephonyCallback API
            // for Android version 12 (API 31) and above.
            telephonyCallback = new CallStateCallback(this);
        }
        player = new BatchTtsPlayer();
        player.addListener(this);
    }

    /**
     * Audio focus is abandoned only if release ran and set audioManager; the telephony callback is
     * unregistered on API 31 and above, and a listener registered through listen() is removed
     * below that.
     */
    @Override
    public void onDestroy() {
        // destroy releases the engine and empties the queue and listeners before the system
        // registrations are undone below.
        destroy();
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener); // 释放音频焦点
        }
        if (null != telephonyManager && Build.VERSION.SDK_INT < 31) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        phoneStateListener = null;
        if (null != telephonyManager && telephonyCallback != null) {
            if (Build.VERSION.SDK_INT >= 31) {
                telephonyManager.unregisterTelephonyCallback(telephonyCallback);
            }
        }
        // From here the forwarding methods all return early.
        player = null;
        super.onDestroy();
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed, possibly with a
     * null intent, which the null check covers.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if ("com.hk.xiaoshuo.music.ACTION.PLAY_TOGGLE".equals(action)) {
                // The toggle reads the playing flag, so after a focus or call pause, when the flag
                // is still true, it pauses again rather than playing.
                if (isPlaying()) {
                    pause();
                } else {
                    play();
                }
            } else if ("com.hk.xiaoshuo.music.ACTION.PLAY_NEXT".equals(action)) {
                playNext();
            } else if ("com.hk.xiaoshuo.music.ACTION.PLAY_PRE".equals(action)) {
                playPrevious();
            } else if ("com.hk.xiaoshuo.music.ACTION.STOP_SERVICE".equals(action)) {
                // Stop pauses, removes the foreground state and notification, and detaches this
                // service as a listener, but it does not stop the service itself.
                if (isPlaying()) {
                    pause();
                }
                stopForeground(true);
                removeListener(this);
            }
        }
        return START_STICKY;
    }

    /**
     * Overrides Context.stopService, so it runs when this service is used as the Context to stop a
     * service, not when the system stops this one.
     */
    @Override
    public boolean stopService(Intent name) {
        stopForeground(true);
        removeListener(this);
        return super.stopService(name);
    }

    /**
     * Inner and non-static, so a subclass needs an enclosing PlaybackService, which is why
     * CallStateCallback calls service.super(). It joins TelephonyCallback with CallStateListener
     * so one object can be passed to registerTelephonyCallback.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    abstract class TelephonyCallbackBase extends TelephonyCallback implements TelephonyCallback.CallStateListener {
    }
    /**
     * Ringing and off-hook pause playback; a return to idle resumes it only when the player is
     * still marked as playing.
     */
    class PhoneCallListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            LogUtils2.info("onCallStateChanged", "state:" + state);
            super.onCallStateChanged(state, phoneNumber);
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                // 响铃
                pausePlayback();
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                // 通话中
                pausePlayback();
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                // 空闲
                if (isPlaying()) {
                    resumePlayback();
                }
            }
        }
    }
    @Override
    public void onStart() {

    }

    @Override
    public void onPrevious() {

    }

    @Override
    public void onNext() {

    }

    @Override
    public void onExit() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSpeechEnd() {

    }

    @Override
    public void onSegmentStart(int lineIndex) {

    }

    @Override
    public void onTimerTick(String remainingTime, long elapsedSeconds) {

    }
}
