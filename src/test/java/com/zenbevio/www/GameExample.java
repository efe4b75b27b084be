/*
 * Plays one whole session and prints what happens instead of asserting. It first sets what each ad
 * position will return, then launches MainActivity from the package's launch intent, loads, shows
 * and clicks both native ads, and plays the reward video twice: once with adStatus 0 through its
 * dialogs and once with adStatus 1. Every ad load answers through a post to the main looper, so
 * PluginTest.idle has to run after each Init or showAd before the result is on screen.
 */
package com.zenbevio.www;

import android.app.AlertDialog;

import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.params.NativeAdvanceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's part, as Unity plays it: Android starts MainActivity, then the game calls the ads.
 * The ad stand-in is given what the network would serve. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
	private static final String IMAGE = "drawable://" + android.R.drawable.ic_menu_gallery;

	@Test
	public void play() {
		// Sends android.util.Log output to standard output, including what UnitySendMessage logs
		// under tag Unity, so the run can be read.
		ShadowLog.stream = System.out;
		NativeAdvanceAd.serve(PayConstants.nativeID_320210, new NativeAdvanceData("Small ad", "Shown at 40, 60", "Open", 1, true, IMAGE, IMAGE));
		NativeAdvanceAd.serve(PayConstants.nativeID_640320, new NativeAdvanceData("Wide ad", "A video ad", "Play", 13, true, IMAGE, IMAGE));
		RewardVideoAd.serve(PayConstants.videoID, 1);

		Robolectric.buildActivity(MainActivity.class,
				RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zenbevio.www")).setup();
		System.out.println("MainActivity started: " + MainActivity.activity);

		Native320X210Activity.Init();
		Native640X320Activity.Init();
		PluginTest.idle();
		Native320X210Activity.showAd(40, 60);
		Native640X320Activity.showAd();
		PluginTest.idle();
		Native320X210Activity.click();
		Native640X320Activity.click();

		RewardVideoActivity.showAd(0);
		PluginTest.idle();
		// With adStatus 0 the reward waits for the player: the first dialog's positive button
		// starts the video, and the second one confirms the reward.
		tap("播放");
		tap("确定");
		PayConstants.adStatus = 1;
		RewardVideoActivity.showAd(1);
		PluginTest.idle();
	}

	private static void tap(String button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("Player taps " + button);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		PluginTest.idle();
	}
}
