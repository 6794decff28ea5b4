package com.melronia.fsn.widget.page.listen.tts;

import android.content.Context;
import android.util.Pair;

import com.baidu.tts.client.SpeechSynthesizer;
import com.melronia.fsn.widget.page.listen.speech.TtsCallback;
import com.melronia.fsn.widget.page.listen.speech.TtsRequestParams;

import java.util.List;
import java.util.Map;

/**
 * The voice engine over Baidu's speech synthesizer: the request's parameters go to the
 * synthesizer, its course to the request's listener, and the callback hears when the engine can
 * speak.
 */
public class BaiduTtsEngine implements TtsEngine {
    private final SpeechSynthesizer synthesizer;

    public BaiduTtsEngine(Context context, TtsRequestParams params, TtsCallback callback) {
        synthesizer = new SpeechSynthesizer(context, params.getListener());
        if (params.getParams() != null) {
            for (Map.Entry<String, String> param : params.getParams().entrySet()) {
                synthesizer.setParam(param.getKey(), param.getValue());
            }
        }
        synthesizer.initTts(params.getMode(), callback::onFinished);
    }

    @Override
    public int loadModel(String speechModelFile, String textModelFile) {
        return synthesizer.loadModel(speechModelFile, textModelFile);
    }

    @Override
    public int setParam(String key, String value) {
        return synthesizer.setParam(key, value);
    }

    @Override
    public int speak(List<Pair<String, String>> texts) {
        int result = 0;
        for (Pair<String, String> text : texts) {
            if (synthesizer.speak(text.first, text.second) != 0) {
                result = -1;
            }
        }
        return result;
    }

    @Override
    public int pause() {
        return synthesizer.pause();
    }

    @Override
    public int resume() {
        return synthesizer.resume();
    }

    @Override
    public int stop() {
        return synthesizer.stop();
    }

    @Override
    public void release() {
        synthesizer.release();
    }
}
