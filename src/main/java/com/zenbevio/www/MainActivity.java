package com.zenbevio.www;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.ad.BannerAd;

/**
 * The launcher activity. Every ad class reaches the app through MainActivity.activity.
 */
public class MainActivity extends Activity implements View.OnTouchListener {
	public static MainActivity activity;
	private BannerAd mBannerAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
	}

	/**
	 * Shows the banner at the bottom of the screen. While one is open, nothing more happens.
	 */
	public void openBanner() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (mBannerAd == null) {
					mBannerAd = new BannerAd(MainActivity.this, PayConstants.bannerID);
					addContentView(mBannerAd.getAdView(), new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
					mBannerAd.loadAd();
				}
			}
		});
	}

	public void destroyBanner() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (mBannerAd != null) {
					((ViewGroup) mBannerAd.getAdView().getParent()).removeView(mBannerAd.getAdView());
					mBannerAd.destroyAd();
					mBannerAd = null;
				}
			}
		});
	}

	/**
	 * Leaves the touch to the ad's own views.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
