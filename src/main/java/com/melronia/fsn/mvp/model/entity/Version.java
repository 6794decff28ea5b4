/*
 * Update-check reply held as plain fields. Booleans default to false and ints to 0, so a reply
 * with none of the fields set reads as no new version and no diversion.
 */
package com.melronia.fsn.mvp.model.entity;

/**
 * The newest app version: whether there is one, how to offer it (VersionEnum), the apk url and the
 * change log; is_diversion 1 sends the user to the app store package diversion_package instead.
 */
public class Version {

    private boolean has_new;
    /**
     * A separate flag from has_new; each is read as given, and nothing here combines them.
     */
    private boolean enable_suggest;
    /**
     * Int code to be checked against VersionEnum; 0 when unset.
     */
    private int suggest_type;
    private String url;
    private String desc_info;
    /**
     * An int rather than a boolean; the value 1 is the one that sends the user to
     * diversion_package.
     */
    private int is_diversion;
    /**
     * The store package to open when is_diversion is 1.
     */
    private String diversion_package;

    public boolean isHas_new() {
        return has_new;
    }

    public void setHas_new(boolean has_new) {
        this.has_new = has_new;
    }

    public boolean isEnable_suggest() {
        return enable_suggest;
    }

    public void setEnable_suggest(boolean enable_suggest) {
        this.enable_suggest = enable_suggest;
    }

    public int getSuggest_type() {
        return suggest_type;
    }

    public void setSuggest_type(int suggest_type) {
        this.suggest_type = suggest_type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesc_info() {
        return desc_info;
    }

    public void setDesc_info(String desc_info) {
        this.desc_info = desc_info;
    }

    public int getIs_diversion() {
        return is_diversion;
    }

    public void setIs_diversion(int is_diversion) {
        this.is_diversion = is_diversion;
    }

    public String getDiversion_package() {
        return diversion_package;
    }

    public void setDiversion_package(String diversion_package) {
        this.diversion_package = diversion_package;
    }
}
