/*
 * Declares ReadingModel but adds no methods beyond onDestroy. It keeps Gson and Application
 * references, which onDestroy sets to null after the base cleanup.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.arms.mvp.BaseModel;
import com.google.gson.Gson;

import app.mvp.contract.ReadingModel;
import app.data.repository.ModelRepository;

public class TeenagersModel extends BaseModel implements ReadingModel {
    Application application;
    Gson gson;

    public TeenagersModel(ModelRepository repository) {
        super(repository);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
