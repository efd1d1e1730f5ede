/*
 * Shows a live I/Q scatter plot of carriers that it requests one at a time over a TcpClient
 * connection. A Timer fires every 210 ms. Until an "IQScan2Range" reply has set MinPoint and
 * MaxPoint, it sends "Scan2Range 1". After that it sends one "IQScan" request per tick for the
 * carrier index in Carrier and advances Carrier. ConnectTask runs the client off the main thread
 * and passes each received line to onProgressUpdate on the main thread, which parses it and adds
 * the point to one of three series chosen by CarrierType. The timer thread, the background task
 * and the main thread share Carrier, MinPoint, MaxPoint and mTcpClient without any locking.
 */
package com.cytelin.dvbtmeter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Timer;
import java.util.TimerTask;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class SignalAnalyser extends Activity {

	/**
	 * Created by ConnectTask in the background and cleared in onPause, so it is null whenever no
	 * connection is running; the timer checks for that before sending.
	 */
	private TcpClient mTcpClient;
	/**
	 * Both stay 0 until the "IQScan2Range" reply arrives, and while both are 0 the timer asks for
	 * the range instead of scanning.
	 */
	int MinPoint=0;
	int MaxPoint=0;
	/**
	 * Index of the carrier the timer requests next; it starts at 0, not at MinPoint, and only ever
	 * increases.
	 */
	int Carrier=0;
	/**
	 * Counts the extra ticks spent on the current pilot or TPS carrier.
	 */
	int heldTicks=0;
	int absMaxValue=0;
	Timer timer;
	/**
	 * Screen size in pixels, set in onCreate before initChart reads width.
	 */
	int width;
	int height;

	TextView tv;
	
	private GraphicalView mChart;
	private XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
	private XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
	private XYSeries mCurrentSeries;
	private XYSeries mCurrentPilots;
	private XYSeries mCurrentTPS;
	
	private XYSeriesRenderer mCurrentRenderer;
	private XYSeriesRenderer mCurrentRendererPilots;
	private XYSeriesRenderer mCurrentRendererTPS;
	
	int[][] matrix;

	/**
	 * Adds the three series and their renderers in the same order, because the chart pairs the nth
	 * renderer with the nth series: constellation is green, pilots red and TPS yellow. Screens
	 * narrower than 600 px get a point stroke of 2.5 instead of 2. Pan and zoom are off, so only
	 * the axis limits set in onProgressUpdate change the view.
	 */
	private void initChart() {
	    mCurrentSeries = new XYSeries("constelation");
	    mCurrentPilots = new XYSeries("pilots");
	    mCurrentTPS = new XYSeries("TPS");
	    mDataset.addSeries(mCurrentSeries);
	    mDataset.addSeries(mCurrentPilots);
	    mDataset.addSeries(mCurrentTPS);
	    mCurrentRenderer = new XYSeriesRenderer();
	    mCurrentRendererPilots = new XYSeriesRenderer();
	    mCurrentRendererTPS = new XYSeriesRenderer();
	    mRenderer.addSeriesRenderer(mCurrentRenderer);
	    mRenderer.addSeriesRenderer(mCurrentRendererPilots);
	    mRenderer.addSeriesRenderer(mCurrentRendererTPS);
	    mCurrentRenderer.setColor(Color.GREEN);
	    mCurrentRendererPilots.setColor(Color.RED);
	    mCurrentRendererTPS.setColor(Color.YELLOW);
		 if (width<600){
			mCurrentRenderer.setPointStrokeWidth(2.5f);
			mCurrentRendererPilots.setPointStrokeWidth(2.5f);
			mCurrentRendererTPS.setPointStrokeWidth(2.5f);
		 }else{
			 mCurrentRenderer.setPointStrokeWidth(2f);
			 mCurrentRendererPilots.setPointStrokeWidth(2f);
			 mCurrentRendererTPS.setPointStrokeWidth(2f);
		 }
	    mRenderer.setShowGrid(true); 
	    mRenderer.setPanEnabled(false, false);
	    mRenderer.setZoomRate(0.2f);
	    mRenderer.setZoomEnabled(false, false);
	    mRenderer.setShowLegend(false);
	    mRenderer.setXLabels(10);
		mRenderer.setYLabels(10);
		}
	
	private void addSampleData() {
		mCurrentSeries.add(1, 2);
	    mCurrentSeries.add(2, 3);
	    mCurrentSeries.add(3, 2);
	    mCurrentSeries.add(4, 5);
	    mCurrentSeries.add(5, 4);
	}
	
	// Returns 1 for a continual pilot carrier, 2 for a TPS carrier, 0 otherwise
	private int CarrierType(int k){
		// Both tables are rebuilt on every call, and this method runs once per timer tick and once
		// per received IQScan line. pilot[0] is never assigned, so it stays 0 and a k of 0 returns
		// 1.
		int pilot[]=new int[168];
		pilot[1]=48;
		pilot[2]=54;
		pilot[3]=87;
		pilot[4]=141;
		pilot[5]=156;
		pilot[6]=192;
		pilot[7]=201;
		pilot[8]=255;
		pilot[9]=279;
		pilot[10]=282;
		pilot[11]=333;
		pilot[12]=432;
		pilot[13]=450;
		pilot[14]=483;
		pilot[15]=525;
		pilot[16]=531;
		pilot[17]=618;
		pilot[18]=636;
		pilot[19]=714;
		pilot[20]=759;
		pilot[21]=765;
		pilot[22]=780;
		pilot[23]=804;
		pilot[24]=873;
		pilot[25]=888;
		pilot[26]=918;
		pilot[27]=939;
		pilot[28]=942;
		pilot[29]=969;
		pilot[30]=984;
		pilot[31]=1050;	
		pilot[32]=1101;
		pilot[33]=1107;
		pilot[34]=1110;
		pilot[35]=1137;
		pilot[36]=1140;
		pilot[37]=1146;
		pilot[38]=1206;
		pilot[39]=1269;
		pilot[40]=1323;
		pilot[41]=1377;
		pilot[42]=1491;
		pilot[43]=1683;
		pilot[44]=1704;
		pilot[45]=1752;
		pilot[46]=1758;
		pilot[47]=1791;
		pilot[48]=1845;
		pilot[49]=1860;
		pilot[50]=1896;
		pilot[51]=1905;
		pilot[52]=1959;
		pilot[53]=1983;
		pilot[54]=1986;
		pilot[55]=2037;
		pilot[56]=2136;
		pilot[57]=2154;
		pilot[58]=2187;
		pilot[59]=2229;
		pilot[60]=2235;
		pilot[61]=2322;
		pilot[62]=2340;
		pilot[63]=2418;
		pilot[64]=2463;
		pilot[65]=2469;
		pilot[66]=2484;
		pilot[67]=2508;
		pilot[68]=2577;
		pilot[69]=2592;
		pilot[70]=2622;	
		pilot[71]=2643;
		pilot[72]=2646;
		pilot[73]=2673;
		pilot[74]=2688;
		pilot[75]=2754;
		pilot[76]=2805;
		pilot[77]=2811;
		pilot[78]=2814;
		pilot[79]=2841;
		pilot[80]=2844;
		pilot[81]=2850;
		pilot[82]=2910;
		pilot[83]=2973;
		pilot[84]=3027;
		pilot[85]=3081;
		pilot[86]=3195;
		pilot[87]=3387;
		pilot[88]=3408;
		pilot[89]=3456;
		pilot[90]=3462;
		pilot[91]=3495;
		pilot[92]=3549;
		pilot[93]=3564;
		pilot[94]=3600;
		pilot[95]=3609;
		pilot[96]=3663;
		pilot[97]=3687;
		pilot[98]=3690;
		pilot[99]=3741;
		pilot[100]=3840;
		pilot[101]=3858;
		pilot[102]=3891;
		pilot[103]=3933;
		pilot[104]=3939;
		pilot[105]=4026;
		pilot[106]=4044;
		pilot[107]=4122;
		pilot[108]=4167;
		pilot[109]=4173;
		pilot[110]=4188;
		pilot[111]=4212;
		pilot[112]=4281;
		pilot[113]=4296;
		pilot[114]=4326;	
		pilot[115]=4347;
		pilot[116]=4350;
		pilot[117]=4377;
		pilot[118]=4392;
		pilot[119]=4458;
		pilot[120]=4509;
		pilot[121]=4515;
		pilot[122]=4518;
		pilot[123]=4545;
		pilot[124]=4548;
		pilot[125]=4554;
		pilot[126]=4614;
		pilot[127]=4677;
		pilot[128]=4731;
		pilot[129]=4785;
		pilot[130]=4899;
		pilot[131]=5091;
		pilot[132]=5112;
		pilot[133]=5160;
		pilot[134]=5166;
		pilot[135]=5199;
		pilot[136]=5253;
		pilot[137]=5268;
		pilot[138]=5304;
		pilot[139]=5313;
		pilot[140]=5367;
		pilot[141]=5391;
		pilot[142]=5394;
		pilot[143]=5445;
		pilot[144]=5544;
		pilot[145]=5562;
		pilot[146]=5595;
		pilot[147]=5637;
		pilot[148]=5643;
		pilot[149]=5730;
		pilot[150]=5748;
		pilot[151]=5826;
		pilot[152]=5871;
		pilot[153]=5877;
		pilot[154]=5892;
		pilot[155]=5916;
		pilot[156]=5985;
		pilot[157]=6000;
		pilot[158]=6030;	
		pilot[159]=6051;
		pilot[160]=6054;
		pilot[161]=6081;
		pilot[162]=6096;
		pilot[163]=6162;
		pilot[164]=6213;
		pilot[165]=6219;
		pilot[166]=6222;
		pilot[167]=6249;
		
		// Only indices 0 to 67 are assigned, so 68 to 71 stay 0; a k of 0 never reaches them
		// because the pilot table matches it first.
		int TPS[]=new int[72];
		TPS[0]=34;
		TPS[1]=50;
		TPS[2]=209;
		TPS[3]=346;
		TPS[4]=413;
		TPS[5]=569;
		TPS[6]=595;
		TPS[7]=688;
		TPS[8]=790;
		TPS[9]=901;
		TPS[10]=1073;
		TPS[11]=1219;
		TPS[12]=1262;
		TPS[13]=1286;
		TPS[14]=1469;
		TPS[15]=1594;
		TPS[16]=1687;
		TPS[17]=1738;
		TPS[18]=1754;
		TPS[19]=1913;
		TPS[20]=2050;
		TPS[21]=2117;	
		TPS[22]=2273;
		TPS[23]=2299;
		TPS[24]=2392;
		TPS[25]=2494;
		TPS[26]=2605;
		TPS[27]=2777;
		TPS[28]=2923;
		TPS[29]=2966;
		TPS[30]=2990;
		TPS[31]=3173;	
		TPS[32]=3298;
		TPS[33]=3391;
		TPS[34]=3442;
		TPS[35]=3458;
		TPS[36]=3617;
		TPS[37]=3754;
		TPS[38]=3821;
		TPS[39]=3977;
		TPS[40]=4003;
		TPS[41]=4096;
		TPS[42]=4198;
		TPS[43]=4309;
		TPS[44]=4481;
		TPS[45]=4627;	
		TPS[46]=4670;
		TPS[47]=4694;
		TPS[48]=4877;
		TPS[49]=5002;
		TPS[50]=5095;
		TPS[51]=5146;
		TPS[52]=5162;
		TPS[53]=5321;
		TPS[54]=5458;
		TPS[55]=5525;
		TPS[56]=5681;	
		TPS[57]=5707;
		TPS[58]=5800;
		TPS[59]=5902;
		TPS[60]=6013;
		TPS[61]=6185;
		TPS[62]=6331;
		TPS[63]=6374;
		TPS[64]=6398;
		TPS[65]=6581;
		TPS[66]=6706;
		TPS[67]=6799;
		
		
		// Linear search with the pilot table checked first, so a value present in both tables
		// would return 1.
		for (int i=0; i<pilot.length; i++) {
			if (k==pilot[i]){
				return 1;
			}
		}
		for (int i=0; i<TPS.length; i++) {
			if (k==TPS[i]){
				return 2;
			}
		}

		return 0;
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.constellations);
		
		LinearLayout layout = findViewById(R.id.chart);
		// Loads an ad into the adView from the layout.
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		Display display = getWindowManager().getDefaultDisplay(); 
		Point size = new Point();
		// Display.getSize exists from API 13 on; older devices fall back to getWidth and
		// getHeight.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2){
			display.getSize(size);
			width=size.x;
			height=size.y;
		} 
		else {
			width = display.getWidth();
			height = display.getHeight();
		}
		layout.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
		int I=1200;
		int J=1200;
		
		// Marks already plotted I/Q points (offset by 600)
		matrix = new int[I][J];
		for (int i=0; i<I; i++)
			{
			    for (int j=0; j<J; j++)
		    {
		        matrix[i][j] = 0;
		    }
			}
		// mChart is null on first creation, so the chart is built and attached once; initChart
		// needs width, which is set above.
		if (mChart == null) {
			initChart();
		    mChart = ChartFactory.getScatterChartView(this, mDataset, mRenderer);
		    layout.addView(mChart);
		  }
		
		// The task runs on the Timer's own thread, not on the main thread.
		timer = new Timer();
		TimerTask task = new TimerTask()
		{   
		    public void run()
		    {
		    	
		    	// Local copy, because onPause can set mTcpClient to null on the main thread
		    	// between the check and the send.
		    	TcpClient client = mTcpClient;
		    	if (client!=null) {   
		    		
		    		// Until the range reply sets MaxPoint, every tick repeats the range request.
		    		if(MinPoint==0 && MaxPoint ==0){
		    			client.sendMessage("Scan2Range 1");
		    		}
		    		else{
		    			// Indices are zero-padded to four digits: 7 is sent as "IQScan 0007 10",
		    			// 42 as "IQScan 0042 10" and 1234 as "IQScan 1234 10".
		    			if (Carrier<MaxPoint){	
		    				if (Carrier<10){
		    					client.sendMessage("IQScan 000"+Carrier+" 10");
		    				}
		    				else if (Carrier>9 && Carrier<100){
		    					client.sendMessage("IQScan 00"+Carrier+" 10");
		    				}
		    				else if (Carrier>99 && Carrier<1000){
		    					client.sendMessage("IQScan 0"+Carrier+" 10");
		    				}
		    				else if (Carrier>999){
		    					client.sendMessage("IQScan "+Carrier+" 10");
		    				}
		    			}
		    				// pilot and TPS carriers are requested several times before moving on
		    				if (CarrierType(Carrier)>0){
		    					// A pilot or TPS carrier is held for six ticks (heldTicks counts 0 to 5),
		    					// which is 1.26 s at the 210 ms period.
		    					if(heldTicks<5){
		    						heldTicks++;
		    					}
		    					else{
		    						// After the sixth tick the hold resets, ready for the next
		    						// pilot or TPS carrier.
		    						heldTicks=0;
		    						Carrier++;
		    					}
		    				}
		    				else{
		    					// Other carriers get one request each, so the scan moves on every
		    					// 210 ms. This advance also runs once Carrier has reached
		    					// MaxPoint, so Carrier keeps counting after the requests stop.
		    					Carrier++;
		    				}				
		    		}		
		    	}

		    }
		};

        // Runs first at once, then every 210 ms until onDestroy cancels the timer.
        timer.schedule(task, 0, 210);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Handler handler = new Handler();
		// Connects 500 ms after each resume, creating a new ConnectTask and TcpClient every time.
		handler.postDelayed(new Runnable() {
		   @Override
		   public void run() {
			   new ConnectTask().execute("");
		   }
		}, 500);
	    
	}

	@Override
	protected void onPause() {
		super.onPause();
			// Stops and drops the connection when the activity leaves the screen. If no client
			// exists yet, for example when the activity is paused before doInBackground has
			// created one, the activity is finished instead.
			if (mTcpClient!=null) 
				{
				mTcpClient.stopClient();
				mTcpClient = null;
				}
			else
				{
				finish();
				}
	}
	
	@Override
	protected void onDestroy() {
		// Stops the timer thread, which would otherwise keep running after the activity is gone.
		timer.cancel();
		super.onDestroy();
	}
	
	/**
	 * Runs the TcpClient on an AsyncTask background thread and forwards each received line to the
	 * main thread through publishProgress.
	 */
	public class ConnectTask extends AsyncTask<String, String, TcpClient> {

		@Override
		protected TcpClient doInBackground(String... message) {
			
			// Assigned to the field so that the timer and onPause can reach the client while run()
			// below is still executing.
			mTcpClient = new TcpClient(new TcpClient.OnMessageReceived() {
				@Override
				public void messageReceived(String message) {
					publishProgress(message);
				}
			});
			
			// doInBackground returns only when run() returns, and its null result is not used.
			mTcpClient.run();

			return null;
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			 // Replies are semicolon-separated, as "IQScan;carrier;I;Q" or "IQScan2Range;min;max".
			 String[] data = values[0].split(";");
			 if (data[0].equals("IQScan") && data.length >2){
			 // Points whose |I| or |Q| is 600 or more are dropped, so value+600 stays inside the
			 // 1200-wide matrix; for example I=-12, Q=30 maps to matrix[588][630].
			 if (Math.abs(Integer.parseInt(data[2]))<600 && Math.abs(Integer.parseInt(data[3]))<600){
				// Each I/Q pair is plotted only the first time it is seen, whichever carrier sent
				// it, so repeated points do not grow the series.
				if (matrix[Integer.parseInt(data[2])+600][Integer.parseInt(data[3])+600]==0)
				{
					// The carrier index in data[1] picks the series, and so the colour.
					switch (CarrierType(Integer.parseInt(data[1]))){
					   case 0: mCurrentSeries.add(Integer.parseInt(data[2]), Integer.parseInt(data[3]));
					   break;
					   case 1:mCurrentPilots.add(Integer.parseInt(data[2]), Integer.parseInt(data[3]));
					   break;
					   case 2:mCurrentTPS.add(Integer.parseInt(data[2]), Integer.parseInt(data[3]));
					   break;
					}
					  
					mChart.repaint();
					mRenderer.setXLabels(10);
					mRenderer.setYLabels(10);
					matrix[Integer.parseInt(data[2])+600][Integer.parseInt(data[3])+600]++;
					// A new maximum on either coordinate sets all four limits to ±(absMaxValue+5);
					// for example a first point at I=40, Q=-12 gives both axes the range -45 to
					// 45.
					if (Math.abs(Integer.parseInt(data[2]))>absMaxValue){
						absMaxValue=Math.abs(Integer.parseInt(data[2]));
						mRenderer.setXAxisMin(-absMaxValue-5);
						mRenderer.setXAxisMax(absMaxValue+5);	
						mRenderer.setYAxisMin(-absMaxValue-5);
						mRenderer.setYAxisMax(absMaxValue+5);
					}
					if (Math.abs(Integer.parseInt(data[3]))>absMaxValue){
						absMaxValue=Math.abs(Integer.parseInt(data[3]));
						mRenderer.setXAxisMin(-absMaxValue-5);
						mRenderer.setXAxisMax(absMaxValue+5);	
						mRenderer.setYAxisMin(-absMaxValue-5);
						mRenderer.setYAxisMax(absMaxValue+5);
					}				
				}					
			 }
			}
			 else if (data[0].equals("IQScan2Range")){
				 // Only MaxPoint bounds the scan; MinPoint is used only in the timer's check for
				 // whether the range has arrived.
				 MinPoint=Integer.parseInt(data[1]);
				 MaxPoint=Integer.parseInt(data[2]);
			 }
			
		}
	}

}
