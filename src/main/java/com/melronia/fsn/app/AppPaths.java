/*
 * One constant, computed once when the class loads. Its trailing separator lets callers append a
 * name directly.
 */
package com.melronia.fsn.app;

import java.io.File;

import app.privacy.FileUtils;

/** Where the app keeps its files. */
public final class AppPaths {
    private AppPaths() {
    }

    /** The folder under which each book's cached chapters are kept. */
    public static final String BOOK_CACHE_PATH = FileUtils.getDataDir() + File.separator;
}
