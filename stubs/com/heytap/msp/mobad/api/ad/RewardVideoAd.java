/* Stand-in for the ad network's SDK, which no registry serves: only what this plug-in calls. */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAd {
    private static final Map<String, Integer> scenes = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final IRewardVideoAdListener listener;
    private int rewardScene;
    private boolean ready;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /** The video the network has for a position from now on, by its reward scene; null makes loads fail. */
    public static void serve(String posId, Integer rewardScene) {
        scenes.put(posId, rewardScene);
    }

    public void loadAd(RewardVideoAdParams params) {
        Integer scene = scenes.get(posId);
        handler.post(() -> {
            if (scene == null) {
                listener.onAdFailed(10003, "no video for " + posId);
            } else {
                rewardScene = scene;
                ready = true;
                listener.onAdSuccess();
            }
        });
    }

    public int getRewardScene() {
        return rewardScene;
    }

    public boolean isReady() {
        return ready;
    }

    /** Plays the video through: start, complete, reward, close. */
    public void showAd() {
        ready = false;
        handler.post(() -> {
            listener.onVideoPlayStart();
            listener.onVideoPlayComplete();
            listener.onReward();
            listener.onVideoPlayClose(0);
        });
    }

    public void destroyAd() {
        ready = false;
    }
}
