/*
 * init must run before the first getInstance, because the constructor opens the database with the
 * stored context. Every later call reuses the same session.
 */
package com.melronia.fsn.mvp.model.sqlite;

import android.content.Context;

import com.melronia.fsn.mvp.model.sqlite.dao.DaoMaster;
import com.melronia.fsn.mvp.model.sqlite.dao.DaoSession;

import org.greenrobot.greendao.database.Database;

/**
 * Holds the app's one greenDAO database and session. The application hands in its context with
 * init at start; the database is opened on the first getInstance.
 */
public class DaoDbHelper {

    private static final String DB_NAME = "reader.db";

    /**
     * Holds the application context, so this static field does not keep an activity alive.
     */
    private static Context sContext;

    /**
     * volatile so that the double-checked lock in getInstance hands a fully built helper to other
     * threads.
     */
    private static volatile DaoDbHelper sInstance;

    private final DaoSession mSession;

    private DaoDbHelper(Context context) {
        // Opens the database for writing on whichever thread first calls getInstance.
        Database db = new DaoMaster.DevOpenHelper(context, DB_NAME).getWritableDb();
        mSession = new DaoMaster(db).newSession();
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static DaoDbHelper getInstance() {
        if (sInstance == null) {
            synchronized (DaoDbHelper.class) {
                if (sInstance == null) {
                    sInstance = new DaoDbHelper(sContext);
                }
            }
        }
        return sInstance;
    }

    public DaoSession getSession() {
        return mSession;
    }
}
