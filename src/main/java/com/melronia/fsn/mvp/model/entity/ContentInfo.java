/*
 * Holds one returned chapter text keyed by chapter_id, with its version string alongside; all
 * three fields are strings and stay null when the response leaves them out.
 */
package com.melronia.fsn.mvp.model.entity;

/**
 * The text of one chapter as chapter_contents returns it.
 */
public class ContentInfo {

    private String chapter_id;
    private String version;
    private String content;

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
