/*
 * Reward-video results at the screen's level, without platform tags: the request, the loaded
 * RewardAdModel, the close with its flags, and failures as a message.
 */
package com.melronia.ad.base;

import com.melronia.ad.platform.platform.reward.RewardAdModel;

/**
 * What a reward-video loader reports to its screen.
 */
public interface AdRewardShowCallBack {

    /** A request starts (before the check that the slot is enabled). */
    void onRequestAd();

    void onAdLoaded(RewardAdModel ad);

    /**
     * The video was closed: whether it played to its end, and whether the reward was verified.
     */
    void onAdClose(boolean complete, boolean rewardVerify);

    /** The request ended without a video: no ad, the slot is off, or the video failed to show. */
    default void onError(String msg) {
        // Forwards with isLoadTimeout set to false, so a plain error never reads as a timeout.
        onError(msg, false);
    }

    /** As {@link #onError(String)}; isLoadTimeout is true when no unit answered in time. */
    void onError(String msg, boolean isLoadTimeout);

    void requestTimeout();
}
