/*
 * Shows a native ad inside an AlertDialog and switches between that dialog and the banner that
 * MainActivity owns. Init builds the dialog around the inflated layout, sets its cancel behaviour
 * from PayConstants.adStatus and starts the first load. The load listener stores the first
 * returned ad, and after the first result it closes or reopens the banner depending on success.
 * showAd requests a new ad and shows the stored one at once. The close icon, a dialog cancel and
 * click each hide the container, dismiss the dialog and reopen the banner.
 */
package com.zenbevio.www;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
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

public class Native640X320Activity extends Activity {
	public static final String TAG = "test nativeInsert:";
	private static NativeAdvanceAd mNativeAd;
	private static INativeAdvanceData mINativeAdData;
	private static AQuery mAQuery;
	/**
	 * False until the first load result arrives, so the result of the load started in initData
	 * never touches the banner; later results do.
	 */
	private static boolean bInit = false;
	private static AlertDialog dialog;
	private static RelativeLayout nativeAdContainer;
    private static View view;
	
	public static void Init() {
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.activity);
        view = View.inflate(MainActivity.activity, R.layout.activity_native_advance_text_img_640_320, null);
        dialog = builder.create();
        dialog.setView(view);
        // With adStatus 0 the dialog cannot be cancelled, so only the close icon closes it. Any
        // other value allows cancelling, which goes through click and reopens the banner. In that
        // case MainActivity.activity is also set as the view's touch listener, so it must
        // implement View.OnTouchListener.
        if (PayConstants.adStatus == 0) {
        	dialog.setCancelable(false);
        } else {
        	dialog.setCancelable(true);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                	click();
                }
            });
            view.setOnTouchListener(MainActivity.activity);
        }
        
        nativeAdContainer = view.findViewById(R.id.native_advance_text_img_640_320);
        
		initData();
	}		
	
	/**
	 * Initializes the global ImageLoader with default settings for showImage, builds the ad for
	 * the 640x320 slot and starts its first load at once.
	 */
	private static void initData() {
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(MainActivity.activity);
        ImageLoader.getInstance().init(configuration);

        mAQuery = new AQuery(MainActivity.activity);

        mNativeAd = new NativeAdvanceAd(MainActivity.activity, PayConstants.nativeID_640320, new INativeAdvanceLoadListener() {
            @Override
            public void onAdSuccess(List<INativeAdvanceData> list) {
                if (list != null && list.size() > 0) {
                    mINativeAdData = list.get(0);
                    Log.e(TAG, "onAdSuccess" + mINativeAdData);
                    // After the first result, a successful load destroys the banner.
                    if (bInit) {
         	        	MainActivity.activity.destroyBanner();
                    }
                    bInit = true;
                }
            }

            @Override
            public void onAdFailed(int errCode, String message) {
                Log.e(TAG, "onAdFailed:" + errCode + "," + message);
		 		// After the first result, a failed load opens the banner; in both cases
		 		// mINativeAdData keeps any earlier ad.
		 		if (bInit) {
		 			MainActivity.activity.openBanner();
		 		}
		 		bInit = true;
            }
        });

        loadAd();
    }
	
	/**
	 * Nothing is detached first; the same dialog is shown again. show uses the ad stored now, and
	 * the load started here serves a later call unless its result arrives first.
	 */
	public static void showAd() {
   	 	MainActivity.activity.runOnUiThread(new Runnable() {
            public void run() {
            	initView();
				loadAd();
				show();
            }
        });
    }
	
	/**
	 * Hides the container; show makes it visible only when a valid ad is stored.
	 */
	private static void initView() {
		nativeAdContainer.setVisibility(View.GONE);
    }
	
    private static void loadAd() {
        if (mNativeAd != null) {
            mNativeAd.loadAd();
        }
    }
    
    /**
     * With no valid stored ad nothing happens: the dialog stays closed and the banner is left as
     * it is.
     */
    private static void show() {
        if (mINativeAdData != null && mINativeAdData.isAdValid()) {
            nativeAdContainer.setVisibility(View.VISIBLE);
            // The dialog is shown before its views are filled, so the new ad's content replaces
            // the previous content while the dialog is already on screen.
            dialog.show();
            
            Log.e(TAG, "SHOW" + mINativeAdData.getCreativeType());
            if (mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0) {
                view.findViewById(R.id.img_iv).setVisibility(View.VISIBLE);
                view.findViewById(R.id.video_container).setVisibility(View.GONE);
                showImage(mINativeAdData.getImgFiles().get(0).getUrl(), view.findViewById(R.id.img_iv));
            }

            if (mINativeAdData.getLogoFile() != null) {
                showImage(mINativeAdData.getLogoFile().getUrl(), view.findViewById(R.id.logo_iv));
            }

            mAQuery.id(view.findViewById(R.id.title_tv)).text(mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");
            mAQuery.id(view.findViewById(R.id.desc_tv)).text(mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");
            // Both branches hide the container, dismiss the dialog and open the banner. The
            // adStatus 0 branch also logs the clicked view.
            mAQuery.id(view.findViewById(R.id.close_iv)).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	if (PayConstants.adStatus == 0) {
                    	Log.e(TAG, "close" + v);
        				nativeAdContainer.setVisibility(View.GONE);
        				dialog.dismiss();
        				MainActivity.activity.openBanner();
                	} else {
                		click();
                	}
                }
            });

            // A null button text becomes an empty string, like the title and description above.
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

            // These views inside the container passed to bindToView are the ones the SDK treats as
            // clickable for the ad; close_iv is not among them.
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
     * Loads the URL asynchronously and needs the ImageLoader set up in initData.
     */
    private static void showImage(final String url, final ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /**
     * Needs Init to have run, since it uses dialog and the container. It runs on the caller's
     * thread, unlike showAd, which posts to the UI thread.
     */
    public static void click() {
		nativeAdContainer.setVisibility(View.GONE);
		dialog.dismiss();
		MainActivity.activity.openBanner();
    }
}
