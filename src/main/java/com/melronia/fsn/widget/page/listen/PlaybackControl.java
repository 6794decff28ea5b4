/*
 * Contract shared by PlaybackService and BatchTtsPlayer. The service implements it by forwarding
 * each call to its player, so code holding the service drives the player through the same methods.
 * The nested PlaybackListener carries events back out: segment starts, chapter navigation,
 * countdown ticks and expiry, speech end, page completion and exit.
 */
package com.melronia.fsn.widget.page.listen;

import com.melronia.fsn.widget.page.model.TxtPage;

public interface PlaybackControl {

    void startTimer(int minutes);

    boolean setSpeaker(String speaker, String speakerOffline);

    void release();

    void loadPage(TxtPage data, boolean isStart);

    void destroy();

    boolean isPlaying();

    boolean setSpeed(String newSpeed);

    void removeListener(PlaybackListener listener);

    /**
     * 取消听书定时器
     */
    void cancelTimer();

    void addListener(PlaybackListener listener);

    /**
     * 当退出听书的时候，把所有的状态初始化
     */
    void stop();

    /**
     * 暂停
     *
     * @return boolean
     */
    boolean pause();

    /**
     * 开始
     *
     * @return boolean
     */
    boolean play();

    /**
     * 恢复播放
     *
     * @return boolean
     */
    boolean resume();

    /**
     * 播放状态改变监听器
     */
    public interface PlaybackListener {
        /**
         * lineIndex is the number after the underscore in a middle_ or last_ item name: the
         * paragraph's closing line index times 100, plus the lines before it in that paragraph.
         */
        void onSegmentStart(int lineIndex);
        void onPrevious();
        /**
         * BatchTtsPlayer fires this when the countdown runs out, not when speech begins.
         */
        void onStart();
        /**
         * 当定时器更新时触发。
         *
         * @param remainingTime 剩余时间字符串
         * @param elapsedSeconds 已经过的秒数
         */
        void onTimerTick(String remainingTime, long elapsedSeconds);
        void onSpeechEnd();
        void onNext();
        void onComplete();
        void onExit();
    }

}
