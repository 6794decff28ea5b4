/*
 * Declares ServiceApi but adds no methods beyond onDestroy. It holds Gson and Application
 * references, which onDestroy sets to null once the base class has cleaned up.
 */
package com.melronia.fsn.mvp.model;

import app.mvp.contract.ServiceApi;

import android.app.Application;

import com.arms.mvp.BaseModel;
import com.google.gson.Gson;

import app.data.repository.ModelRepository;

public class WXPayEntryModel extends BaseModel implements ServiceApi {

    Application application;
    Gson gson;

    public WXPayEntryModel(ModelRepository repository) {
        super(repository);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
