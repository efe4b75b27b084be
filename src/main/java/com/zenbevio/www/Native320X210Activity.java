/*
 * Shows one native ad as a floating view added straight to the window at a position the caller
 * gives. Init inflates the layout and starts the first load, and the load listener keeps the first
 * returned ad in shared static state. Each showAd detaches any earlier container, asks for a fresh
 * ad and then renders whichever ad is already stored: title, description, button text, image,
 * logo, click bindings, and a media view for video creatives. destroyAd and click both detach the
 * container on the UI thread, and because all state is static, Init must run once before showAd or
 * destroyAd.
 */
package com.zenbevio.www;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class Native320X210Activity extends Activity {
	private static final String TAG = "test nativeIcon:";
	private static NativeAdvanceAd mNativeAd;
	/**
	 * Latest ad from the load listener. It stays null until the first success, is replaced on each
	 * later success, and is read by show.
	 */
	private static INativeAdvanceData mINativeAdData;
	private static AQuery mAQuery;
	private static ViewManager mWindowManager;
	private static RelativeLayout nativeAdContainer;
    private static View view;
	/**
	 * Window offsets copied from showAd's arguments on the UI thread and applied as lp.x and lp.y
	 * in show.
	 */
	private static int nX;
	private static int nY;
	
	/**
	 * Needs MainActivity.activity set, and must run before showAd, because initView and
	 * removeContainer use the container found here. The view is inflated without a parent, and
	 * show later adds the container to the window and finds its child views through view.
	 */
	public static void Init() {
		view = View.inflate(MainActivity.activity, R.layout.activity_native_advance_text_img_320_210, null);
		nativeAdContainer = view.findViewById(R.id.native_advance_text_img_320_210);
		
		initData();
	}
	
	/**
	 * Initializes the global ImageLoader with default settings, which showImage depends on. It
	 * then builds the ad for the 320x210 slot and starts the first load, so an ad may already be
	 * stored by the first showAd.
	 */
	private static void initData() {
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(MainActivity.activity);
        ImageLoader.getInstance().init(configuration);

        mAQuery = new AQuery(MainActivity.activity);

        mNativeAd = new NativeAdvanceAd(MainActivity.activity, PayConstants.nativeID_320210, new INativeAdvanceLoadListener() {
            @Override
            public void onAdSuccess(List<INativeAdvanceData> list) {
                // A null or empty list leaves the previous ad in place, and only the first item of
                // a non-empty list is kept.
                if (list != null && list.size() > 0) {
                    mINativeAdData = list.get(0);
                    Log.e(TAG, "onAdSuccess" + mINativeAdData);
                }
            }

            @Override
            public void onAdFailed(int errCode, String message) {
                // Failure only logs, so mINativeAdData keeps any earlier ad and show keeps using
                // it while isAdValid holds.
                Log.e(TAG, "onAdFailed:" + errCode + "," + message);
            }
        });

        loadAd();
    }
	
	/**
	 * Runs on the UI thread. removeContainer goes first so the container is detached before it is
	 * added to the window again. show() reads the mINativeAdData that is there now. The result of
	 * this loadAd comes back through the listener and, unless the listener fires before show()
	 * runs, is used on a later call.
	 */
	public static void showAd(final int x, final int y) {
   	 	MainActivity.activity.runOnUiThread(new Runnable() {
            public void run() {
        		removeContainer();
            	nX = x;
            	nY = y;
            	initView();
					loadAd();
					show();
            }
        });
    }
	
	/**
	 * Hides the container; show makes it visible again only when a valid ad is stored, so with no
	 * ad it stays hidden and detached.
	 */
	private static void initView() {
		nativeAdContainer.setVisibility(View.GONE);
    }
	
    /**
     * The null check covers a call before initData has built the ad. Each call asks the SDK for a
     * new ad, whose result arrives through the load listener.
     */
    private static void loadAd() {
        if (mNativeAd != null) {
            mNativeAd.loadAd();
        }
    }
    
    /**
     * Does nothing unless a stored ad exists and isAdValid, so the first showAd right after Init
     * may show nothing. Example: showAd(40, 100) adds the container with lp.x 40 and lp.y 100,
     * sized to its content.
     */
    private static void show() {
        if (mINativeAdData != null && mINativeAdData.isAdValid()) {
        	WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
           
            lp.x = nX;
            lp.y = nY;
           
            // FLAG_NOT_FOCUSABLE leaves key input with the window behind the ad, and
            // FLAG_FULLSCREEN hides the status bar while this window is shown.
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_FULLSCREEN;
            // A non-null mWindowManager is what removeContainer takes to mean the container is
            // attached.
            mWindowManager = (WindowManager) MainActivity.activity.getSystemService(Context.WINDOW_SERVICE);
            nativeAdContainer.setVisibility(View.VISIBLE);
            mWindowManager.addView(nativeAdContainer, lp);
        	
            Log.e(TAG, "SHOW" + mINativeAdData.getCreativeType());
            // Without image files, the image and video views keep whatever visibility the layout
            // or an earlier show left them with.
            if (mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0) {
                view.findViewById(R.id.img_iv).setVisibility(View.VISIBLE);
                view.findViewById(R.id.video_container).setVisibility(View.GONE);
                showImage(mINativeAdData.getImgFiles().get(0).getUrl(), view.findViewById(R.id.img_iv));
            }

            if (mINativeAdData.getLogoFile() != null) {
                showImage(mINativeAdData.getLogoFile().getUrl(), view.findViewById(R.id.logo_iv));
            }

            // A null title, description or button text becomes an empty string, so each show
            // overwrites the previous ad's text.
            mAQuery.id(view.findViewById(R.id.title_tv)).text(mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");
            mAQuery.id(view.findViewById(R.id.desc_tv)).text(mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");
            // The close icon detaches the whole window through destroyAd, rather than only hiding
            // it as initView does.
            mAQuery.id(view.findViewById(R.id.close_iv)).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	destroyAd();
                }
            });

            mAQuery.id(view.findViewById(R.id.click_bn)).text(mINativeAdData.getClickBnText() != null ? mINativeAdData.getClickBnText() : "");
            mINativeAdData.setInteractListener(new INativeAdvanceInteractListener() {
                @Override
                public void onClick() {
                    Log.e(TAG, "onClick");
                }

                @Override
                public void onShow() {
                    Log.e(TAG, "onShow");
                }

                @Override
                public void onError(int code, String msg) {
                    Log.e(TAG, "onError" + code + "," + msg);
                }
            });

            // The SDK treats these views as the ad's clickable areas inside the container given to
            // bindToView. close_iv is not in the list, so it keeps its own close handler.
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(view.findViewById(R.id.click_bn));
            clickViewList.add(view.findViewById(R.id.img_iv));
            clickViewList.add(view.findViewById(R.id.logo_iv));
            clickViewList.add(view.findViewById(R.id.video_container));
            clickViewList.add(view.findViewById(R.id.native_ad));

            mINativeAdData.bindToView(MainActivity.activity, view.findViewById(R.id.native_ad_container), clickViewList);

            // creative type 13 carries a video: show the media view instead of the image
            if (mINativeAdData.getCreativeType() == 13) {
                view.findViewById(R.id.img_iv).setVisibility(View.GONE);
                view.findViewById(R.id.video_container).setVisibility(View.VISIBLE);
                // The media listener only logs playback events.
                mINativeAdData.bindMediaView(MainActivity.activity, view.findViewById(R.id.video_container), new INativeAdvanceMediaListener() {
                    @Override
                    public void onVideoPlayStart() {
                        Log.d(TAG, "onVideoPlayStartReport");
                    }

                    @Override
                    public void onVideoPlayComplete() {
                        Log.d(TAG, "onVideoPlayComplete");
                    }

                    @Override
                    public void onVideoPlayError(int errCode, String msg) {
                        Log.d(TAG, "onVideoPlayError :code = " + errCode + ",msg = " + msg);
                    }
                });
            }
        }
    }
    
    /**
     * Loads the URL into the view asynchronously through the global ImageLoader, which must
     * already be initialized by initData.
     */
    private static void showImage(final String url, final ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /**
     * Has the same effect as destroyAd: the container is hidden and removed from the window on the
     * UI thread.
     */
    public static void click() {
    	destroyAd();
    }

    /**
     * Posts to the UI thread because the view was added there by show, and window views must be
     * changed on the thread that added them.
     */
    public static void destroyAd() {
		MainActivity.activity.runOnUiThread(new Runnable() {
			public void run() {
				removeContainer();
			}
		});
	}
    
    /**
     * When mWindowManager is null, only the container is hidden, so a call before any show or a
     * repeated call removes nothing. Clearing mWindowManager after removeView stops a second call
     * from removing a view that is no longer attached.
     */
    private static void removeContainer() {
    	if (nativeAdContainer != null) {
    		nativeAdContainer.setVisibility(View.GONE);
       	 	if (mWindowManager != null) {
       	 		mWindowManager.removeView(nativeAdContainer);
       	 	 	mWindowManager = null;
       		}
		}
   	}
}
