/*
 * Keeps a process-wide singleton that reads the API address in use and reports domain errors as a
 * text message to a DingTalk robot webhook. uploadDomainError checks network availability, a
 * once-per-day limit and a stored access token before posting on the RxJava io scheduler. The day
 * limit is keyed to the time stored after a successful response. setClientDdWarn stores the token
 * that the upload reads.
 */
package com.melronia.fsn.okhttp;

import app.privacy.NetworkAvailability;
import app.privacy.PrefsStore;

import android.text.TextUtils;

import com.dalreto.base.utils.rx.MyObserver;
import com.jobvlew.x_common.R;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.mvp.model.remote.AppConfigHolder;
import com.velnodex.base.network.RetrofitClient;
import com.velnodex.base.utils.DateUtils;
import com.velnodex.base.utils.LogUtils2;
import com.velnodex.base.utils.SpUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class DomainManager {

    private final List<String> domainList = new ArrayList<>();


    private DomainManager() {
    }


    /**
     * The nested holder class is initialised on the first call, which gives lazy, thread-safe
     * creation of the single instance.
     */
    public static DomainManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取当前使用的域名
     */
    public String getUseAddrs() {
        // Falls back to the configured value when nothing has been stored under i_api_use_addrs.
        return SpUtils.INSTANCE.getString("i_api_use_addrs", AppConfigHolder.ConfigProvider.getConfigValue());
    }

    /**
     * 上传域名错误
     */
    public synchronized void uploadDomainError(String error) {
        if (!NetworkAvailability.isNetworkAvailable()) {
            return;
        }
        // Reports are limited to one per day by comparing against the time stored after the last
        // successful upload.
        long lastTime = PrefsStore.getInstance().getLong("last_dd_upload_time", 0);
        if (DateUtils.isSameDay(lastTime)) {
            return;
        }

        String access_token = PrefsStore.getInstance().getString("client_dd_warn", "YOUR_DINGTALK_ACCESS_TOKEN");

        if (TextUtils.isEmpty(access_token)) {
            return;
        }

        RetrofitClient.getInstance().createSimpleService(DomainApi.class, "https://oapi.dingtalk.com/")
                .postDdMessage(access_token, new DomainErrorReq(error))
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<Object>() {

                    @Override
                    public void onComplete() {
                        LogUtils2.error("ArmsHttpLog", "dd upload complete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils2.error("ArmsHttpLog", "dd upload error :" + e.toString());
                    }

                    @Override
                    public void onNext(Object baseDto) {
                        LogUtils2.error("ArmsHttpLog", "dd upload success :" + baseDto.toString());
                        // Only a delivered response records the time, so an upload that errors
                        // leaves the day open for another attempt.
                        PrefsStore.getInstance().putLong("last_dd_upload_time", System.currentTimeMillis());

                    }

                });
    }

    public void setLogUseAddr(String addr) {
        // Empty or null values are ignored, which keeps any previously stored address.
        if (!TextUtils.isEmpty(addr)) {
            PrefsStore.getInstance().putString("log_use_addr", addr);
        }
    }

    public void setClientDdWarn(String warn) {
        if (!TextUtils.isEmpty(warn)) {
            PrefsStore.getInstance().putString("client_dd_warn", warn);
        }
    }

    public synchronized void reset() {
    }

    private static class SingletonHolder {
        private static final DomainManager INSTANCE = new DomainManager();
    }

    /**
     * This map is sent as the request body: msgtype text, a text object holding the formatted
     * content, and an at object with isAtAll true so the message mentions everyone.
     */
    private class DomainErrorReq extends HashMap<String, Object> {

        DomainErrorReq(String errorMsg) {
            super();
            this.put("msgtype", "text");
            HashMap<String, String> text = new HashMap<>();
            text.put("content", buildContent(errorMsg));
            this.put("text", text);
            HashMap<String, Object> at = new HashMap<>();
            at.put("isAtAll", true);
            this.put("at", at);
        }

        private String buildContent(String errorMsg) {
            String useAddrs = SpUtils.INSTANCE.getString("i_api_use_addrs", AppConfigHolder.ConfigProvider.getConfigValue());
            // Fills the domain_error_format resource with the app version, channel, device id, the
            // address in use and the error message, in that order.
            return AppConfig.getInstance().getContext().getResources().getString(
                    R.string.domain_error_format,
                    AppConfig.getInstance().getAppVersion(),
                    AppConfig.getInstance().getChannel(),
                    AppConfig.getInstance().getDeviceId(),
                    useAddrs,
                    errorMsg);
        }
    }

    public interface DomainApi {
        @POST("robot/send")
        Observable<Object> postDdMessage(@Query("access_token") String accessToken, @Body DomainErrorReq body);
    }
}
