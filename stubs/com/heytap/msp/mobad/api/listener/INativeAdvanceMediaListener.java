/* Stand-in for the ad network's SDK, which no registry serves: only what this plug-in calls. */
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceMediaListener {
    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(int errCode, String msg);
}
