// Stand-in for Baidu TTS's synthesis mode (com.baidu.tts, not served by any registry); the speaking goes to Android's TextToSpeech.
package com.baidu.tts.client;

/** How the synthesizer works; the app asks for MIX (online with an offline fallback). */
public enum TtsMode {
    MIX
}
