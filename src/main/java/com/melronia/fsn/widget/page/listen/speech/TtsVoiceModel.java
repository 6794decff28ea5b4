/*
 * Maps a one-letter voice type to offline model file paths in the TTS directory: a
 * speaker-specific voice file plus one text model shared by all types.
 */
package com.melronia.fsn.widget.page.listen.speech;

import app.privacy.FileUtils;

import java.io.File;

public class TtsVoiceModel {

    private String voicePath;
    private String textPath;

    /**
     * An unknown type makes construction throw, so every instance holds valid paths.
     */
    public TtsVoiceModel(String voiceType) {
        selectVoice(voiceType);
    }

    public String getSpeechModelFile() {
        return voicePath;
    }

    public String getTextModelFile() {
        return textPath;
    }

    /**
     * Accepts only M, F, X or Y. Any other value, including null, throws RuntimeException before
     * either path changes, so a failed call keeps the previous selection. For example, F yields
     * the TTS directory joined with bd_etts_female.dat.
     */
    public void selectVoice(String type) {
        String name;
        if ("M".equals(type)) {
            name = "bd_etts_male.dat";
        } else if ("F".equals(type)) {
            name = "bd_etts_female.dat";
        } else if ("X".equals(type)) {
            name = "bd_etts_duxy.dat";
        } else if ("Y".equals(type)) {
            name = "bd_etts_duyy.dat";
        } else {
            throw new RuntimeException("voice type is not in list");
        }
        textPath = FileUtils.getTtsDirPath() + File.separator + "bd_etts_text.dat";
        voicePath = FileUtils.getTtsDirPath() + File.separator + name;
    }
}
