/*
 * Bundles what one speech synthesis request needs: the text, the voice and language model paths, a
 * Baidu TtsMode, extra string parameters and a SpeechSynthesizerListener for callbacks. The
 * constructor stores each argument as given, and only getters follow. The map is kept by
 * reference, so later changes the caller makes to it show through getParams.
 */
package com.melronia.fsn.widget.page.listen.speech;

import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.util.Map;

public class TtsRequestParams {

    private Map<String, String> params;

    private SpeechSynthesizerListener listener;

    private TtsMode mode;

    private String text;

    private String language;

    private String voice;

    /**
     * voicePath comes before languagePath and is stored in voice, while languagePath goes to
     * language.
     */
    public TtsRequestParams(String text, String voicePath, String languagePath, TtsMode mode,
                            Map<String, String> params,
                            SpeechSynthesizerListener listener) {
        this.text = text;
        voice = voicePath;
        language = languagePath;
        this.mode = mode;
        this.params = params;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public TtsMode getMode() {
        return mode;
    }

    public String getLanguage() {
        return language;
    }

    public String getVoice() {
        return voice;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public SpeechSynthesizerListener getListener() {
        return listener;
    }
}
