/*
 * Empty model for the splash screen, built with a null repository and holding no fields.
 */
package com.melronia.fsn.mvp.model;

import com.arms.mvp.BaseModel;
import com.arms.mvp.IModel;

public class SplashModel extends BaseModel implements IModel {

     protected SplashModel() {
         super(null);
     }

     @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
