/*
 * Sends no requests; it only holds the Gson and Application placed by FileSystemModelFactory after
 * construction and releases them in onDestroy, after which they are null.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.arms.mvp.BaseModel;
import com.google.gson.Gson;

import app.mvp.contract.DownloadModel;
import app.data.repository.ModelRepository;

/**
 * Model of the local file import page, which reads the device's files and requests nothing.
 */
public class FileSystemModel extends BaseModel implements DownloadModel {
    Application application;
    Gson gson;

    public FileSystemModel(ModelRepository repository) {
        super(repository);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
