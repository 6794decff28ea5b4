/*
 * Sends no requests; it only keeps the Gson and Application that BrowseModelFactory sets after
 * construction and drops them in onDestroy, so they must not be read afterwards.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.arms.mvp.BaseModel;
import com.google.gson.Gson;

import app.mvp.contract.HistoryModel;
import app.data.repository.ModelRepository;

/**
 * Model of the reading history page; the history itself comes from the local database.
 */
public class BrowseModel extends BaseModel implements HistoryModel {
    Application application;
    Gson gson;

    public BrowseModel(ModelRepository repository) {
        super(repository);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
