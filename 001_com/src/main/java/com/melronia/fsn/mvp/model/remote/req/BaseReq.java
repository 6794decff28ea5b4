package com.melronia.fsn.mvp.model.remote.req;

import com.melronia.fsn.app.AppConfig;

/**
 * Body of every API request: the fields all requests carry. A new request takes the reading
 * gender the user chose (GenderEnum value); FromReq copies these fields into a map.
 */
public class BaseReq {

    private int gender;

    public BaseReq() {
        gender = AppConfig.getInstance().getGender();
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
