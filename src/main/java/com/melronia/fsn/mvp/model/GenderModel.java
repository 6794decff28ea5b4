/*
 * Sends no requests and holds only a Gson and an Application, both package-visible and both set to
 * null in onDestroy, so nothing may read them after destruction.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.arms.mvp.BaseModel;
import com.google.gson.Gson;

import app.mvp.contract.AccountModel;
import app.data.repository.ModelRepository;

/**
 * Model of the first-run gender choice, which is stored locally.
 */
public class GenderModel extends BaseModel implements AccountModel {
    Application application;
    Gson gson;

    public GenderModel(ModelRepository repository) {
        super(repository);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
