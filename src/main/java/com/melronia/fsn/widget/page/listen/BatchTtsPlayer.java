/*
 * Splits one text page into a queue of named speech items, hands that queue to a speech engine,
 * and passes engine progress back to registered playback listeners. loadPage stops any speech and
 * rebuilds pendingQueue, and a later play sends what is left of the queue to the engine. Engine
 * callbacks arrive with the item name: a middle_ or last_ name carries a segment number that
 * onSpeechStart forwards to listeners, a finished last_ item completes the page, and the exit item
 * signals exit. The engine exists only after init, while stop and destroy release it and clear the
 * initialized flag so the next init builds a new one. A separate countdown timer ticks listeners
 * once per second and fires onStart when it runs out.
 */
package com.melronia.fsn.widget.page.listen;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import app.privacy.DateUtils;
import app.privacy.PrefsStore;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.melronia.fsn.app.AppConfig2;
import com.melronia.fsn.widget.page.listen.tts.BaiduTtsEngine;
import com.melronia.fsn.widget.page.listen.speech.TtsCallback;
import com.melronia.fsn.widget.page.listen.tts.TtsEngine;
import com.melronia.fsn.widget.page.listen.speech.TtsListenerBase;
import com.melronia.fsn.widget.page.listen.speech.TtsRequestParams;
import com.melronia.fsn.widget.page.listen.speech.TtsVoiceModel;
import com.melronia.fsn.widget.page.model.TxtPage;
import com.velnodex.base.utils.LogUtils2;
import com.velnodex.base.utils.SpUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 批量朗读
 */
public class BatchTtsPlayer extends TtsListenerBase implements PlaybackControl, TtsCallback {

    /**
     * Handle of the running countdown. It is set in onSubscribe and disposed by cancelTimer, which
     * startTimer calls before subscribing so an older countdown stops ticking.
     */
    private Disposable timerSubscription; // 定时器
    private TxtPage currentData; // 当前数据
    /**
     * Null until init creates it. stop and destroy release it but leave the reference in place.
     */
    protected TtsEngine ttsEngine;
    /**
     * Passed into TtsRequestParams when init builds the engine.
     */
    protected TtsMode ttsMode = TtsMode.MIX;
    /**
     * Tracks the playback the caller asked for rather than engine state. play, resume,
     * playPrevious, playNext and speakQueue set it, while pause, stopPlayback, stop and destroy
     * clear it. pauseAudioForFocus leaves it true, which lets PlaybackService resume after focus
     * or a call ends.
     */
    private boolean isPlaying = false;
    /**
     * Copy-on-write, so each notify loop walks a snapshot and a listener may add or remove
     * listeners during a callback without a ConcurrentModificationException.
     */
    private List<PlaybackControl.PlaybackListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Each pair holds the text to speak as first and the item name as second; removeFinishedItem
     * and the speech callbacks match on that name.
     */
    List<Pair<String, String>> pendingQueue = new ArrayList<>(); // 待朗读队列

    /**
     * Prefixes of item names: middle_ marks a paragraph inside the page and last_ the page's final
     * paragraph. The underscore is what onSpeechStart splits on to recover the number.
     */
    private final String middleTag = "middle_"; // 普通信息
    private final String lastTag = "last_"; // 结束信息
    /**
     * A whole name rather than a prefix, so onSpeechFinish compares it with equals.
     */
    private final String exitTag = "exit"; // 退出信息


    /**
     * 定时结束时触发。
     *
     */
    private void notifyListenersStart() {
        // Only the countdown's onComplete calls this, so onStart here means the timer ran out.
        for (PlaybackControl.PlaybackListener listener : listeners) {
            listener.onStart();
        }
    }

    /**
     * 移除队列中已播放完成的数据
     * @param name 数据名称
     */
    private void removeFinishedItem(String name) {
        // Walks with an explicit iterator so it.remove can drop matching pairs during the walk;
        // every pair whose name equals the given one is removed.
        for (Iterator<Pair<String, String>> it = pendingQueue.iterator(); it.hasNext(); ) {
            Pair<String, String> item = it.next();
            if(TextUtils.equals(item.second.toString(), name)){
                it.remove();
            }
        }
    }


