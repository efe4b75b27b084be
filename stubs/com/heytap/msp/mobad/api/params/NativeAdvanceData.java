/* Stand-in for the ad network's SDK, which no registry serves: only what this plug-in calls. */
package com.heytap.msp.mobad.api.params;

import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;

import java.util.ArrayList;
import java.util.List;

/** One native ad as the network serves it; images are URIs that the app's image loader opens. */
public class NativeAdvanceData implements INativeAdvanceData {
    private final String title, desc, clickBnText, imgUrl, logoUrl;
    private final int creativeType;
    private final boolean valid;
    private INativeAdvanceInteractListener interactListener;

    public NativeAdvanceData(String title, String desc, String clickBnText, int creativeType, boolean valid,
                             String imgUrl, String logoUrl) {
        this.title = title;
        this.desc = desc;
        this.clickBnText = clickBnText;
        this.creativeType = creativeType;
        this.valid = valid;
        this.imgUrl = imgUrl;
        this.logoUrl = logoUrl;
    }

    @Override public boolean isAdValid() { return valid; }
    @Override public int getCreativeType() { return creativeType; }
    @Override public String getTitle() { return title; }
    @Override public String getDesc() { return desc; }
    @Override public String getClickBnText() { return clickBnText; }
    @Override public INativeAdFile getLogoFile() { return logoUrl == null ? null : new NativeAdFile(logoUrl); }

    @Override
    public List<INativeAdFile> getImgFiles() {
        List<INativeAdFile> files = new ArrayList<>();
        if (imgUrl != null) {
            files.add(new NativeAdFile(imgUrl));
        }
        return files;
    }

    @Override
    public void setInteractListener(INativeAdvanceInteractListener listener) {
        interactListener = listener;
    }

    /** Taps on the click views reach the interact listener; the ad counts as shown. */
    @Override
    public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews) {
        for (View v : clickViews) {
            v.setOnClickListener(view -> {
                if (interactListener != null) interactListener.onClick();
            });
        }
        if (interactListener != null) interactListener.onShow();
    }

    /**
     * In this stub the listener hears start and then complete at once, during the bind, and the
     * media view plays nothing; a real video ad reports these as its video starts and ends.
     */
    @Override
    public void bindMediaView(Context context, MediaView mediaView, INativeAdvanceMediaListener listener) {
        listener.onVideoPlayStart();
        listener.onVideoPlayComplete();
    }
}
