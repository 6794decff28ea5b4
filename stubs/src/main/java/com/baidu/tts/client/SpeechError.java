// Stand-in for Baidu TTS's error report (com.baidu.tts, not served by any registry).
package com.baidu.tts.client;

/** What went wrong with an utterance. */
public class SpeechError {
    public final int code;
    public final String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "SpeechError(" + code + ", " + description + ")";
    }
}
