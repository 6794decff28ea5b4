/*
 * Wraps every ApiService reply: a success flag, a code and a message, the server time, cache and
 * new-data flags, and the typed payload in data. The private fields are reached through getters
 * and setters named after their JSON keys; has_cache and has_new are read through has_cache() and
 * has_new(). The two constructors with arguments let code build a response without parsing,
 * leaving data and the other fields at their defaults.
 */
package com.melronia.fsn.mvp.model.remote.resp;

import java.io.Serializable;

public class BaseResp<T> implements Serializable {
    
    private boolean flag;
    private String code;
    private String msg;
    
    private boolean has_new;
    /**
     * Protected, unlike the other fields, so subclasses such as PageResp can read it directly.
     */
    protected   boolean has_cache; /* 是否为缓存数据 */
    
    private String now; /*当前服务器时间*/
    
    /**
     * T is fixed per endpoint in ApiService; it stays null for instances made through the
     * constructors.
     */
    private T data;
    private String i_api_use_addrs;
    private String i_cdn_use_addrs;
    
    public BaseResp() {
    }
    
    public BaseResp(boolean flag, String msg) {
        // Delegates with a null code, so getCode() returns null for responses built this way.
        this(flag, null, msg);
    }
    
    public BaseResp(boolean flag, String code, String msg) {
        this.flag = flag;
        this.code = code;
        this.msg = msg;
    }
    
    public String getCode() {
        return code;
    }
    
    public T getData() {
        return data;
    }
    
    public String getI_api_use_addrs() {
        return i_api_use_addrs;
    }
    
    public String getI_cdn_use_addrs() {
        return i_cdn_use_addrs;
    }
    
    public String getMsg() {
        return msg;
    }
    
    public String getNow() {
        return now;
    }
    
    public boolean has_cache() {
        return has_cache;
    }
    
    public boolean has_new() {
        return has_new;
    }
    
    public boolean isFlag() {
        return flag;
    }
    
    public void setCode(String code) {
        this.code = code;
    }
    
    public void setData(T data) {
        this.data = data;
    }
    
    public void setFlag(boolean flag) {
        this.flag = flag;
    }
    
    public void setHas_cache(boolean has_cache) {
        this.has_cache = has_cache;
    }
    
    public void setHas_new(boolean has_new) {
        this.has_new = has_new;
    }
    
    public void setI_api_use_addrs(String i_api_use_addrs) {
        this.i_api_use_addrs = i_api_use_addrs;
    }
    
    public void setI_cdn_use_addrs(String i_cdn_use_addrs) {
        this.i_cdn_use_addrs = i_cdn_use_addrs;
    }
    
    public void setMsg(String msg) {
        this.msg = msg;
    }
    
    public void setNow(String now) {
        this.now = now;
    }

    @Override
    public String toString() {
        // Leaves out i_api_use_addrs and i_cdn_use_addrs. It prints null when data is absent and
        // otherwise calls data's toString, so a large payload appears in full.
        return "BaseResp{" +
                "flag=" + flag +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", has_new=" + has_new +
                ", has_cache=" + has_cache +
                ", now='" + now + '\'' +
                ", data=" + data +
                '}';
    }
}
