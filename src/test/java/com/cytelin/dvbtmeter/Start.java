/*
 * Runs the app outside a device for manual inspection. open() launches an activity from an intent
 * and pumps the main looper in real time, and start() can then move to another screen through a
 * menu item. Finally print() walks the view tree and the decor view is rendered to a PNG.
 */
package com.cytelin.dvbtmeter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start here, with Robolectric as its host; not a test, so surefire runs it only when
 * named: mvn test -Dtest=Start [-Dseconds=N] [-Dmenu=settings|constellation|about]. It launches the
 * manifest's launcher activity, keeps the main looper running for N seconds (then, with -Dmenu, picks
 * that menu item, opens the screen it starts and runs N seconds more), prints the text of the visible
 * views and saves the screen as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		// Integer.getInteger reads the seconds system property and falls back to 5.
		int seconds = Integer.getInteger("seconds", 5);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		ActivityController<? extends Activity> screen = open(launch, seconds);
		String menu = System.getProperty("menu");
		if (menu != null) {
			// The menu name is looked up as a field of R.id, so an unknown name throws
			// NoSuchFieldException.
			shadowOf(screen.get()).clickMenuItem(R.id.class.getField(menu).getInt(null));
			Intent next = shadowOf(screen.get()).getNextStartedActivity();
			// Menu items that start no activity leave the first screen in place.
			if (next != null) {
				screen.pause().stop();
				screen = open(next, seconds);
			}
		}
		View view = screen.get().getWindow().getDecorView();
		print(view);
		// The bitmap takes the decor view's laid-out size; Bitmap.createBitmap throws
		// IllegalArgumentException if either dimension is 0.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// The path is relative, so the run must start in the directory that holds target/.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static ActivityController<? extends Activity> open(Intent intent, int seconds) throws Exception {
		// The component's class must extend Activity, or asSubclass throws ClassCastException.
		ActivityController<? extends Activity> screen = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		// seconds * 1000L uses long arithmetic, so large values do not overflow. Sleeping lets the
		// socket threads work, while idleFor runs what they posted.
		for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end;) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		return screen;
	}

	private static void print(View view) {
		// A hidden view skips its whole subtree; texts print depth-first in child order.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
