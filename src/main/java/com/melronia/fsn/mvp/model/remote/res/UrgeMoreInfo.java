/*
 * Carries an urge count and a flag for whether an urge was already made, mapped from the JSON keys
 * urgeCount and hasUrge.
 */
package com.melronia.fsn.mvp.model.remote.res;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UrgeMoreInfo implements Serializable {
    @SerializedName("urgeCount")
    public int urgeCount; //催更数

    @SerializedName("hasUrge")
    public boolean hasUrge; //是否已催更
}
