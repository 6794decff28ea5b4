/*
 * Holds one gift row as the server sends it; nothing here works out a state, so texts and flags
 * are used as received. is_expire and is_used are separate flags, so a row can carry either, both
 * or neither, and both read false when absent.
 */
package com.melronia.fsn.mvp.model.entity;

/**
 * A gift record (coins, coupons...): what was given, when, until when, and whether it expired or was used.
 */
public class GiveAwayOrderRes {

    private String name;
    private String ext_desc;
    private String expire_tip;
    /**
     * expireTime and formatTime are strings already formatted, and expire_tip is ready-made text;
     * nothing here parses them as dates.
     */
    private String expireTime;
    private String formatTime;
    private boolean is_expire;
    private boolean is_used;
    /**
     * itemCount, itemUnit and itemName describe the amount given, for example a count of 5 with
     * its unit and item name; itemCount reads 0 when absent.
     */
    private int itemCount;
    private String itemUnit;
    private String itemName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExt_desc() {
        return ext_desc;
    }

    public void setExt_desc(String ext_desc) {
        this.ext_desc = ext_desc;
    }

    public String getExpire_tip() {
        return expire_tip;
    }

    public void setExpire_tip(String expire_tip) {
        this.expire_tip = expire_tip;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public boolean isIs_expire() {
        return is_expire;
    }

    public void setIs_expire(boolean is_expire) {
        this.is_expire = is_expire;
    }

    public boolean isIs_used() {
        return is_used;
    }

    public void setIs_used(boolean is_used) {
        this.is_used = is_used;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public String getItemUnit() {
        return itemUnit;
    }

    public void setItemUnit(String itemUnit) {
        this.itemUnit = itemUnit;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
