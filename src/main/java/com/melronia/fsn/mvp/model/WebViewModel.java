/*
 * Model that declares ReaderApi without adding requests. Its only state is the Gson and
 * Application references, which onDestroy releases after calling the base implementation.
 */
package com.melronia.fsn.mvp.model;

import app.mvp.contract.ReaderApi;

import android.app.Application;

import com.arms.mvp.BaseModel;
import com.google.gson.Gson;

import app.data.repository.ModelRepository;

public class WebViewModel extends BaseModel implements ReaderApi {
    Application application;
    Gson gson;


    public WebViewModel(ModelRepository repository) {
        super(repository);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