    /**
     * 当退出播放
     *
     */
    private void notifyListenersExit() {
        for (PlaybackControl.PlaybackListener listener : listeners) {
            listener.onExit();
        }
        LogUtils2.info("ReaderListen", "退出播放");
    }

    /**
     * 当上一章
     *
     */
    private void notifyListenersPrevious() {
        for (PlaybackControl.PlaybackListener listener : listeners) {
            listener.onPrevious();
        }
    }

    /**
     * 当下一章
     *
     */
    private void notifyListenersNext() {
        for (PlaybackControl.PlaybackListener listener : listeners) {
            listener.onNext();
        }
    }

    /**
     * 当播放结束
     *
     */
    private void notifyListenersSpeechEnd() {
        for (PlaybackControl.PlaybackListener listener : listeners) {
            listener.onSpeechEnd();
        }
    }

    /**
     * 当批量完成
     *
     */
    private void notifyListenersComplete() {
        for (PlaybackControl.PlaybackListener listener : listeners) {
            listener.onComplete();
        }
        LogUtils2.info("ReaderListen", "批量播放完成");
    }

    /**
     * 构建播放队列
     *
     * @param data 当前数据
     */
    private void buildPlayQueue(TxtPage data) {
        try {
            // A tips page becomes a single item that speaks its title under the name exit, whose
            // finish makes onSpeechFinish send onExit.
            if (data != null && data.isTips) {
                pendingQueue.clear();
                Pair<String, String> exitItem = new Pair<>(data.title, exitTag); // 结束信息
                pendingQueue.add(exitItem);
                return;
            }
            // When data is null nothing below runs, so the previous queue is kept.
            if (data != null) {
                StringBuilder sb = new StringBuilder();

                List<String> lines = data.lines;
                pendingQueue.clear();
                // The queue was cleared first, so an empty page leaves nothing for play. Pages
                // whose pageType is not content report onComplete at once, since no last_ item
                // will finish to do it.
                if (lines == null || lines.isEmpty()) {
                    if (!TextUtils.equals(data.pageType, "content")) {
                        notifyListenersComplete();
                    }
                    return;
                }
                // Number of lines already joined into the current paragraph before the line that
                // ends it; reset after each paragraph.
                int count = 0;
                int size = lines.size(); // 这一页总的段落行数

                for (int i = 0; i < size; i++) {
                    String line = lines.get(i);
                    sb.append(line);

                    // 如果读到段末或已是最后一行，则认为这是一个完整段落
                    if (line.endsWith("\n") || i == size - 1) {
                        int number = i * 100 + count;
                        String name = middleTag + number; // 普通信息
                        // The final line always closes a paragraph, so a non-empty page gets
                        // exactly one last_ item, and its finish ends the page.
                        if (i == size - 1) { // 当播放到末尾
                            name = lastTag + number; // 结束信息
                        }
                        Pair<String, String> item = new Pair<>(sb.toString(), name);
                        pendingQueue.add(item);
                        // Empties the buffer so the next paragraph starts fresh.
                        sb.setLength(0);
                        count = 0;
                    }else {
                        count++;
                    }
                }
            }
        }catch (Exception e){
            // An exception is printed and swallowed, leaving whatever items were added before it
            // in the queue.
            e.printStackTrace();
        }
    }
    /**
     * TtsCallback hook from the engine, passed on to listeners as onSpeechEnd.
     */
    @Override
    public void onFinished() {
        notifyListenersSpeechEnd();
    }


