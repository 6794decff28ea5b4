/*
 * Wraps a File for the import list: the file and its shown name are fixed when it is built, and
 * checked, starting false, is the only state that changes.
 */
package com.melronia.fsn.mvp.model.entity;

import java.io.File;

/**
 * A txt file offered for import, with its check state in the file list.
 */
public class FilePinyinBean {

    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    private final File file;

    /** The name shown for the file. */
    private final String target;

    public FilePinyinBean(File file) {
        this.file = file;
        // The name is copied once, so renaming the file on disk later leaves target unchanged.
        this.target = file.getName();
    }

    public File getFile() {
        return file;
    }

    public String getTarget() {
        return target;
    }
}
