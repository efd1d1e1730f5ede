// A small replacement for the charting library, which no registry here serves: how one series is drawn.
package org.achartengine.renderer;

import android.graphics.Color;

/**
 * Holds one series' colour and point stroke width.
 */
public class XYSeriesRenderer {
	private int mColor = Color.BLUE;
	private float mPointStrokeWidth = 1;

	public void setColor(int color) {
		mColor = color;
	}

	public int getColor() {
		return mColor;
	}

	public void setPointStrokeWidth(float width) {
		mPointStrokeWidth = width;
	}

	public float getPointStrokeWidth() {
		return mPointStrokeWidth;
	}
}
