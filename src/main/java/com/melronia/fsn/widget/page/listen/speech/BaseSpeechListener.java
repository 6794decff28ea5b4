package com.melronia.fsn.widget.page.listen.speech;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;

/**
 * Base of the synthesizer's listeners: an utterance ends either finished or with an error, and
 * both come to onFinished.
 */
public abstract class BaseSpeechListener implements SpeechSynthesizerListener {

    /**
     * @param isCompleted false when the utterance ended with an error
     */
    protected abstract void onFinished(String utteranceId, boolean isCompleted);

    @Override
    public void onSynthesizeStart(String utteranceId) {
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
    }

    @Override
    public void onSpeechStart(String utteranceId) {
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        onFinished(utteranceId, true);
    }

    @Override
    public void onError(String utteranceId, SpeechError error) {
        onFinished(utteranceId, false);
    }
}
