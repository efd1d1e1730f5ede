// A small replacement for the charting library, which no registry here serves: only what the app calls.
package org.achartengine;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {
	public static GraphicalView getScatterChartView(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer) {
		// Unlike AChartEngine, this stub does not check that the dataset and renderer hold the
		// same number of series.
		return new GraphicalView(context, dataset, renderer);
	}
}
