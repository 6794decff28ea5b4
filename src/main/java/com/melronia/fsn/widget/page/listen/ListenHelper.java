package com.melronia.fsn.widget.page.listen;

import android.app.Activity;

import com.melronia.fsn.widget.page.listen.speech.TtsCallback;
import com.melronia.fsn.widget.page.model.TxtPage;
import com.melronia.fsn.widget.page.pageloader.PageLoader;
import com.velnodex.reader.listener.ListenControlListener;

/**
 * The reader's side of listening. A session binds the playback service through a
 * ListenPresenter of its own; once the voice engine can speak, onPrepared runs (the reader then
 * starts listening), and the pages the reader turns to are read one after the other.
 */
public class ListenHelper {
    private final Activity activity;
    private final PageLoader pageLoader;
    private ListenPresenter presenter;
    private ListenControlListener listenCallback;
    private Runnable onPrepared;
    /**
     * A session waits for the engine; the engine's later ready reports are not a new start.
     */
    private boolean preparing;
    /**
     * The page shown has been handed to the player in this session.
     */
    private boolean speaking;

    private final TtsCallback engineReady = new TtsCallback() {
        @Override
        public void onFinished() {
            if (!preparing) {
                return;
            }
            preparing = false;
            if (onPrepared != null) {
                activity.runOnUiThread(onPrepared);
            }
        }
    };

    public ListenHelper(Activity activity, PageLoader pageLoader) {
        this.activity = activity;
        this.pageLoader = pageLoader;
    }

    public void setOnPrepared(Runnable onPrepared) {
        this.onPrepared = onPrepared;
    }

    public void setListenCallback(ListenControlListener listenCallback) {
        this.listenCallback = listenCallback;
        if (presenter != null) {
            presenter.setListener(listenCallback);
        }
    }

    /**
     * Begins a listening session: a session still open is ended, and the playback service is
     * bound again; onPrepared follows once the engine can speak.
     */
    public void stop() {
        endSession();
        preparing = true;
        speaking = false;
        presenter = new ListenPresenter(activity, pageLoader);
        presenter.setListener(listenCallback);
        presenter.bindPlayback(engineReady);
    }

    /**
     * Reads the page shown, the first time in a session, and shows the listening controls.
     */
    public void start() {
        if (presenter == null) {
            return;
        }
        if (!speaking && pageLoader.pageManager != null && pageLoader.pageManager.currentPage != null) {
            speaking = true;
            presenter.playItem(pageLoader.pageManager.currentPage, false);
        }
        presenter.showSettingDialog();
    }

    /**
     * The reader has turned to this page while listening: it is read next.
     */
    public void setListenPosition(TxtPage page, boolean needSpeech) {
        if (presenter == null || page == null) {
            return;
        }
        speaking = true;
        presenter.playItem(page, needSpeech);
    }

    /**
     * Before a notice is read out (a locked chapter), the sleep timer is put back.
     */
    public void resetSpeech() {
        if (presenter != null) {
            presenter.resetPlayer();
        }
    }

    /**
     * Ends listening, as the quit button of the controls does.
     */
    public void release() {
        if (presenter != null) {
            presenter.onQuit();
        }
        endSession();
    }

    public void destroy() {
        endSession();
    }

    private void endSession() {
        preparing = false;
        if (presenter != null) {
            presenter.hideSettingDialog();
            presenter.releasePlayer();
            presenter = null;
        }
    }
}
