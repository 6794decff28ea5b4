/*
 * Declares only a constructor that passes the repository to BaseModel, adding no fields, requests
 * or cleanup.
 */
package com.melronia.fsn.mvp.model;

import com.arms.mvp.BaseModel;

import app.mvp.contract.CacheModel;
import app.data.repository.ModelRepository;

/**
 * Model of the teenager-mode category page, which requests nothing itself.
 */
public class CategoryModel extends BaseModel implements CacheModel {

    public CategoryModel(ModelRepository repository) {
        super(repository);
    }
}
