/* Stand-in for the ad network's SDK, which no registry serves: only what this plug-in calls. */
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onReward(Object... objects);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayClose(long playTime);

    void onAdClick(long fromType);

    void onVideoPlayError(String msg);

    @Deprecated
    void onAdFailed(String msg);

    void onAdSuccess();

    void onLandingPageOpen();

    void onLandingPageClose();

    void onAdFailed(int errCode, String msg);
}
