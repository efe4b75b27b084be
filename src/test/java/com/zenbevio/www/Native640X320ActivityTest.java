/*
 * Tests the wide native ad, which appears inside an AlertDialog, and how its load results and its
 * dismissal drive MainActivity's banner. adStatus decides whether Back closes the dialog; both
 * ways of closing are expected to open the banner.
 */
package com.zenbevio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class Native640X320ActivityTest extends PluginTest {
	private AlertDialog showLoaded() {
		NativeAdvanceAd.serve(PayConstants.nativeID_640320, ad("wide", 1, true));
		Native640X320Activity.Init();
		idle();
		Native640X320Activity.showAd();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void showsTheAdInItsDialog() throws InterruptedException {
		View view = showLoaded().findViewById(R.id.native_advance_text_img_640_320);
		assertEquals(View.VISIBLE, view.getVisibility());
		assertEquals("wide", text(view, R.id.title_tv));
		assertEquals("wide desc", text(view, R.id.desc_tv));
		assertEquals("wide go", text(view, R.id.click_bn));
		assertTrue(imageShown(view, R.id.img_iv));
		assertTrue(imageShown(view, R.id.logo_iv));
	}

	@Test
	public void closeButtonDismissesAndOpensTheBannerAndBackDoesNothingWithAdStatus0() {
		AlertDialog dialog = showLoaded();
		// With adStatus 0, Back is swallowed and the dialog stays; only the close button dismisses
		// it.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.close_iv).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(bannerOpen());
	}

	@Test
	public void backDismissesAndOpensTheBannerWithAdStatusNot0() {
		PayConstants.adStatus = 1;
		AlertDialog dialog = showLoaded();
		dialog.onBackPressed();
		idle();
		assertFalse(dialog.isShowing());
		assertTrue(bannerOpen());
	}

	@Test
	public void firstLoadSuccessLeavesTheBannerAndALaterOneTakesItAway() {
		activity.openBanner();
		showLoaded();
		assertTrue(bannerOpen());
		// This idle answers a second load, which the test expects showAd to have started. Unlike
		// the success from Init, that success must close the banner.
		idle();
		assertFalse(bannerOpen());
	}

	@Test
	public void firstLoadFailureLeavesTheBannerAndALaterOneOpensIt() {
		NativeAdvanceAd.serve(PayConstants.nativeID_640320);
		Native640X320Activity.Init();
		idle();
		// A failed first load leaves the banner closed, while the failed load answered after
		// showAd must open it.
		assertFalse(bannerOpen());
		Native640X320Activity.showAd();
		idle();
		assertTrue(bannerOpen());
	}
}
