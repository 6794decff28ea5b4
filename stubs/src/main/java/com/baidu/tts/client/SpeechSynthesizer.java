// Stand-in for Baidu's speech synthesizer (com.baidu.tts, not served by any registry): it hands the speaking on to Android's own android.speech.tts.TextToSpeech.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Speaks texts one after the other, each under an utterance id, and reports their course to a
 * listener. Parameters use the 0 to 15 scales of the app's settings (speed and pitch 5 are
 * normal); the speaker picks a voice pitch, since the device's voices have no fixed set.
 */
public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "speaker";
    public static final String PARAM_SPEED = "speed";
    public static final String PARAM_VOLUME = "volume";
    public static final String PARAM_PITCH = "pitch";
    /**
     * PARAM_MIX_MODE and the two model-file keys are only stored by setParam here and nothing
     * reads them, while Baidu's engine uses them to choose its synthesis mode and its offline
     * model files.
     */
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI = "high_speed_synthesize_wifi";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "speech_model_file";

    private final Context context;
    private final SpeechSynthesizerListener listener;
    private final Map<String, String> params = new HashMap<>();
    /** Texts not finished yet, by utterance id, in the order given; spoken again on resume. */
    private final LinkedHashMap<String, String> pending = new LinkedHashMap<>();
    private TextToSpeech tts;
    private boolean ready;
    private boolean paused;

    /**
     * Built with new and handed the listener at once, whereas Baidu's SpeechSynthesizer is a
     * singleton taken from getInstance and given its context and listener through setters.
     */
    public SpeechSynthesizer(Context context, SpeechSynthesizerListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        applyParams();
        return 0;
    }

    /**
     * The offline voice files must be there; TextToSpeech speaks with the device's own voices.
     */
    public int loadModel(String speechModelFile, String textModelFile) {
        return speechModelFile != null && textModelFile != null
                && new File(speechModelFile).exists() && new File(textModelFile).exists() ? 0 : -1;
    }

    /**
     * Starts the device's speech engine; onReady runs once it can speak.
     */
    public void initTts(TtsMode mode, Runnable onReady) {
        tts = new TextToSpeech(context, status -> {
            if (status != TextToSpeech.SUCCESS || tts == null) {
                listener.onError(null, new SpeechError(status, "the speech engine did not start"));
                return;
            }
            ready = true;
            tts.setLanguage(Locale.CHINESE);
            tts.setOnUtteranceProgressListener(new Progress());
            applyParams();
            speakPending();
            if (onReady != null) {
                onReady.run();
            }
        });
    }

    public synchronized int speak(String text, String utteranceId) {
        pending.put(utteranceId, text);
        if (ready && !paused) {
            say(utteranceId, text);
        }
        return 0;
    }

    public synchronized int pause() {
        paused = true;
        if (tts != null) {
            tts.stop();
        }
        return 0;
    }

    /**
     * pause stops TextToSpeech outright, so each unfinished text is spoken again from its start,
     * unlike Baidu's resume, which carries on playback from where it was paused.
     */
    public int resume() {
        synchronized (this) {
            paused = false;
        }
        speakPending();
        return 0;
    }

    public synchronized int stop() {
        pending.clear();
        paused = false;
        if (tts != null) {
            tts.stop();
        }
        return 0;
    }

    public void release() {
        stop();
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
        ready = false;
    }

    private void speakPending() {
        List<Map.Entry<String, String>> texts;
        synchronized (this) {
            if (!ready || paused) {
                return;
            }
            texts = new ArrayList<>(pending.entrySet());
        }
        for (Map.Entry<String, String> text : texts) {
            say(text.getKey(), text.getValue());
        }
    }

    private void say(String utteranceId, String text) {
        Bundle extras = new Bundle();
        extras.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, number(PARAM_VOLUME, 15) / 15f);
        tts.speak(text, TextToSpeech.QUEUE_ADD, extras, utteranceId);
    }

    private void applyParams() {
        if (tts == null || !ready) {
            return;
        }
        tts.setSpeechRate(0.5f + number(PARAM_SPEED, 5) * 0.1f);
        float pitch = 0.5f + number(PARAM_PITCH, 5) * 0.1f;
        String speaker = params.get(PARAM_SPEAKER);
        if ("2".equals(speaker)) {
            pitch *= 0.85f;
        } else if ("3".equals(speaker)) {
            pitch *= 0.75f;
        } else if ("4".equals(speaker)) {
            pitch *= 1.35f;
        } else {
            pitch *= 1.1f;
        }
        tts.setPitch(pitch);
    }

    private float number(String key, int fallback) {
        try {
            return Float.parseFloat(params.get(key));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private class Progress extends UtteranceProgressListener {
        @Override
        public void onStart(String utteranceId) {
            listener.onSynthesizeStart(utteranceId);
            listener.onSpeechStart(utteranceId);
        }

        @Override
        public void onDone(String utteranceId) {
            synchronized (SpeechSynthesizer.this) {
                pending.remove(utteranceId);
            }
            listener.onSynthesizeFinish(utteranceId);
            listener.onSpeechFinish(utteranceId);
        }

        @Override
        public void onError(String utteranceId) {
            synchronized (SpeechSynthesizer.this) {
                pending.remove(utteranceId);
            }
            listener.onError(utteranceId, new SpeechError(-1, "the text could not be spoken"));
        }
    }
}
