package com.melronia.fsn.widget.page.listen.tts;

import android.util.Pair;

import java.util.List;

/**
 * A voice engine for the batch player. Each text is spoken under its name (the pair's second
 * member), which the engine's listener reports back. Results are 0 for success and -1 for
 * failure.
 */
public interface TtsEngine {
    int loadModel(String speechModelFile, String textModelFile);

    int setParam(String key, String value);

    int speak(List<Pair<String, String>> texts);

    int pause();

    int resume();

    int stop();

    void release();
}
