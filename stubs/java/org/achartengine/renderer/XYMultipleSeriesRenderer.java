// A small replacement for the charting library, which no registry here serves: the chart's axes,
// grid and series renderers. It has no pan, zoom or legend, so those settings change nothing.
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores axis limits, label counts, grid flag and per-series renderers for reading back.
 */
public class XYMultipleSeriesRenderer {
	private final List<XYSeriesRenderer> mRenderers = new ArrayList<XYSeriesRenderer>();
	private boolean mShowGrid;
	private int mXLabels = 5, mYLabels = 5;
	/**
	 * Unset limits stay at -1 and 1, whereas AChartEngine fits unset limits to the data.
	 */
	private double mMinX = -1, mMaxX = 1, mMinY = -1, mMaxY = 1;

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		mRenderers.add(renderer);
	}

	public XYSeriesRenderer getSeriesRendererAt(int index) {
		return mRenderers.get(index);
	}

	public void setShowGrid(boolean showGrid) {
		mShowGrid = showGrid;
	}

	public boolean isShowGrid() {
		return mShowGrid;
	}

	public void setPanEnabled(boolean enabledX, boolean enabledY) {
	}

	public void setZoomRate(float rate) {
	}

	public void setZoomEnabled(boolean enabledX, boolean enabledY) {
	}

	public void setShowLegend(boolean showLegend) {
	}

	public void setXLabels(int xLabels) {
		mXLabels = xLabels;
	}

	public int getXLabels() {
		return mXLabels;
	}

	public void setYLabels(int yLabels) {
		mYLabels = yLabels;
	}

	public int getYLabels() {
		return mYLabels;
	}

	public void setXAxisMin(double min) {
		mMinX = min;
	}

	public double getXAxisMin() {
		return mMinX;
	}

	public void setXAxisMax(double max) {
		mMaxX = max;
	}

	public double getXAxisMax() {
		return mMaxX;
	}

	public void setYAxisMin(double min) {
		mMinY = min;
	}

	public double getYAxisMin() {
		return mMinY;
	}

	public void setYAxisMax(double max) {
		mMaxY = max;
	}

	public double getYAxisMax() {
		return mMaxY;
	}
}
