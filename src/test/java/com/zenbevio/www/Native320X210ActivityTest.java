/*
 * Tests the small native ad, which appears as its own window added through the activity's
 * WindowManager. Each test serves ad data for nativeID_320210 and calls Init. It then idles so the
 * posted load answer arrives, calls showAd with a position, and reads the window back from
 * Robolectric's window list.
 */
package com.zenbevio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManager;

import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.stream.Collectors;

public class Native320X210ActivityTest extends PluginTest {
	private List<View> windows() {
		List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
		// Only views whose id is the ad layout's root id count, so other windows are ignored and
		// an empty list means no ad window is open.
		return views.stream().filter(v -> v.getId() == R.id.native_advance_text_img_320_210).collect(Collectors.toList());
	}

	private View showLoaded(int creativeType) {
		// A second ad is served as well, so the assertions show that the first entry of the loaded
		// list is the one displayed.
		NativeAdvanceAd.serve(PayConstants.nativeID_320210, ad("first", creativeType, true), ad("second", 1, true));
		Native320X210Activity.Init();
		idle();
		Native320X210Activity.showAd(10, 20);
		// A second showAd takes the first window away before it adds its own.
		Native320X210Activity.showAd(10, 20);
		assertEquals(1, windows().size());
		return windows().get(0);
	}

	@Test
	public void showsTheFirstLoadedAdInItsWindowAtXY() throws InterruptedException {
		View window = showLoaded(1);
		assertEquals(View.VISIBLE, window.getVisibility());
		WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
		assertEquals(10, lp.x);
		assertEquals(20, lp.y);
		assertEquals("first", text(window, R.id.title_tv));
		assertEquals("first desc", text(window, R.id.desc_tv));
		assertEquals("first go", text(window, R.id.click_bn));
		assertEquals(View.VISIBLE, window.findViewById(R.id.img_iv).getVisibility());
		assertEquals(View.GONE, window.findViewById(R.id.video_container).getVisibility());
		assertTrue(imageShown(window, R.id.img_iv));
		assertTrue(imageShown(window, R.id.logo_iv));
	}

	@Test
	public void creativeType13ShowsTheMediaViewInPlaceOfTheImage() {
		View window = showLoaded(13);
		assertEquals(View.GONE, window.findViewById(R.id.img_iv).getVisibility());
		assertEquals(View.VISIBLE, window.findViewById(R.id.video_container).getVisibility());
	}

	@Test
	public void noAdOrAnInvalidAdAddsNoWindow() {
		NativeAdvanceAd.serve(PayConstants.nativeID_320210);
		Native320X210Activity.Init();
		idle();
		Native320X210Activity.showAd(0, 0);
		assertTrue(windows().isEmpty());
		// The idles between the showAd calls let any load that showAd posts get its answer, so the
		// invalid ad is on hand before the last call.
		NativeAdvanceAd.serve(PayConstants.nativeID_320210, ad("stale", 1, false));
		idle();
		Native320X210Activity.showAd(0, 0);
		idle();
		Native320X210Activity.showAd(0, 0);
		assertTrue(windows().isEmpty());
	}

	@Test
	public void closeTakesTheWindowAwayOnce() {
		View window = showLoaded(1);
		// performClick returns true only when a click listener is set, so this also checks that
		// the close button is wired.
		assertTrue(window.findViewById(R.id.close_iv).performClick());
		assertTrue(windows().isEmpty());
		Native320X210Activity.click();
		Native320X210Activity.destroyAd();
		assertTrue(windows().isEmpty());
		Native320X210Activity.showAd(0, 0);
		// Calling showAd again after close is expected to reuse the same inflated view rather than
		// build a new one.
		assertSame(window, windows().get(0));
	}
}
