/*
 * A TTNativeAdView that also holds the GroMore native ad it displays.
 */
package com.melronia.ad.view

import android.content.Context
import com.bytedance.msdk.api.format.TTNativeAdView
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd

class GroMoreFeedsContainer(context: Context, val groMoreView: GMNativeAd) : TTNativeAdView(context) {
}
