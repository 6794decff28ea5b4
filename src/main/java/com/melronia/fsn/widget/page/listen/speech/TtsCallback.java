/*
 * Single completion hook; ListenPresenter calls onFinished when the player reports speech end.
 */
package com.melronia.fsn.widget.page.listen.speech;

/**
 * 基础的TTS用于唱读的回调
 */
public interface TtsCallback {
    void onFinished();
}
