/*
 * Package data plus Android Parcelable support. The protected constructor reads a Parcel in
 * exactly the order writeToParcel writes it, and CREATOR hands that constructor to the framework.
 * Booleans travel as one byte each, 1 for true and 0 for false. getFinalMoneyString is the one
 * method with logic and turns finalMoney into display text.
 */
package com.melronia.fsn.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A recharge package: coins (count) or VIP time (vipType), its price, the pay types offered ("1,2")
 * and whether it is selected at first. Parcelable so the payment result screen is started with the
 * package that was bought.
 */
public class RechargeEntity implements Parcelable {

    private String code;
    private String name;
    private int count;
    private boolean vipType;
    /**
     * Price charged, the value getFinalMoneyString formats; a double, so prices such as 9.9 keep
     * their fraction.
     */
    private double finalMoney;
    private double normalMoney;
    private String giveDesc;
    private String longDesc;
    /**
     * Pay types as one comma-separated string, such as "1,2"; nothing here splits it.
     */
    private String payType;
    private String alipayRandomFree;
    /**
     * Whether the package is picked when the list first shows; its getter is getSelected, not
     * isSelected.
     */
    private boolean selected;
    private int showType;

    /**
     * Empty constructor next to the Parcel one, so an instance can also be built and then filled
     * through setters.
     */
    public RechargeEntity() {
    }

    /**
     * Reads in the order writeToParcel writes: code, name, count, the vipType byte, the two
     * doubles, four strings, the selected byte, then showType. A change to one order must be made
     * to the other at the same position, or values land in the wrong fields.
     */
    protected RechargeEntity(Parcel in) {
        code = in.readString();
        name = in.readString();
        count = in.readInt();
        // Any non-zero byte reads as true; writeToParcel only writes 1 or 0.
        vipType = in.readByte() != 0;
        finalMoney = in.readDouble();
        normalMoney = in.readDouble();
        giveDesc = in.readString();
        longDesc = in.readString();
        payType = in.readString();
        alipayRandomFree = in.readString();
        selected = in.readByte() != 0;
        showType = in.readInt();
    }

    /**
     * Writes every field; a new field must go here and into the Parcel constructor at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeInt(count);
        // Booleans go out as a byte, 1 or 0, and come back by comparing with 0.
        dest.writeByte((byte) (vipType ? 1 : 0));
        dest.writeDouble(finalMoney);
        dest.writeDouble(normalMoney);
        dest.writeString(giveDesc);
        dest.writeString(longDesc);
        dest.writeString(payType);
        dest.writeString(alipayRandomFree);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(showType);
    }

    /**
     * Returns 0, as the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Framework entry point for unparcelling: createFromParcel calls the Parcel constructor, and
     * newArray makes an array of the requested size with every slot null.
     */
    public static final Creator<RechargeEntity> CREATOR = new Creator<RechargeEntity>() {
        @Override
        public RechargeEntity createFromParcel(Parcel in) {
            return new RechargeEntity(in);
        }

        @Override
        public RechargeEntity[] newArray(int size) {
            return new RechargeEntity[size];
        }
    };

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isVipType() {
        return vipType;
    }

    public void setVipType(boolean vipType) {
        this.vipType = vipType;
    }

    public double getFinalMoney() {
        return finalMoney;
    }

    public void setFinalMoney(double finalMoney) {
        this.finalMoney = finalMoney;
    }

    public double getNormalMoney() {
        return normalMoney;
    }

    public void setNormalMoney(double normalMoney) {
        this.normalMoney = normalMoney;
    }

    public String getGiveDesc() {
        return giveDesc;
    }

    public void setGiveDesc(String giveDesc) {
        this.giveDesc = giveDesc;
    }

    public String getLongDesc() {
        return longDesc;
    }

    public void setLongDesc(String longDesc) {
        this.longDesc = longDesc;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getAlipayRandomFree() {
        return alipayRandomFree;
    }

    public void setAlipayRandomFree(String alipayRandomFree) {
        this.alipayRandomFree = alipayRandomFree;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /** The price without a fraction when it is whole: 30.0 shows as "30", 9.9 as "9.9". */
    public String getFinalMoneyString() {
        // Math.floor equals the value only when it is whole: floor(30.0) is 30.0, but floor(9.9)
        // is 9.0. NaN fails this test and takes the second return.
        if (finalMoney == Math.floor(finalMoney)) {
            // Casting to long drops the ".0" that String.valueOf(double) would print, so 30.0
            // gives "30".
            return String.valueOf((long) finalMoney);
        }
        // A fractional price keeps the double's own text, so 9.9 gives "9.9".
        return String.valueOf(finalMoney);
    }
}
