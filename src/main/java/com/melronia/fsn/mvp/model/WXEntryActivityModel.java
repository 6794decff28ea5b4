/*
 * Model with no requests of its own that declares BaseApi. It only keeps Gson and Application
 * references, and onDestroy clears them after the base cleanup.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.arms.mvp.BaseModel;
import com.google.gson.Gson;

import app.mvp.contract.BaseApi;
import app.data.repository.ModelRepository;

public class WXEntryActivityModel extends BaseModel implements BaseApi {
    Application application;
    Gson gson;

    public WXEntryActivityModel(ModelRepository repository) {
        super(repository);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
