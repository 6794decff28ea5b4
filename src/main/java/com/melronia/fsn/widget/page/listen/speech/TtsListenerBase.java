/*
 * Extends BaseSpeechListener with empty completion, progress and synthesized-data handlers;
 * subclasses can override any of them.
 */
package com.melronia.fsn.widget.page.listen.speech;

public class TtsListenerBase extends BaseSpeechListener {
    @Override
    protected void onFinished(String utteranceId, boolean isCompleted) {

    }

    @Override
    public void onSpeechProgressChanged(String s, int i) {

    }

    @Override
    public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {

    }
}
