/*
 * Drives the constellation screen through one scan. The screen asks for the carrier range, is told
 * 0 to 6816, and requests carriers 0000 and 0001 with a count of 10. It sorts the IQ replies into
 * data, pilot and TPS series, whose points and axes the test reads back by reflection.
 */
package com.cytelin.dvbtmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.TimerTask;

import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SignalAnalyserTest {
	private SignalAnalyser screen;

	/**
	 * The series and renderer fields are private, so they are read by reflection.
	 */
	private Object field(String name) throws Exception {
		Field field = SignalAnalyser.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(screen);
	}

	@Test
	public void scansCarriersAndPlotsEachPointOnceOnSymmetricAxes() throws Exception {
		Box box = new Box();
		try {
			ActivityController<SignalAnalyser> controller = Robolectric.buildActivity(SignalAnalyser.class).setup();
			screen = controller.get();
			// Half a second of looper time passes before the test waits for the connection.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			box.accept();
			box.expect("Scan2Range 1");
			box.send("IQScan2Range;0;6816");
			Box.await(() -> screen.MaxPoint == 6816);
			box.expect("IQScan 0000 10");
			box.expect("IQScan 0001 10");

			XYSeries data = (XYSeries) field("mCurrentSeries");
			XYSeries pilots = (XYSeries) field("mCurrentPilots");
			XYSeries tps = (XYSeries) field("mCurrentTPS");
			XYMultipleSeriesRenderer axes = (XYMultipleSeriesRenderer) field("mRenderer");
			// Carriers 100 and 101 are data, 48 is a pilot and 34 is a TPS carrier; the second
			// line for carrier 48 must add no point to any series.
			box.send("IQScan;100;-37;12");
			box.send("IQScan;48;3;-500");
			box.send("IQScan;34;300;-2");
			box.send("IQScan;48;-37;12");
			box.send("IQScan;101;5;5");
			Box.await(() -> data.getItemCount() == 2);
			assertEquals(-37, data.getX(0), 0);
			assertEquals(12, data.getY(0), 0);
			assertEquals(5, data.getX(1), 0);
			assertEquals(1, pilots.getItemCount());
			assertEquals(-500, pilots.getY(0), 0);
			assertEquals(1, tps.getItemCount());
			assertEquals(300, tps.getX(0), 0);
			// Both axes span ±505, which is 5 beyond the largest magnitude seen (500), whichever
			// axis that value came from.
			assertEquals(-505, axes.getXAxisMin(), 0);
			assertEquals(505, axes.getXAxisMax(), 0);
			assertEquals(-505, axes.getYAxisMin(), 0);
			assertEquals(505, axes.getYAxisMax(), 0);
			// Pausing and destroying must cancel the screen's timer.
			controller.pause().destroy();
			assertThrows(IllegalStateException.class, () -> screen.timer.schedule(new TimerTask() { public void run() {} }, 0));
		} finally {
			box.close();
		}
	}
}
