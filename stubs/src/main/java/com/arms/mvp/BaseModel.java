// Stand-in for the MVP library's model base (not served): holds the repository that hands out the
// remote services.
package com.arms.mvp;

import app.data.repository.ModelRepository;

public class BaseModel implements IModel {
    protected ModelRepository mRepositoryManager;

    public BaseModel(ModelRepository repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
        mRepositoryManager = null;
    }
}
