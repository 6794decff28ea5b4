/*
 * Profile, coins, VIP and login state, held with getters and setters and no logic. It is nested in
 * other replies such as PurchaseEntity, OrderStatus and UserInfoRes. Coins are held in three ints,
 * and nothing here keeps gold equal to normalGold plus giveGold.
 */
package com.melronia.fsn.mvp.model.entity;

/**
 * The user: profile, coins (normal and gift), VIP state and, after a login, the token.
 */
public class User {

    /**
     * Id kept as a string; null until set.
     */
    private String userId;
    private String nick;
    private String mobile;
    private String avatar;
    /**
     * One of three coin counts; each int reads 0 when unset.
     */
    private int gold;
    private int normalGold;
    private int giveGold;
    private boolean vip;
    private boolean superVip;
    private long vipEndTime;
    /**
     * A separate flag from contractUser; this class does not derive one from the other.
     */
    private boolean needRenewContract;
    private boolean contractUser;
    /**
     * Its getter is hasRecharged, not isRecharged.
     */
    private boolean recharged;
    /**
     * Whether the user is logged in; false until set.
     */
    private boolean login;
    /**
     * Token from a login and null otherwise, so check it before calling getFullAccessToken.
     */
    private Token token;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getNormalGold() {
        return normalGold;
    }

    public void setNormalGold(int normalGold) {
        this.normalGold = normalGold;
    }

    public int getGiveGold() {
        return giveGold;
    }

    public void setGiveGold(int giveGold) {
        this.giveGold = giveGold;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isSuperVip() {
        return superVip;
    }

    public long getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(long vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public boolean isNeedRenewContract() {
        return needRenewContract;
    }

    public void setNeedRenewContract(boolean needRenewContract) {
        this.needRenewContract = needRenewContract;
    }

    public boolean isContractUser() {
        return contractUser;
    }

    public void setContractUser(boolean contractUser) {
        this.contractUser = contractUser;
    }

    public boolean hasRecharged() {
        return recharged;
    }

    public void setRecharged(boolean recharged) {
        this.recharged = recharged;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public Token getToken() {
        return token;
    }

    public void setToken(Token token) {
        this.token = token;
    }

    /** Set when the login reward was granted. */
    public boolean loginRewardSuccess;
}
