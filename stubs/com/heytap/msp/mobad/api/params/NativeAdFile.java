/* Stand-in for the ad network's SDK, which no registry serves: only what this plug-in calls. */
package com.heytap.msp.mobad.api.params;

public class NativeAdFile implements INativeAdFile {
    private final String url;

    public NativeAdFile(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
