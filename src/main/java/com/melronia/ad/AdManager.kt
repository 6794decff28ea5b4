/*
 * Sets up several ad SDKs from a host-supplied AdManageConfigProvider and keeps a list of ad
 * configurations for lookup by code. initAd must run first, because it stores the provider that
 * every other method reads. It then initialises the TT, GDT and BeiZi SDKs and, if enabled,
 * GroMore. addAdData replaces the cached list, which getTargetAd and isAdEnable(code) search;
 * event, log and enable calls are passed straight to the provider.
 */
package com.melronia.ad

import android.Manifest
import android.text.TextUtils

import com.beizi.fusion.BeiZis
import com.bytedance.msdk.api.v2.GMAdConfig
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.dalreto.base.BaseAppManager
import com.dalreto.base.utils.LogUtils
import com.melronia.ad.model.AdEntity
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import com.ss.android.socialbase.downloader.utils.DownloadUtils

object AdManager {

    const val TAG = "AdManager"
    /**
     * Reading this before initAd assigns it throws UninitializedPropertyAccessException, and every
     * forwarding method below reads it.
     */
    lateinit var configProvider: AdManageConfigProvider
    /**
     * Replaced as a whole by addAdData; order matters, because getTargetAd returns the first
     * match.
     */
    private val adData = mutableListOf<AdEntity>()

    /**
     * The provider's debug flag drives both the SDK debug output and setOpenAdnTest.
     */
    private fun buildV2Config(): GMAdConfig {

        return GMAdConfig.Builder()
            .setAppId(configProvider.ttAppId())
            .setAppName(configProvider.appName())
            .setDebug(configProvider.isDebug())
            .setPublisherDid(configProvider.deviceId())
            .setOpenAdnTest(configProvider.isDebug())//是否允许测试rit
            .setConfigUserInfoForSegment(getConfigUserInfo())
            .build()
    }

    /**
     * Channel is an Int turned into its decimal string, so a channel of 12 becomes "12".
     */
    private fun getConfigUserInfo(): GMConfigUserInfoForSegment {
        val userInfoForSegment = GMConfigUserInfoForSegment()
        userInfoForSegment.userId = configProvider.userId()
        userInfoForSegment.gender = configProvider.gender()
        userInfoForSegment.channel = configProvider.channel().toString()
        val userInfoMap: MutableMap<String, String> = HashMap()
        userInfoMap["aaaa"] = "test111"
        userInfoMap["bbbb"] = "test222"
        userInfoForSegment.customInfos = userInfoMap
        return userInfoForSegment
    }

    /**
     * Runs only when the BeiZis class is found at runtime; any exception thrown during init is
     * printed and swallowed.
     */
    private fun initBeiZi() {
        if (beiZiEnable()) {
            try {
                //初始化三方渠道参数
                BeiZis.init(
                    configProvider.context(),
                    configProvider.beiZiAppId(),
                    null, null, configProvider.oaid()
                )
                BeiZis.setDownloadDirect(false)
                BeiZis.setSupportPersonalized(false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The channel is set globally before GDTAdSdk.init; a thrown exception is printed and does not
     * stop initAd.
     */
    private fun initGdt() {
        try {
            GlobalSetting.setChannel(configProvider.channel())
            val gdt_app_id = configProvider.gdtAppId()
            LogUtils.i(TAG, "初始化广点通appId====>$gdt_app_id")
            GDTAdSdk.init(configProvider.context(), gdt_app_id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike the other initialisers this call has no try/catch, so an exception here propagates
     * out of initAd. It also takes the application from BaseAppManager rather than the provider's
     * context.
     */
    private fun initGroMore() {
        GMMediationAdSdk.initialize(BaseAppManager.getInstance().application, buildV2Config())
    }

    private fun initTtAd() {
        try {
            // Checked once here; the controller callbacks below return this captured value, not a
            // fresh check.
            val downloadPermission = DownloadUtils.checkPermission(
                configProvider.context(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            val csj_app_id = configProvider.ttAppId()

            LogUtils.i(TAG, "初始化穿山甲appId====>$csj_app_id")
            val builder = TTAdConfig.Builder()
                .appId(csj_app_id)
                .useTextureView(true)
                .appName(configProvider.appName())
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(false)
                .supportMultiProcess(false) //是否支持多进程，true支持
                .asyncInit(true)
                .customController(object : TTCustomController() {
                    // Location and phone-state access are always refused, while wifi-state and
                    // external-write access follow the storage permission captured above.
                    override fun isCanUseLocation(): Boolean {
                        return false
                    }

                    override fun alist(): Boolean {

                        return false
                    }

                    override fun isCanUsePhoneState(): Boolean {

                        return false
                    }

                    override fun isCanUseWifiState(): Boolean {
                        return downloadPermission
                    }

                    override fun isCanUseWriteExternal(): Boolean {
                        return downloadPermission
                    }

                })
            // A netType of 0 passes one value to directDownloadNetworkType; any other netType
            // passes two.
            if (configProvider.netType() == 0) {
                builder.directDownloadNetworkType(4)
            } else {
                builder.directDownloadNetworkType(4, 5)
            }
            val config = builder.build()

            if (config != null) {
                LogUtils.i(TAG, "穿山甲sdk版本号：" + TTAdSdk.getAdManager().getSDKVersion())
                // The init callbacks only log; config.setDebug runs after init has been called.
                TTAdSdk.init(
                    configProvider.context(),
                    config,
                    object : TTAdSdk.InitCallback {
                        override fun fail(code: Int, msg: String) {
                            LogUtils.i(TAG, "初始化失败：code:$code   msg:$msg")
                        }

                        override fun success() {
                            LogUtils.i(TAG, "初始化成功")
                        }

                    })
                //设置全局debug开关
                config.setDebug(configProvider.isDebug())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Clears before adding, so passing an empty list leaves no ads cached.
     */
    fun addAdData(data: MutableList<AdEntity>) {
        adData.clear()
        adData.addAll(data)
    }

    /**
     * 判断北梓SDK是否集成
     */
    fun beiZiEnable(): Boolean {
        // getClass returns null and prints a trace when the class is absent, which makes this
        // false.
        val cls = "com.beizi.fusion.BeiZis"
        return getClass(cls) != null
    }


    /**
     * TextUtils.equals treats two nulls as equal; returns null when no entity code matches.
     */
    fun getTargetAd(code: String): AdEntity? {
        return adData.find {
            TextUtils.equals(it.code, code)
        }
    }
    fun initAd(pro: AdManageConfigProvider) {
        // Assigned first because every init helper reads configProvider.
        configProvider = pro
        initTtAd();
        initGdt()
        initBeiZi();

        if (pro.enableGroMore())
            initGroMore()
    }

    fun isAdEnable(entity: AdEntity?):Boolean{
        return configProvider.isAdEnable(entity);
    }

    fun onEvent(eventId: String, vararg params: String) {
        configProvider.onEvent(eventId, *params)
    }

    fun onLog(adZone: String, platformEnum: AdPlatformEnum, code: String, adStatus: Int, state: AdState) {
        configProvider.onLog(adZone, platformEnum, code, adStatus, state)
    }

    /**
     * An unknown code gives a null entity, so the provider decides what null means.
     */
    fun isAdEnable(code:String):Boolean{
        return isAdEnable(getTargetAd(code))
    }
}