    /**
     * Hands the whole list to the engine in one call. A result of 0 is only logged, and other
     * results or exceptions leave isPlaying true with nothing returned to the caller.
     */
    public void speakQueue(List<Pair<String, String>> pendingQueue) {
        try {
            // 调用异步合成
            isPlaying = true;
            int ret = ttsEngine.speak(pendingQueue);
            if (ret == 0) {
                LogUtils2.info("ReaderListen", "批量播放接口调用成功" + ret);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }



    /**
     * Used by the focus and call handlers in PlaybackService. Unlike resume it leaves isPlaying
     * alone, and an engine result of -1 maps to false.
     */
    public boolean resumeAudio() {
        if (ttsEngine != null) {
            int ret = ttsEngine.resume();
            return ret != -1;
        } else {
            LogUtils2.info("ReaderListen", "释放恢复音频播放");
        }
        return false;
    }

    /**
     * Pauses without clearing isPlaying, so PlaybackService can later tell this pause from a user
     * pause and resume only this kind.
     */
    public boolean pauseAudioForFocus() {
        if (ttsEngine != null) {
            int ret = ttsEngine.pause();
            return ret != -1;
        } else {
            LogUtils2.info("ReaderListen", "占用暂停音频播放");
        }
        return false;
    }

    @Override
    public void startTimer(int minutes) {
        // The countdown runs in seconds, so 30 minutes gives take(1800): 1800 ticks one second
        // apart.
        int listenTime =  60 * minutes;
        cancelTimer();
        LogUtils2.info("startTimer",  "The listen time is " + listenTime);
        // interval emits 0, 1, 2 and so on. With 1800 the first tick shows 1800 seconds remaining
        // and the last (1799) shows 1, then onComplete runs. With 0 minutes take(0) completes at
        // once and onStart fires immediately.
        Observable.interval(1, TimeUnit.SECONDS) // 每隔1秒发射一个数字
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程处理结果
                .take(listenTime) // 设置总共要发射的数字数量
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept so cancelTimer can dispose this subscription; disposing it skips
                        // onComplete, so a cancelled countdown sends no onStart.
                        timerSubscription = d; // 获取Disposable对象
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        String time = DateUtils.formatDuration(listenTime - aLong.intValue());
                        for (PlaybackControl.PlaybackListener listener : listeners) {
                            listener.onTimerTick(time, aLong);
                        }
                        LogUtils2.info("startTimer", time + "  The listen time is " + aLong);

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        LogUtils2.info("startTimer",  "The listen onComplete ");
                        // 计时完成后的处理
                        notifyListenersStart();
                    }
                });
    }

    /**
     * Stops speech and saves both voices so createTtsParams uses them on the next init. If an
     * engine exists, it applies the online speaker and loads the offline voice's model files. It
     * returns true even without an engine, and only an exception gives false.
     */
    @Override
    public boolean setSpeaker(String speaker, String speakerOffline) {
        try {
            stopPlayback();
            // 更改音色
            PrefsStore.getInstance().putString("param_speaker", speaker);
            PrefsStore.getInstance().putString("param_speaker_offline", speakerOffline);

            if (ttsEngine != null) {
                ttsEngine.setParam(SpeechSynthesizer.PARAM_SPEAKER, speaker);
                TtsVoiceModel model = createVoiceModel(speakerOffline);
                if (model != null) {
                    ttsEngine.loadModel(model.getSpeechModelFile(), model.getTextModelFile());
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stops any speech, then rebuilds pendingQueue from the page. Speaking it needs a later play
     * call.
     */
    @Override
    public void loadPage(TxtPage data, boolean isStart) {
        LogUtils2.info("ReaderListen", "构造合成数据："+( data == null?"数据异常，合成停止":data.title));

        stopPlayback();

        currentData = data;
        buildPlayQueue(data);
    }


    /**
     * Unlike stop, this also empties the queue and drops every listener, including the hosting
     * service. init must run again before the engine can be used.
     */
    @Override
    public void destroy() {
        LogUtils2.info("ReaderListen", "销毁批量播放");
        // 移除等待队列
        // 释放播放器
        isPlaying = false;
        initialized = false;
        pendingQueue.clear();
        clearListeners();

        if (ttsEngine != null) {
            ttsEngine.release();
        }
    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * The speed is saved and applied only when an engine exists, yet true is returned either way.
     * Only an exception gives false.
     */
    @Override
    public boolean setSpeed(String newSpeed) {
        // 更改速度
        try {
            stopPlayback();
            if (ttsEngine != null) {
                PrefsStore.getInstance().putString("param_speed", newSpeed);
                ttsEngine.setParam(SpeechSynthesizer.PARAM_SPEED, newSpeed);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void removeListener(PlaybackListener listener) {
        listeners.remove(listener);
    }

    /**
     * Safe to call with no timer or an already disposed one. Disposal does not reach onComplete,
     * so listeners get no onStart.
     */
    @Override
    public void cancelTimer() {
        LogUtils2.info("startTimer",  "The listen timer is cancel ");
        if (timerSubscription != null && !timerSubscription.isDisposed()) {
            timerSubscription.dispose();
        }
    }

    @Override
    public void addListener(PlaybackListener listener) {
        listeners.add(listener);
    }

    /**
     * Releases the engine and clears initialized so the next init builds a new one. The queue and
     * listeners are kept, and PlaybackService.stop clears the listeners separately.
     */
    @Override
    public void stop() {
        LogUtils2.info("ReaderListen", "释放批量播放");
        // 释放播放器
        isPlaying = false;
        initialized = false;
        if (ttsEngine != null) {
            ttsEngine.release();
        }

    }

    /**
     * Returns false both when no engine exists and when the engine reports -1.
     */
    public boolean stopPlayback() {
        LogUtils2.info("ReaderListen", "停止播放");
        // 停止播放
        isPlaying = false;
        if (ttsEngine != null) {
            int ret = ttsEngine.stop();
            return ret != -1;
        }
        return false;
    }

    public void clearListeners() {
        listeners.clear();
    }

    /**
     * Only sets the playing flag and notifies listeners; it neither loads a page nor calls the
     * engine.
     */
    public boolean playPrevious() {
        isPlaying = true;
        notifyListenersPrevious();
        LogUtils2.info("ReaderListen", "播放上一章");
        return true;
    }

    /**
     * Same as playPrevious but sends onNext and returns false.
     */
    public boolean playNext() {
        isPlaying = true;
        notifyListenersNext();
        LogUtils2.info("ReaderListen", "播放下一章");
        return false;
    }

    private boolean initialized = false;
    /**
     * The first call builds parameters from saved preferences and from stored credentials, which
     * fall back to AppConfig2 values. It then creates the engine, passing this object both to the
     * request parameters and to the engine. A repeat call while initialized creates nothing and
     * only sends onSpeechEnd.
     */
    public void init(Context context) {
        try {
            if (!initialized) {
                // 获取参数配置
                Map<String, String> params = createTtsParams();

                SpUtils spUtils = SpUtils.INSTANCE;
                AppConfig2 ac = AppConfig2.INSTANCE;
                String appKey = spUtils.getString("baidu_app_id", ac.getAppId());
                String secretKey = spUtils.getString("baidu_app_key", ac.getAppKey());
                String secretId = spUtils.getString("baidu_app_secret", ac.getAppSecret());

                TtsRequestParams ttsParams = new TtsRequestParams(appKey, secretKey, secretId, ttsMode, params, this);
                ttsEngine = new BaiduTtsEngine(context, ttsParams, this);

                initialized = true;
            } else {
                notifyListenersSpeechEnd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads saved settings, using speaker "0", speed "5" and offline voice "F" when none are
     * stored. Volume and pitch are fixed, and the offline model file paths are added when a model
     * is returned.
     */
    protected Map<String, String> createTtsParams() {
        Map<String, String> params = new HashMap<>();

        // 初始化发音人
        String speaker = PrefsStore.getInstance().getString("param_speaker", "0");
        // 初始化语速
        String speed = PrefsStore.getInstance().getString("param_speed", "5");
        // 初始化离线发音人
        String speakerOffline = PrefsStore.getInstance().getString("param_speaker_offline", "F");

        // 设置参数
        params.put(SpeechSynthesizer.PARAM_SPEAKER, speaker);
        params.put(SpeechSynthesizer.PARAM_VOLUME, "9");
        params.put(SpeechSynthesizer.PARAM_SPEED, speed);
        params.put(SpeechSynthesizer.PARAM_PITCH, "5");
        params.put(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI);

        TtsVoiceModel model = createVoiceModel(speakerOffline);
        if (model != null) {
            params.put(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, model.getTextModelFile());
            params.put(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, model.getSpeechModelFile());
        }
        return params;
    }

    /**
     * Returns a new model on every call, so the callers' null checks matter only for an override.
     */
    protected TtsVoiceModel createVoiceModel(String speaker) {
        // 根据当前发音人获得模型数据的信息
        return new TtsVoiceModel(speaker);
    }

    @Override
    public void onError(String uuid, SpeechError error) {
        super.onError(uuid, error);
    }

    /**
     * Removes the finished item from the queue, then acts on its name. A last_ name means the
     * page's final paragraph finished, so onComplete fires, and exit fires onExit. middle_ names
     * only shrink the queue.
     */
    @Override
    public void onSpeechFinish(String uuid) {
        super.onSpeechFinish(uuid);
        removeFinishedItem(uuid);
        if (uuid.startsWith(lastTag)) {
            notifyListenersComplete();
        }
        if (TextUtils.equals(uuid, exitTag)) {
            notifyListenersExit();
        }
    }

    /**
     * For middle_ and last_ names, the number after the underscore goes to onSegmentStart, so
     * middle_202 gives 202. The parse sits inside the per-listener try, so a bad name or a
     * throwing listener is printed and the other listeners still run. exit sends no segment start.
     */
    @Override
    public void onSpeechStart(String uuid) {
        super.onSpeechStart(uuid);
        for (PlaybackControl.PlaybackListener listener : listeners) {
            try {
                if (uuid.startsWith(middleTag) || uuid.startsWith(lastTag)) {
                    String[] split = uuid.split("_");
                    listener.onSegmentStart(Integer.valueOf(split[1]));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtils2.info("ReaderListen", "onSpeechStart");
    }

    @Override
    public void onSynthesizeFinish(String uuid) {
        super.onSynthesizeFinish(uuid);
    }

    @Override
    public void onSynthesizeStart(String uuid) {
        super.onSynthesizeStart(uuid);
    }

    /**
     * Clears isPlaying, unlike pauseAudioForFocus, so a later focus gain or end of a call will not
     * resume.
     */
    @Override
    public boolean pause() {
        isPlaying = false;

        if (ttsEngine != null) {
            int ret = ttsEngine.pause();
            return ret != -1;
        } else {
            LogUtils2.info("ReaderListen", "暂停批量播放");
        }
        return false;
    }


    /**
     * Speaks whatever items remain, since onSpeechFinish has removed finished ones. An empty
     * queue, as after an empty page or before any loadPage, returns false without touching the
     * engine.
     */
    @Override
    public boolean play() {
        LogUtils2.info("ReaderListen", "开始批量播放");
        if (pendingQueue == null || pendingQueue.isEmpty()) {
            return false;
        }
        isPlaying = true;
        speakQueue(pendingQueue);
        return true;
    }

    @Override
    public boolean resume() {
        // Set before the engine check, so isPlaying reads true even when this returns false.
        isPlaying = true;
        LogUtils2.info("ReaderListen", "恢复播放");
        if (ttsEngine != null) {
            int ret = ttsEngine.resume();
            if (ret == -1) {
                return false;
            }
            return true;
        } else {
            return false;

        }
    }

    /**
     * Does nothing here; PlaybackService.release does its own setup and calls init directly.
     */
    @Override
    public void release() {
    }
}
