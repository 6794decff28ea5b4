/*
 * Sends no requests; GenderSettingModelMembersInjector puts in its Gson and Application after
 * construction, and onDestroy sets them to null.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.arms.mvp.BaseModel;
import com.google.gson.Gson;

import app.mvp.contract.SimpleApi;
import app.data.repository.ModelRepository;

/**
 * Model of the gender setting page, which is stored locally.
 */
public class GenderSettingModel extends BaseModel implements SimpleApi {
    Application application;
    Gson gson;

    public GenderSettingModel(ModelRepository repository) {
        super(repository);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
