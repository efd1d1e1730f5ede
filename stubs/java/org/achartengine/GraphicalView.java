// A small replacement for the charting library, which no registry here serves: a scatter chart that
// draws each series' points as dots in its renderer's colour and stroke width, scaled to the
// renderer's axis range, over a grid of its label counts.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class GraphicalView extends View {
	private final XYMultipleSeriesDataset mDataset;
	private final XYMultipleSeriesRenderer mRenderer;
	private final Paint mPaint = new Paint();

	public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context);
		mDataset = dataset;
		mRenderer = renderer;
		// Round caps make drawPoint draw a dot; per-series point styles are ignored, unlike
		// AChartEngine.
		mPaint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void repaint() {
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Points span the whole view, with none of the margins, axes, labels or legend that
		// AChartEngine draws.
		float w = getWidth(), h = getHeight();
		double minX = mRenderer.getXAxisMin(), minY = mRenderer.getYAxisMin();
		double spanX = mRenderer.getXAxisMax() - minX, spanY = mRenderer.getYAxisMax() - minY;
		if (mRenderer.isShowGrid()) {
			mPaint.setColor(Color.DKGRAY);
			mPaint.setStrokeWidth(1);
			for (int i = 0; i <= mRenderer.getXLabels(); i++) {
				float x = w * i / mRenderer.getXLabels();
				canvas.drawLine(x, 0, x, h, mPaint);
			}
			for (int i = 0; i <= mRenderer.getYLabels(); i++) {
				float y = h * i / mRenderer.getYLabels();
				canvas.drawLine(0, y, w, y, mPaint);
			}
		}
		for (int s = 0; s < mDataset.getSeriesCount(); s++) {
			XYSeries series = mDataset.getSeriesAt(s);
			XYSeriesRenderer renderer = mRenderer.getSeriesRendererAt(s);
			mPaint.setColor(renderer.getColor());
			mPaint.setStrokeWidth(renderer.getPointStrokeWidth());
			for (int i = 0; i < series.getItemCount(); i++) {
				canvas.drawPoint((float) ((series.getX(i) - minX) / spanX * w),
						(float) (h - (series.getY(i) - minY) / spanY * h), mPaint);
			}
		}
	}
}
