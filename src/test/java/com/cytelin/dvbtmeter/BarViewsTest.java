/*
 * Draws the two bar views off-screen and checks pixel colours on either side of where each bar
 * should end. Each bar takes its value from MainActivity's static fields at draw time.
 */
package com.cytelin.dvbtmeter;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarViewsTest {
	/** Draws the view 311 px wide, so one percent is 3 px. */
	private static Bitmap draw(View view) {
		// Without a layout the view has no size and draws nothing.
		view.layout(0, 0, 311, 40);
		Bitmap bitmap = Bitmap.createBitmap(311, 40, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void barsShowLevelAndQualityInTheirColourBands() {
		MainActivity.level = "50";
		MainActivity.quality = "70";
		paski level = new paski(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
		Bitmap bitmap = draw(level);
		// At 50% the bar ends near x 150 (50 × 3 px), so x 148 lies inside it in yellow and x 152
		// lies beyond it in black.
		assertEquals(Color.WHITE, bitmap.getPixel(10, 20));
		assertEquals(Color.YELLOW, bitmap.getPixel(148, 20));
		assertEquals(Color.BLACK, bitmap.getPixel(152, 20));
		bitmap = draw(new quality(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build()));
		// Quality 70 ends near x 210, in green.
		assertEquals(Color.GREEN, bitmap.getPixel(208, 20));
		assertEquals(Color.BLACK, bitmap.getPixel(212, 20));
		// The same view, redrawn after the static field changes, shows 20% in red and ends near x
		// 60.
		MainActivity.level = "20";
		bitmap = draw(level);
		assertEquals(Color.RED, bitmap.getPixel(58, 20));
		assertEquals(Color.BLACK, bitmap.getPixel(62, 20));
	}
}
