/*
 * Resets the ad classes' static fields by reflection before each test, because statics would
 * otherwise carry over between tests in the same JVM, and then starts MainActivity with
 * Robolectric. The helpers let subclasses drain the main looper, build ad data and read the
 * resulting views.
 */
package com.zenbevio.www;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.heytap.msp.mobad.api.params.NativeAdvanceData;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Starts MainActivity from the manifest's launch intent, as Android does, with the plug-in's
 * static ad state as a new game process has it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTest {
	static final String IMAGE = "drawable://" + android.R.drawable.ic_menu_gallery;
	Intent launch;
	MainActivity activity;

	@Before
	public void startGame() throws Exception {
		PayConstants.adStatus = 0;
		// These names must match the ad classes' private static fields; if one is renamed,
		// getDeclaredField throws NoSuchFieldException and every test fails in setup.
		setStatic(Native320X210Activity.class, "mINativeAdData", null);
		setStatic(Native320X210Activity.class, "mWindowManager", null);
		setStatic(Native640X320Activity.class, "mINativeAdData", null);
		setStatic(Native640X320Activity.class, "bInit", false);
		launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zenbevio.www");
		activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	private static void setStatic(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	static void idle() {
		// Runs every task queued on the main looper, which is how posted ad load answers and
		// dialog actions get delivered.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static NativeAdvanceData ad(String title, int creativeType, boolean valid) {
		// For the title "first", the texts become "first desc" and "first go", which the tests
		// assert.
		return new NativeAdvanceData(title, title + " desc", title + " go", creativeType, valid, IMAGE, IMAGE);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Universal Image Loader decodes on its own threads and shows the result on the main one. */
	static boolean imageShown(View root, int id) throws InterruptedException {
		ImageView image = root.findViewById(id);
		// Tries at most 100 times with 50 ms sleeps, about five seconds, idling each time so the
		// loader's posted result can reach the view.
		for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
			Thread.sleep(50);
			idle();
		}
		return image.getDrawable() != null;
	}

	boolean bannerOpen() {
		// Counts any child of the content view as the banner, since MainActivity sets no layout of
		// its own and only openBanner adds to it.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0;
	}
}
