/*
 * Exercises the main screen against a Box on loopback. Each test opens the activity through
 * Robolectric, which connects during setup, then sends receiver lines or reads the app's commands.
 * It then checks the views, sound pool, preferences and menu. The @After pause and Box close must
 * run so that the next test can bind port 4444 again.
 */
package com.cytelin.dvbtmeter;

import static android.graphics.Color.GREEN;
import static android.graphics.Color.RED;
import static android.graphics.Color.YELLOW;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.TimerTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private Box box;
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	/**
	 * The same private preferences file that the settings screen saves to.
	 */
	private SharedPreferences preferences() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	/** Starts the main screen as the launcher would and waits for its connection to the box. */
	private void open() throws Exception {
		// The Box must be listening before setup(), since the activity connects while it is being
		// created; accept() then waits for that connection.
		box = new Box();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		box.accept();
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	@Test
	public void listsTheChannelsOfTheRasterInThePreferences() throws Exception {
		// commit() writes at once, before the activity reads the raster.
		preferences().edit().putInt("raster", 2).commit();
		open();
		assertEquals("IP: 127.0.0.1", activity.txtIP.getText().toString());
		Spinner channels = activity.findViewById(R.id.spinner_channel);
		assertEquals(50, channels.getCount());
		assertEquals("Channel 9A - 205.5 MHz", channels.getItemAtPosition(4));
		assertEquals("Channel 69 - 816.5 MHz", channels.getItemAtPosition(49));
	}

	@Test
	public void pollsGetDataOnceConnected() throws Exception {
		open();
		box.expect("GetData");
		// Two GetData lines show that the poll repeats rather than being sent only once.
		box.expect("GetData");
		// Destroying must cancel the timer, which shows because a cancelled java.util.Timer throws
		// IllegalStateException on schedule. controller is set to null so that @After does not
		// pause a destroyed activity.
		controller.pause().destroy();
		controller = null;
		assertThrows(IllegalStateException.class, () -> activity.timer.schedule(new TimerTask() { public void run() {} }, 0));
	}

	@Test
	public void pickingAChannelTunesResetsThePeaksAndSavesThePosition() throws Exception {
		open();
		// A non-zero peak, to show that tuning clears it.
		activity.maxLevel = 80;
		activity.channels_select.setSelection(10);
		Box.await(() -> activity.selected_position == 10);
		// With no raster saved, position 10 tunes to 490000, with 8 in the line's last field.
		box.expect("Tune 490000 8");
		assertEquals(0, activity.maxLevel);
		// The position is saved in pause(), so it is checked after pausing; controller is then set
		// to null to skip a second pause.
		controller.pause();
		controller = null;
		assertEquals(10, preferences().getInt("selected_position", -1));
	}

	@Test
	public void signalInfoShowsReadingsInTheirColours() throws Exception {
		open();
		// The fields after the tag are: lock flag, two frequencies, system, constellation, code
		// rate, guard interval, pre-BER, BER, SNR, signal level in dBµV, level %, quality %, and a
		// last value shown in RUtxt.
		box.send("SignalInfo;Y;474.000;474.000;DVB-T;16QAM;3/4;1/4;2.0E-4;5.0E-9;15.5;55.0;65;45;7");
		Box.await(() -> activity.txtSNR.getText().length() > 0);
		assertEquals("Frequency: 474.000 MHz @ 474.000 MHz", text(activity.txtFrequency));
		assertEquals("Signal lock", text(activity.txtSignalLock));
		assertEquals("DVB-T@16QAM, FEC: 3/4, GI:1/4", text(activity.txtInfo));
		assertEquals("15.5 dB", text(activity.txtSNR));
		assertEquals(YELLOW, activity.txtSNR.getCurrentTextColor()); // 2.5 dB above 16QAM 3/4's 13.0
		assertEquals("2.000E-04", text(activity.txtpreBER));
		assertEquals(YELLOW, activity.txtpreBER.getCurrentTextColor());
		assertEquals("5.000E-09", text(activity.txtBER));
		assertEquals(GREEN, activity.txtBER.getCurrentTextColor());
		assertEquals("55.0 dB\u00B5V", text(activity.txtSL));
		assertEquals("65%", text(activity.txtL));
		assertEquals(GREEN, activity.txtL.getCurrentTextColor());
		assertEquals("45%", text(activity.txtQ));
		assertEquals(YELLOW, activity.txtQ.getCurrentTextColor());
		assertEquals("7", text(activity.RUtxt));

		// SNR 12.5 falls below the 13.0 for 16QAM 3/4, so it turns red, and a field strength of
		// 40.0 shows as ---. The level bar's secondary progress keeps the earlier peak of 65,
		// while quality's peak rises to the new 70.
		box.send("SignalInfo;Y;474.000;474.000;DVB-T;16QAM;3/4;1/4;2.0E-3;2.0E-4;12.5;40.0;20;70;7");
		Box.await(() -> text(activity.txtSNR).equals("12.5 dB"));
		assertEquals(RED, activity.txtSNR.getCurrentTextColor());
		assertEquals(RED, activity.txtpreBER.getCurrentTextColor());
		assertEquals(RED, activity.txtBER.getCurrentTextColor());
		assertEquals("---", text(activity.txtSL));
		assertEquals(RED, activity.txtL.getCurrentTextColor());
		assertEquals(GREEN, activity.txtQ.getCurrentTextColor());
		assertEquals(20, activity.levelBar.getProgress());
		assertEquals(65, activity.levelBar.getSecondaryProgress());
		assertEquals(70, activity.QualityBar.getProgress());
		assertEquals(70, activity.QualityBar.getSecondaryProgress());

		// Without lock, SNR, both BERs and the last field show ---, yet the level is still shown.
		box.send("SignalInfo;N;474.000;474.000;DVB-T;16QAM;3/4;1/4;0;0;0;0;10;0;7");
		Box.await(() -> text(activity.txtSNR).equals("---"));
		assertEquals("No signal lock", text(activity.txtSignalLock));
		assertEquals(RED, activity.txtSignalLock.getCurrentTextColor());
		assertEquals("---", text(activity.txtBER));
		assertEquals("---", text(activity.txtpreBER));
		assertEquals("---", text(activity.RUtxt));
		assertEquals("10%", text(activity.txtL));
	}

	@Test
	public void shortInfoScalesLevelAndQualityAndHidesTheRest() throws Exception {
		open();
		// Raw level -32000 and raw quality 72000 are expected to show as 51% and 72%, while the
		// SNR and lock views are hidden.
		box.send("shortInfo;474.000;474.000;-32000;72000;3");
		Box.await(() -> activity.txtL.getText().length() > 0);
		assertEquals("Frequency: 474.000 MHz @ 474.000 MHz", text(activity.txtFrequency));
		assertEquals("51%", text(activity.txtL));
		assertEquals(YELLOW, activity.txtL.getCurrentTextColor());
		assertEquals("72%", text(activity.txtQ));
		assertEquals(GREEN, activity.txtQ.getCurrentTextColor());
		assertEquals(51, activity.levelBar.getProgress());
		assertEquals(72, activity.QualityBar.getProgress());
		assertEquals(View.INVISIBLE, activity.txtSNR.getVisibility());
		assertEquals(View.INVISIBLE, activity.SNRtxt.getVisibility());
		assertEquals(View.INVISIBLE, activity.txtSignalLock.getVisibility());
	}

	@Test
	public void snrThresholdsFollowConstellationAndCodeRateForDvbTOnly() {
		MainActivity activity = new MainActivity();
		// getSNR needs no started activity; the last argument is 1 in every case, and any system
		// other than DVB-T gives -1.
		assertEquals(3.6, activity.getSNR("DVB-T", "QPSK", "1/2", 1), 0);
		assertEquals(21.0, activity.getSNR("DVB-T", "64QAM", "7/8", 1), 0);
		assertEquals(-1, activity.getSNR("ISDB-T", "64QAM", "7/8", 1), 0);
	}

	/**
	 * licznik counts replies modulo three: it is 1 after the first reply, 2 after the second and
	 * back to 0 after the third, which is when a beep is due.
	 */
	private void replyThreeTimes(String line) throws Exception {
		for (int i = 1; i <= 3; i++) {
			box.send(line);
			final int replies = i % 3;
			Box.await(() -> activity.licznik == replies);
		}
	}

	@Test
	public void everyThirdStrongReplyBeepsAtTenTimesTheLevel() throws Exception {
		open();
		ShadowSoundPool pool = shadowOf(activity.sp);
		// Level 35 with quality 35 plays two_hz at rate 350 / 200 = 1.75, that is ten times the
		// level over 200.
		replyThreeTimes("shortInfo;474.000;474.000;35;35;0");
		Box.await(() -> pool.wasResourcePlayed(R.raw.two_hz));
		assertEquals(350 / 200f, pool.getResourcePlaybacks(R.raw.two_hz).get(0).rate, 0.001f);
		// Two more batches at level 50, with quality 29 and then 50, must between them play
		// eight_hz exactly once, at 500 / 800 = 0.625.
		replyThreeTimes("shortInfo;474.000;474.000;50;29;0");
		replyThreeTimes("shortInfo;474.000;474.000;50;50;0");
		Box.await(() -> pool.wasResourcePlayed(R.raw.eight_hz));
		assertEquals(1, pool.getResourcePlaybacks(R.raw.eight_hz).size());
		assertEquals(500 / 800f, pool.getResourcePlaybacks(R.raw.eight_hz).get(0).rate, 0.001f);
	}

	@Test
	public void menuOpensSettingsAboutAndConstellationOnlyAfterSignalInfo() throws Exception {
		open();
		// Before any SignalInfo, the Constellation item only shows a toast and starts nothing.
		shadowOf(activity).clickMenuItem(R.id.constellation);
		assertEquals(activity.getString(R.string.const_not_supported), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		shadowOf(activity).clickMenuItem(R.id.settings);
		assertEquals(settings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		shadowOf(activity).clickMenuItem(R.id.about);
		assertEquals(about.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// A SignalInfo reply sets the constellations flag, which lets the menu open
		// SignalAnalyser.
		box.send("SignalInfo;Y;474.000;474.000;DVB-T;64QAM;2/3;1/4;0;0;25;60;70;70;0");
		Box.await(() -> activity.constellations);
		shadowOf(activity).clickMenuItem(R.id.constellation);
		assertEquals(SignalAnalyser.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@After
	public void close() throws Exception {
		// Tests that already paused or destroyed the activity set controller to null.
		if (controller != null) {
			controller.pause();
		}
		if (box != null) {
			box.close();
		}
	}
}
