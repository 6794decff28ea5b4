/*
 * Connects the listen UI to a bound PlaybackService that speaks pages supplied by the PageLoader.
 * bindPlayback starts the bind once. When the connection arrives, the service becomes player and
 * this presenter registers as its listener. Setting-dialog callbacks (speed, speaker, timer,
 * pause, play, quit) become player calls, while player events go out to the ListenControlListener,
 * the open settings dialog or the TtsCallback. Each player call is guarded by a null check, so
 * calls before connection or after release do nothing. releasePlayer ends the cycle and clears
 * activity, so it comes last.
 */
package com.melronia.fsn.widget.page.listen;

import app.privacy.ToastUtils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.melronia.fsn.widget.page.listen.speech.ItemInfo;
import com.melronia.fsn.widget.page.listen.speech.LabeledValue;
import com.melronia.fsn.widget.page.listen.speech.ListenItem;
import com.melronia.fsn.widget.page.listen.speech.TtsCallback;
import com.melronia.fsn.widget.page.model.TxtPage;
import com.melronia.fsn.widget.page.pageloader.PageLoader;
import com.velnodex.reader.i.ui.ListenSettingDialog;
import com.velnodex.reader.listener.ListenControlListener;
import com.velnodex.reader.listener.ListenDialogListener;

public class ListenPresenter implements ListenDialogListener,
        PlaybackControl.PlaybackListener, DialogInterface.OnDismissListener {
    private static final String TAG = ListenPresenter.class.getSimpleName();
    private PlaybackService service;
    private ListenControlListener listener;
    private PageLoader pageLoader;
    private ListenSettingDialog settingDialog;
    private Activity activity;
    private PlaybackControl player;
    private TtsCallback callback;
    private final int type = 0;
    /**
     * Row index of the chosen timer, passed to the settings dialog when it is built and on each
     * tick; onExit resets it to 0.
     */
    private int currentIndex = 0;

    public ListenPresenter(Activity activity, PageLoader loader) {
        this.activity = activity;
        this.pageLoader = loader;
    }

    private void stopPlayer() {
        if (player != null) {
            player.stop();
        }
    }

    private void playFrom(int index) {
        if (player != null) {
            player.startTimer(index);
        }
    }

    @Override
    public void onSegmentStart(int type) {
        if (listener != null) {
            listener.onSpeedChanged(type);
        }
    }

    /**
     * True between bindService and unbindService, so repeated binds or releases don't bind or
     * unbind twice.
     */
    private boolean bound;

    public void bindPlayback(TtsCallback callback) {
        // A finishing activity gets no bind, and its callback is not stored.
        if (activity.isFinishing()) {
            return;
        }
        // Replaced on every call, even when already bound, so the latest callback is the one that
        // receives onSpeechEnd.
        this.callback = callback;
        if (!bound) {
            Intent intent = new Intent(activity, PlaybackService.class);
            activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            bound = true;
        }
    }

    public void hideSettingDialog() {
        if (settingDialog != null) {
            settingDialog.resetTimer();
        }
    }

    @Override
    public void onSpeedSelected(LabeledValue item, int index) {
        if (player != null) {
            // After a speed change, startPlayer calls play whether playback was running or paused.
            player.setSpeed(item.value);
            startPlayer();
        }
    }

    @Override
    public void onQuit() {
        if (player != null) {
            player.release();
            player.addListener(this);
        }
        if (listener != null) {
            listener.onStart();
        }
        if (settingDialog != null) {
            settingDialog.resetTimer();
        }
        stopPlayer();
        ToastUtils.showLongToast("已退出语音朗读");
    }

    @Override
    public void onExit() {
        if (player != null) {
            player.release();
            player.addListener(this);
        }
        if (listener != null) {
            listener.onStart();
        }
        stopPlayer();
        if (settingDialog != null && settingDialog.isShowing()) {
            settingDialog.resetTimer();
        }
        currentIndex = 0;
    }

    @Override
    public void onPause() {
        pausePlayer();
    }

    @Override
    public void onPlay() {
        resumePlayer();
    }

    /**
     * Stores the timer row so the dialog and tick updates can use it. An item index of -1 (no
     * timer) cancels the running timer; any other value goes to playFrom.
     */
    @Override
    public void onTimerSelected(int index, ListenItem item) {
        currentIndex = index;
        // A null item still updates currentIndex but leaves the timer untouched.
        if (item != null) {
            if (item.index == -1) {
                resetPlayer();
            } else {
                playFrom(item.index);
            }
        }
    }

    @Override
    public void onSpeakerSelected(ItemInfo item, int index) {
        if (player != null) {
            player.setSpeaker(item.title, item.url);
            startPlayer();
        }
    }

    public void playItem(TxtPage page, boolean append) {
        if (player != null) {
            player.loadPage(page, append);
            player.play();
        }
    }

    public void showSettingDialog() {
        if (player != null) {
            // Built once and reused until dismissed; isPlaying and currentIndex are read only at
            // construction, so a reused dialog keeps its first values. Dismissal nulls the field,
            // which makes the next call build a fresh one.
            if (settingDialog == null) {
                settingDialog = new ListenSettingDialog(activity, pageLoader, player.isPlaying(), currentIndex, this);
                settingDialog.setOnDismissListener(this);
            }
            settingDialog.show();
        }
    }


    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires the binder to be PlaybackService's LocalBinder; the service object
            // itself is then used as the PlaybackControl.
            ListenPresenter.this.service = ((PlaybackService.LocalBinder) service).getService();
            player = ListenPresenter.this.service;
            // Registering here routes player events to this presenter's PlaybackListener methods.
            player.addListener(ListenPresenter.this);
            player.release();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing both references turns every guarded player call into a no-op until a new
            // connection.
            service = null;
            player.removeListener(ListenPresenter.this);
            player = null;
        }
    };

    public void setListener(ListenControlListener listener) {
        this.listener = listener;
    }

    public void resumePlayer() {
        if (player != null) {
            player.resume();
        }
    }

    public void startPlayer() {
        if (player != null) {
            player.play();
        }
    }

    public void pausePlayer() {
        if (player != null) {
            player.pause();
        }
    }

    public void releasePlayer() {
        // The player is destroyed while still referenced, then the reference is dropped before
        // unbinding. Resetting bound avoids a second unbindService, which Android rejects for a
        // connection that is not registered.
        if (player != null) {
            player.destroy();
        }
        player = null;
        if (bound) {
            activity.unbindService(serviceConnection);
            bound = false;
        }
        stopPlayer();
        // After this, no further onFinished reaches the old callback and activity is gone, so
        // binding again takes a new presenter.
        callback = null;
        activity = null;
    }

    public void resetPlayer() {
        if (player != null) {
            player.cancelTimer();
        }
    }

    @Override
    public void onPrevious() {

    }

    @Override
    public void onNext() {

    }

    @Override
    public void onComplete() {
        if (listener != null) {
            listener.onStop();
        }
    }

    /**
     * Both dismiss hooks, from the dialog listener and from DialogInterface, drop the dialog so
     * showSettingDialog rebuilds it with fresh state.
     */
    @Override
    public void onDismiss() {
        settingDialog = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        settingDialog = null;
    }

    @Override
    public void onStart() {
        if (player != null) {
            player.release();
            player.addListener(this);
        }
        if (listener != null) {
            listener.onStart();
        }
        stopPlayer();
    }

    @Override
    public void onTimerTick(String info, long calc) {
        // Ticks are forwarded only while the dialog is visible, tagged with the stored timer row.
        if (settingDialog != null && settingDialog.isShowing()) {
            settingDialog.onTimerChanged(currentIndex, info, calc);
        }
    }

    @Override
    public void onSpeechEnd() {
        // callback is null before bindPlayback and after releasePlayer; in those cases the end
        // event is dropped.
        if (callback != null) {
            callback.onFinished();
        }
    }
}
