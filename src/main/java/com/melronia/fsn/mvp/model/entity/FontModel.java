/*
 * Describes one font choice; local separates the built-in font from a downloadable one, for which
 * download_url gives the source and file_length the expected size.
 */
package com.melronia.fsn.mvp.model.entity;

/**
 * A reader font: downloadable (download_url, file_length in bytes) or the built-in one (local).
 */
public class FontModel {

    private String name;
    private String download_url;
    /**
     * A long, so sizes past the int range still fit; 0 when the response leaves it out.
     */
    private long file_length;
    private boolean local;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public long getFile_length() {
        return file_length;
    }

    public void setFile_length(long file_length) {
        this.file_length = file_length;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }
}
