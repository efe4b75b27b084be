/* Stand-in for the ad network's SDK, which no registry serves: only what this plug-in calls. */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAdvanceAd {
    private static final Map<String, List<INativeAdvanceData>> served = new HashMap<>();
    private final String posId;
    private final INativeAdvanceLoadListener listener;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /** What the network has for a position from now on; none makes loads fail. */
    public static void serve(String posId, INativeAdvanceData... ads) {
        served.put(posId, Arrays.asList(ads));
    }

    /** Answers later on the main thread, as a network would. */
    public void loadAd() {
        List<INativeAdvanceData> ads = served.get(posId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ads == null || ads.isEmpty()) {
                listener.onAdFailed(10003, "no ad for " + posId);
            } else {
                listener.onAdSuccess(new ArrayList<>(ads));
            }
        });
    }
}
