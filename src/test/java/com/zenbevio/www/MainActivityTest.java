/*
 * Checks that the launch intent reaches MainActivity, which records itself in
 * MainActivity.activity. Also checks that the banner is added at most once and can be removed and
 * opened again.
 */
package com.zenbevio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;

public class MainActivityTest extends PluginTest {
	@Test
	public void launcherStartsMainActivityAndSetsActivity() {
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		assertSame(activity, MainActivity.activity);
	}

	@Test
	public void bannerOpensOnceAndGoesAway() {
		activity.openBanner();
		// The second openBanner must be ignored, so the content view holds one child, not two.
		activity.openBanner();
		assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
		activity.destroyBanner();
		assertFalse(bannerOpen());
		activity.destroyBanner();
		assertFalse(bannerOpen());
		activity.openBanner();
		assertTrue(bannerOpen());
	}
}
