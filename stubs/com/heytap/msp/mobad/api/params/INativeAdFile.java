/* Stand-in for the ad network's SDK, which no registry serves: only what this plug-in calls. */
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
