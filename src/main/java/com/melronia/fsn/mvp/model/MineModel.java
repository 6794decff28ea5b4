/*
 * Model with no network calls that only holds Gson and Application references. It is built with a
 * null repository, and both references are cleared on destroy.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.arms.mvp.BaseModel;
import com.arms.mvp.IModel;
import com.google.gson.Gson;

public class MineModel extends BaseModel implements IModel {

    Application application;
    Gson gson;

    protected MineModel() {
        super(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
