// Stand-in for the Baidu ad SDK's rewarded video: an ad service, so no network is reached and
// each ad is played through at once.
package com.baidu.mobads.rewardvideo;

import android.content.Context;

public class RewardVideoAd {
    public interface RewardVideoAdListener {
        void onAdShow();
        void onAdClick();
        void onAdClose(float playScale);
        void onAdFailed(String reason);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
        void playCompletion();
    }

    private final RewardVideoAdListener listener;
    private boolean loaded = false;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.listener = listener;
    }

    public void load() {
        loaded = true;
        listener.onVideoDownloadSuccess();
    }

    public void show() {
        if (!loaded) {
            listener.onAdFailed("no ad loaded");
            return;
        }
        loaded = false;
        listener.onAdShow();
        listener.playCompletion();
        listener.onAdClose(1.0f);
    }
}
