/*
 * Checks that values saved on the settings screen are read back by the main screen when it
 * restarts. Also checks that the about screen loads the asset page for the current locale.
 */
package com.cytelin.dvbtmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The settings and about screens, opened from the main screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	@Test
	public void savedSettingsReachTheMainScreen() throws Exception {
		Box box = new Box();
		try {
			ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
			box.accept();
			shadowOf(main.get()).clickMenuItem(R.id.settings);
			Intent intent = shadowOf(main.get()).getNextStartedActivity();
			// The main screen is paused and stopped, as it would be behind the settings screen.
			main.pause().stop();
			settings screen = Robolectric.buildActivity(settings.class, intent).setup().get();
			((TextView) screen.findViewById(R.id.editIP)).setText("localhost");
			((Spinner) screen.findViewById(R.id.spinner_channel_raster)).setSelection(2);
			// The spinner reports its selection through the looper, so saving waits until position
			// has caught up.
			Box.await(() -> screen.position == 2);
			screen.findViewById(R.id.save).performClick();
			assertTrue(screen.isFinishing());
			SharedPreferences stored = screen.getSharedPreferences("settings", Context.MODE_PRIVATE);
			assertEquals("localhost", stored.getString("host", null));
			// Bandwidth is left untouched here, so 8 is the value the screen saves by default.
			assertEquals("8", stored.getString("bandwidth", null));
			assertEquals(2, stored.getInt("raster", -1));

			// Restarting reconnects, hence a second accept(), and rebuilds the host label and
			// channel list from the saved preferences: raster 2 starts at channel 6, 177.5 MHz.
			main.restart().resume();
			box.accept();
			assertEquals("IP: localhost", main.get().txtIP.getText().toString());
			assertEquals(50, main.get().channels_select.getCount());
			assertEquals("Channel 6 - 177.5 MHz", main.get().channels_select.getItemAtPosition(0));
			main.pause();
		} finally {
			box.close();
		}
	}

	@Test
	public void aboutShowsTheEnglishPage() {
		about screen = Robolectric.buildActivity(about.class).setup().get();
		assertEquals("file:///android_asset/en.html", shadowOf(screen.<WebView>findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	@Config(qualifiers = "pl")
	public void aboutShowsThePolishPageInPolish() {
		about screen = Robolectric.buildActivity(about.class).setup().get();
		assertEquals("file:///android_asset/pl.html", shadowOf(screen.<WebView>findViewById(R.id.webView)).getLastLoadedUrl());
	}
}
