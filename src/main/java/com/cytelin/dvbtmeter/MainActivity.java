/*
 * Polls a TCP signal meter and shows its readings. onResume reads the "settings" preferences,
 * rebuilds the channel list and starts a ConnectTask whose TcpClient passes each received line to
 * onProgressUpdate. A Timer sends "GetData" once per second whenever mTcpClient is set. Choosing a
 * spinner entry sends "Tune <freq> <band>". Replies split on ';' fill labels, colours and progress
 * bars, and every third reply plays a tone whose pitch follows the level. mTcpClient, level and
 * quality are shared by the UI, timer and tone threads, and onPause stops the client and sets
 * mTcpClient to null.
 */
package com.cytelin.dvbtmeter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the spinner listener itself, so channel choices arrive in onItemSelected.
 */
public class MainActivity extends Activity implements AdapterView.OnItemSelectedListener {
	static String host = ""; 
	private TcpClient mTcpClient;
	TextView txtFrequency, txtSignalLock,txtInfo;
	TextView txtSL,txtSNR,txtpreBER,txtBER;	
	TextView SLtxt,SNRtxt,preBERtxt,BERtxt;
	TextView txtL,txtQ;
	ProgressBar levelBar, QualityBar;
	/**
	 * Peak level and quality since the last Tune, drawn as the bars' secondary progress.
	 */
	int maxLevel=0, maxQuality=0;
	/**
	 * Latest percentages kept as decimal text. Every reader calls Integer.parseInt on them, so
	 * they must stay integer strings. The tone thread reads level too.
	 */
	static String level = "0";
	static String quality = "0";		
	TextView txtIP, txtSEND, txtRECEIVE,RUtxt;
	static boolean isConnected = false;
	Spinner channels_select;
	ArrayAdapter<String> adapter;
	ArrayList<String> ch;
	SoundPool sp;
	int two_hz, eight_hz;
	/**
	 * Counts replies that have at least two fields and drives the every-third-reply tone.
	 */
	int licznik=0;
	/**
	 * Set true by a SignalInfo reply and false by a shortInfo reply. The constellation menu item
	 * opens SignalAnalyser only when it is true.
	 */
	boolean constellations = false;
	int selected_raster;
	/**
	 * Spinner index saved in onPause and restored in onResume.
	 */
	int selected_position;
	String bandwidth;
	Resources res;
	
    final int duration = 1;
    final int sampleRate = 8000;
    /**
     * At 8000 samples per second, 4000 samples last half a second. generatedSnd holds two bytes
     * per sample.
     */
    final int numSamples = 4000;
    final double sample[] = new double[numSamples];
    final double freqOfTone = 440;
    final byte generatedSnd[] = new byte[2 * numSamples];
    /**
     * Created while the activity is built on the main thread, so runnables posted to it run there.
     */
    Handler handler = new Handler();
	
    Timer timer;
    Timer timer1;	
    
    /**
     * Rows hold [0] frequency in kHz (divided by 1000 for the MHz label), [1] bandwidth and [2]
     * channel name. There are 100 rows, so a raster file can have at most 100 lines.
     */
    String[][] channels;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);	
        SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
        host=settings.getString("host", "127.0.0.1");  
        bandwidth=settings.getString("bandwidth", "8");  
        // Raster 1 selects dvbt_europe in setChannelRaster.
        selected_raster=settings.getInt("raster", 1); //europe(dvb-t)
        selected_position=settings.getInt("selected_position", 0);  
				
		txtFrequency=findViewById(R.id.txtFreq);	
		txtSignalLock=findViewById(R.id.txtSignalLock);	
		txtInfo=findViewById(R.id.txtInfo);	
		txtSL=findViewById(R.id.txtSL);	
		txtSNR=findViewById(R.id.txtSNR);
		txtpreBER=findViewById(R.id.txtpreBER);
		txtBER=findViewById(R.id.txtBER);
		txtL=findViewById(R.id.txtL);
		txtQ=findViewById(R.id.txtQ);
		levelBar=findViewById(R.id.txtLevelBar);
		QualityBar=findViewById(R.id.txtQualityBar);			
		txtIP=findViewById(R.id.txtIP);	
		txtSEND=findViewById(R.id.txtSEND);
		txtRECEIVE=findViewById(R.id.txtRECEIVE);
		SLtxt=findViewById(R.id.SLtxt);	
		SNRtxt=findViewById(R.id.SNRtxt);
		preBERtxt=findViewById(R.id.preBERtxt);
		BERtxt=findViewById(R.id.BERtxt);
		RUtxt=findViewById(R.id.txtRU);		
				
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
        sp = new SoundPool(5,AudioManager.STREAM_MUSIC,0);
        two_hz = sp.load(this, R.raw.two_hz,1);
        eight_hz = sp.load(this, R.raw.eight_hz,1);
        
        txtIP.setText("IP: "+host);         
        // Must be allocated before setChannelRaster writes into it.
        channels = new String[100][3];
        ch= new ArrayList<String>();
     	// pos is the number of lines read, and only rows 0..pos-1 are filled. For example, a row
     	// "474000" is labelled "474.0 MHz".
     	int pos = setChannelRaster(selected_raster);
     	res=getResources();
     	for (int i=0;i<pos;i++){
     		ch.add(res.getString(R.string.channel)+channels[i][2]+" - "+Double.parseDouble(channels[i][0])/1000 + " MHz");	
     	}
     	
     	// The adapter wraps ch itself, so onResume can refill ch in place and reuse the same
     	// adapter.
     	adapter = new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_spinner_item, ch);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        channels_select = findViewById(R.id.spinner_channel);
        channels_select.setAdapter(adapter);
        channels_select.setOnItemSelectedListener(this);  
        
        timer = new Timer();
        timer.schedule(new TimerTask() {        		
     	@Override
        public void run() {
         // Copied to a local because onPause may set mTcpClient to null between the check and the
         // call on this timer thread.
         TcpClient client = mTcpClient;
         if (client!= null) {
         	client.sendMessage("GetData");
         	doSEND();
             }
         }
        }, 0, 1000);
	}	
	@Override	
	protected void onResume(){
		
        // Reloaded here so preference changes made while paused take effect.
        SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
        host=settings.getString("host", "127.0.0.1"); 
        bandwidth=settings.getString("bandwidth", "8");
        selected_raster=settings.getInt("raster", 1);
        selected_position=settings.getInt("selected_position", 0);	
        
        int pos = setChannelRaster(selected_raster);
        
        ch.clear();
     	for (int i=0;i<pos;i++){
     		ch.add(res.getString(R.string.channel)+channels[i][2]+" - "+Double.parseDouble(channels[i][0])/1000 + " MHz");	
     	}
     	// Setting the same adapter again makes the spinner show the refilled list.
     	channels_select.setAdapter(adapter);
     	// A position saved under a longer raster can be past the end of the new list, so it is
     	// restored only when in range.
     	if(selected_position<pos)
     		channels_select.setSelection(selected_position);
     	
		// A new connection is opened on each resume. onPause stops the previous one.
		new ConnectTask().execute("");	
		txtIP.setText("IP: "+host);
		super.onResume();
	}
	
	@Override
	protected void onPause(){
		super.onPause();
        SharedPreferences temp = getSharedPreferences("settings", MODE_PRIVATE);
        SharedPreferences.Editor editor = temp.edit();
        // Saved so the next onResume reselects the same channel.
        editor.putInt("selected_position", selected_position);
        editor.commit();
        
        // Setting mTcpClient to null makes the timer and Tune skip sending. If there was no client
        // at all, the activity finishes instead.
        if (mTcpClient != null) {
             mTcpClient.stopClient();
             mTcpClient = null;
        }
        else
        	finish();  
        sp.stop(two_hz);
        sp.stop(eight_hz);        
	}
	
	@Override
	protected void onDestroy(){
		// The timer is cancelled before the SoundPool is released, so no more polls run against a
		// dead activity.
		timer.cancel();
		sp.release();
		super.onDestroy();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Three independent checks, and every item returns false.
		if (item.getItemId() == R.id.settings) {
			Intent gotoNextActivity = new Intent(this, settings.class);
			startActivity(gotoNextActivity);
		}
		if (item.getItemId() == R.id.constellation) {
			if(constellations){
				Intent gotoNextActivity = new Intent(this, SignalAnalyser.class);
				startActivity(gotoNextActivity);
			}else{
				Toast.makeText(getApplicationContext(), res.getString(R.string.const_not_supported), Toast.LENGTH_SHORT).show();
			}
		}
		if (item.getItemId() == R.id.about) {
			Intent gotoNextActivity = new Intent(this, about.class);
			startActivity(gotoNextActivity);
		}
		return false;
	}
	
	/**
	 * Flashes SEND green for 250 ms. The sleep runs on a new thread and both colour changes are
	 * posted to the UI thread, so the UI thread never sleeps.
	 */
	private void doSEND() {
        new Thread(new Runnable() {
            public void run() {
            	
                runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                    	 txtSEND.setTextColor(Color.GREEN);                          
                     }
                });
                
                try {
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                   	 txtSEND.setTextColor(Color.LTGRAY);                          
                    }
               });
                
            }
        }).start();
	}
	
	/**
	 * Same 250 ms flash for RECEIVE in red, once per received reply.
	 */
	private void doRECEIVE() {
        new Thread(new Runnable() {
            public void run() {
            	
                runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                    	 txtRECEIVE.setTextColor(Color.RED);                          
                     }
                });
                
                try {
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                   	 txtRECEIVE.setTextColor(Color.LTGRAY);                          
                    }
               });
                
            }
        }).start();
	}	
	
	public class ConnectTask extends AsyncTask<String, String, TcpClient> {
		@Override
		protected TcpClient doInBackground(String... message) {
			// we create a TcpClient object and run it
			mTcpClient = new TcpClient(new TcpClient.OnMessageReceived() {
				@Override
				// here the messageReceived method is implemented
				public void messageReceived(String message) {
					// this method calls the onProgressUpdate
					publishProgress(message);
				}
			});
			mTcpClient.run();
			// The result is null and onPostExecute is not overridden.
			return null;
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);		
			// Field 0 picks the layout. Replies with fewer than two fields are dropped entirely,
			// and do not advance the tone counter either.
			String[] data=values[0].split(";");			
			doRECEIVE();			
			if(data.length >=2){	
			if(data[0].equals("SignalInfo")){
				// onProgressUpdate already runs on the UI thread, so runOnUiThread runs this at
				// once and level and quality are updated before the tone check below.
				runOnUiThread(new Runnable() {
		                @Override
		                public void run() {
		                	txtSL.setTextColor(Color.WHITE);
		               		constellations = true;
		    				// SignalInfo fields: 1 lock flag, 2 frequency, 3 bandwidth, 4 system,
		    				// 5 constellation, 6 FEC, 7 guard interval, 8 preBER, 9 BER, 10 SNR,
		    				// 11 dBµV level, 12 level %, 13 quality %, 14 the RUtxt text. A locked
		    				// reply needs all 15 fields.
		    				txtFrequency.setText(res.getString(R.string.frequency)+data[2]+" MHz"+" @ "+data[3]+" MHz");                                        
		                   	if(data[1].equals("Y")){
		                   		txtSignalLock.setText(res.getString(R.string.signal_lock));
		                	txtSignalLock.setTextColor(Color.GREEN);	                	
		                	txtInfo.setText(data[4]+"@"+data[5]+", FEC: "+data[6]+", GI:"+data[7]);

		    				double BER = Double.parseDouble(data[9]);
		    				double preBER = Double.parseDouble(data[8]);
		    				
		    				txtSNR.setText(String.format("%.1f", Double.parseDouble(data[10]))+" dB" );
		    				txtBER.setText(String.format("%6.3E", BER));
		    				txtpreBER.setText(String.format("%6.3E", preBER));
		    						
		    				txtL.setText(data[12]+"%");
		    				txtQ.setText(data[13]+"%");
		    				level=data[12];
		    				quality=data[13];
		    				
		    				RUtxt.setText(data[14]);
		    				
		    				// getSNR returns -1 unless the system is DVB-T, which leaves the SNR
		    				// colour unchanged. Example: 64QAM at 2/3 gives 17.1, so an SNR of
		    				// 19.0 is 1.9 dB above it and turns yellow.
		    				double minSNR=getSNR(data[4],data[5],data[6],1);
		    				double realSNR=Double.parseDouble(data[10]);
		    				if(minSNR!=-1)
		    				{	
		    					if(realSNR<minSNR)
		    						txtSNR.setTextColor(Color.RED);
		    					else if(realSNR-minSNR<=3)
		    						txtSNR.setTextColor(Color.YELLOW);
		    					else if(realSNR-minSNR>3)
		    						txtSNR.setTextColor(Color.GREEN);
		    				}
		    				
		    				// Example: a preBER of 5E-5 falls in the middle band and is shown
		    				// yellow.
		    				if(preBER<0.000001)
		    					txtpreBER.setTextColor(Color.GREEN);
		    				else if(preBER>=0.000001	&&	preBER<=0.001)
		    						txtpreBER.setTextColor(Color.YELLOW);
		    					else if(preBER>0.001)
		    						txtpreBER.setTextColor(Color.RED);
		    					
		    				// BER uses lower limits than preBER: below 1E-8 is green, and above
		    				// 1E-4 is red.
		    				if(BER<0.00000001)
		    					txtBER.setTextColor(Color.GREEN);
		    				else if(BER>=0.00000001	&&	BER<=0.0001)
		    					txtBER.setTextColor(Color.YELLOW);
		    					else if(BER>0.0001)
		    						txtBER.setTextColor(Color.RED);									
		                   	}else{
		                   		// Without lock, only fields 12 and 13 are read after field 3, so
		                   		// 14 fields are enough.
		                   		txtSignalLock.setText(res.getString(R.string.no_signal_lock));
		                   		txtInfo.setText("");
		                   		txtSignalLock.setTextColor(Color.RED);		                   		
				                txtpreBER.setText("---");
				        		txtSNR.setText("---");
				        		txtBER.setText("---");
				        		RUtxt.setText("---");
				        		txtpreBER.setTextColor(Color.WHITE);
				        		txtBER.setTextColor(Color.WHITE);
				        		txtSNR.setTextColor(Color.WHITE);
				        		
		                   		txtL.setText(data[12]+"%");
					            txtQ.setText(data[13]+"%");
								level=data[12];
								quality=data[13];
		                   	}
					        // 60 and above is green, 30 to 59 is yellow, and below 30 is red. The
					        // same bands apply to quality.
					        if(Integer.parseInt(level)>=60)
					        	txtL.setTextColor(Color.GREEN);
					        else if(Integer.parseInt(level)>=30)
					        	txtL.setTextColor(Color.YELLOW);
					        else
					        	txtL.setTextColor(Color.RED);
					        if(Integer.parseInt(quality)>=60)
					        	txtQ.setTextColor(Color.GREEN);
					        else if(Integer.parseInt(quality)>=30)
					        	txtQ.setTextColor(Color.YELLOW);
					        else
					        	txtQ.setTextColor(Color.RED);
					        
					        // Peaks only rise here. Tune resets them to zero.
					        if(Integer.parseInt(level)>maxLevel) maxLevel=Integer.parseInt(level);
					        if(Integer.parseInt(quality)>maxQuality) maxQuality=Integer.parseInt(quality);					        
					        					        
							// Signal levels of 40 dBµV or less are shown as "---".
							if(Double.parseDouble(data[11])>40){
								txtSL.setText(String.format("%.1f", Double.parseDouble(data[11]))+" dB\u00B5V");
							}else{
								txtSL.setText("---");
							}
							
							levelBar.setProgress(Integer.parseInt(level));
							levelBar.setSecondaryProgress(maxLevel);
					        QualityBar.setProgress(Integer.parseInt(quality));	
					        QualityBar.setSecondaryProgress(maxQuality);
					        
					        txtSignalLock.setVisibility(View.VISIBLE);
					        txtInfo.setVisibility(View.VISIBLE);
					        txtSL.setVisibility(View.VISIBLE);
							txtSNR.setVisibility(View.VISIBLE);
							txtBER.setVisibility(View.VISIBLE);
							txtpreBER.setVisibility(View.VISIBLE);
							SLtxt.setVisibility(View.VISIBLE);
							SNRtxt.setVisibility(View.VISIBLE);
							BERtxt.setVisibility(View.VISIBLE);
							preBERtxt.setVisibility(View.VISIBLE);
						}		                
	             }); 
		}else if(data[0].equals("shortInfo")){
					runOnUiThread(new Runnable() {
			                @Override
			                public void run() {
			                	constellations = false;
                                // shortInfo fields: 1 frequency, 2 bandwidth, 3 raw level, 4 raw
                                // quality, 5 the RUtxt text.
                                txtFrequency.setText(res.getString(R.string.frequency)+data[1]+" MHz"+" @ "+data[2]+" MHz");												
			    				RUtxt.setText(data[5]);
								if(Integer.parseInt(data[3])>1000 )
								{
									// Integer division, so a raw value of 75000 gives 75.
									level=String.valueOf(Integer.parseInt(data[3])/1000);									
								}
								else if(Integer.parseInt(data[3])>-65536 && Integer.parseInt(data[3])<1)
								{
									// map a negative raw level onto 0..100 percent
									level=String.valueOf((int)(Integer.parseInt(data[3])/655.35+100));									
								}else{
									// Values from 1 to 1000, or at or below -65536, pass through
									// unchanged.
									level=data[3];
								}
								// Only quality values above 1000 are scaled. Negative quality is
								// used as is.
								if(Integer.parseInt(data[4])>1000 )
								{									
									quality=String.valueOf(Integer.parseInt(data[4])/1000);									
								}
								else
								{
									quality=data[4];
								}												
								
			                	if(Integer.parseInt(level)>=60)
						        	txtL.setTextColor(Color.GREEN);
						        else if(Integer.parseInt(level)>=30)
						        	txtL.setTextColor(Color.YELLOW);
						        else
						        	txtL.setTextColor(Color.RED);
						        if(Integer.parseInt(quality)>=60)
						        	txtQ.setTextColor(Color.GREEN);
						        else if(Integer.parseInt(quality)>=30)
						        	txtQ.setTextColor(Color.YELLOW);
						        else
						        	txtQ.setTextColor(Color.RED);
						        					        					        
						        if(Integer.parseInt(level)>maxLevel) maxLevel=Integer.parseInt(level);
						        if(Integer.parseInt(quality)>maxQuality) maxQuality=Integer.parseInt(quality);
						        

			                	txtL.setText(level+"%");
					            txtQ.setText(quality+"%");
								levelBar.setProgress(Integer.parseInt(level));
								levelBar.setSecondaryProgress(maxLevel);
								QualityBar.setProgress(Integer.parseInt(quality));
								QualityBar.setSecondaryProgress(maxQuality);
								
								// Fields this reply lacks are set to "not supported" and then
								// hidden below.
								txtSignalLock.setText(res.getString(R.string.signal_lock)+": "+res.getString(R.string.not_supported));
								txtInfo.setText(res.getString(R.string.additional_info)+": "+res.getString(R.string.not_supported));
								txtSL.setText(res.getString(R.string.not_supported));
								txtSNR.setText(res.getString(R.string.not_supported));
								txtBER.setText(res.getString(R.string.not_supported));
								txtpreBER.setText(res.getString(R.string.not_supported));
								
								txtSignalLock.setVisibility(View.INVISIBLE);
								txtInfo.setVisibility(View.INVISIBLE);
								txtSL.setVisibility(View.INVISIBLE);
								txtSNR.setVisibility(View.INVISIBLE);
								txtBER.setVisibility(View.INVISIBLE);
								txtpreBER.setVisibility(View.INVISIBLE);
								SLtxt.setVisibility(View.INVISIBLE);
								SNRtxt.setVisibility(View.INVISIBLE);
								BERtxt.setVisibility(View.INVISIBLE);
								preBERtxt.setVisibility(View.INVISIBLE);
			                }
					 }); 		
					}//shortInfo
			// The counter goes 0→1→2 on the first two replies, and the third resets it and may
			// play a tone.
			if(licznik==2){
				licznik=0;						
				// Requiring both values to be at least 30 keeps hz = level*10 between 300 and
				// 1000.
				if(Integer.parseInt(level)>=30	&&	Integer.parseInt(quality)>=30)
				{				
					Thread thread = new Thread(new Runnable() {
			            public void run() {	
			            	// genTone runs off the UI thread, and handler then posts playSound
			            	// back to the main thread.
			            	genTone(Integer.parseInt(level)*10);				            	
				            	handler.post(new Runnable() {				                     
				                    public void run() {				          
				                    	playSound(Integer.parseInt(level)*10);
				                   }
				                });							            	
			            }
			        });
					
			        thread.start();
				}
			}else
			{
				licznik++;
			}
			}
		}//progress
	}
	/**
	 * sampleRate/hz is integer division, so hz 300 gives 26 samples per cycle, which is about
	 * 307.7 Hz. An hz of 0 would throw ArithmeticException, but callers pass at least 300.
	 */
	void genTone(int hz){
        // fill out the array
        for (int i = 0; i < numSamples; ++i) {
            sample[i] = Math.sin(2 * Math.PI * i / (sampleRate/hz));
        }

        // convert to 16 bit pcm sound array
        // assumes the sample buffer is normalised.
        int idx = 0;
        // sin stays within [-1, 1], so multiplying by 32767 always fits in a short.
        for (final double dVal : sample) {
            // scale to maximum amplitude
            final short val = (short) ((dVal * 32767));
            // in 16 bit wav PCM, first byte is the low order byte
            generatedSnd[idx++] = (byte) (val & 0x00ff);
            generatedSnd[idx++] = (byte) ((val & 0xff00) >>> 8);
        }
	}
        
	/**
	 * Picks one of two loaded samples and sets SoundPool's playback rate from hz. For example, hz
	 * 350 plays two_hz at 1.75, and hz 1000 plays eight_hz at 1.25. Over 300–1000, the rates stay
	 * within SoundPool's 0.5–2.0 range.
	 */
	void playSound(int hz){
	      sp.stop(two_hz);
	      sp.stop(eight_hz);
	      if(hz<400)
	      {
		      double rate =(double)hz/200;
		      sp.play(two_hz, 1, 1, 0, 0, (float)rate);
	      }else{
		      double rate =(double)hz/800;
		      sp.play(eight_hz, 1, 1, 0, 0, (float)rate);
	      }
		}	
	
    /**
     * Raster 0 to 3 choose a raw channel file, and any other value falls back to dvbt_europe. The
     * method fills channels from row 0 and returns the number of rows written.
     */
    int setChannelRaster(int dt){
    	InputStream inputStream;
		switch (dt) {
			case 0:
				inputStream = getResources().openRawResource(R.raw.atsc_america);
				break;
			case 1:
				inputStream = getResources().openRawResource(R.raw.dvbt_europe);				
				break;
			case 2:
				inputStream = getResources().openRawResource(R.raw.dvbt_australia);				
				break;
			case 3:			
				inputStream = getResources().openRawResource(R.raw.isbd);						
				break;
			default:
				inputStream = getResources().openRawResource(R.raw.dvbt_europe);
				break;
		}
		int i=0;
		try {
			BufferedReader reader = new BufferedReader(
			new InputStreamReader(inputStream));
			String line;
			// each line: frequency,bandwidth,channel name
			while (( line = reader.readLine()) != null)
			{
				// Each line needs at least three comma-separated fields, or indexing RowData
				// throws.
				String[] RowData = line.split(",");
				channels[i][0]=RowData[0];
				channels[i][1]=RowData[1];
				channels[i][2]=RowData[2];				
				i++;
			}
			reader.close();
		}
		catch(IOException e){
			e.printStackTrace();
		}
		// On an IOException, the count of rows read so far is still returned.
		return i;		
	}	
    
    /**
     * Sends nothing while no client exists. A sent Tune zeroes the peak markers so they track the
     * new channel only.
     */
    void Tune(String freq, String band){
    	String message="Tune "+freq+" "+band;
 		if(mTcpClient!=null	){
			mTcpClient.sendMessage(message);
			maxLevel=0;
			maxQuality=0;
		}
    }
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	    // ArrayAdapter reports an item's position as its id, so id indexes channels directly.
	    selected_position=(int) id;
	    Tune(channels[(int)id][0],channels[(int)id][1]);			
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}	
	double getSNR(String transmission, String constellation, String FEC, int fixRxMobile){
		// Rows come in blocks of five per constellation (QPSK 0–4, 16QAM 5–9, 64QAM 10–14), with
		// FEC 1/2 to 7/8 inside each block. fixRxMobile chooses the column.
		Double[][] SNR = {
				{3.1, 3.6, 5.4},{4.9, 5.7, 8.4},{5.9, 6.8, 10.7},{6.9, 8.0, 13.1},{7.7, 8.7, 16.3},
				{8.8, 9.6, 11.2},{11.1, 11.6, 14.2},{12.5, 13.0, 16.7},{13.5, 14.4, 19.3},{13.9, 15.0, 22.8},
				{14.4, 14.7, 16.0},{16.5, 17.1, 19.3},{18.0, 18.6, 21.7},{19.3, 20.0, 25.3},{20.1, 21.0, 27.9}
				};
		Double minSNR=-1.0;
		int qam=0;
		if(transmission.equals("DVB-T"))
		{			
			if (constellation.equals("QPSK")) qam=0;
			else if (constellation.equals("16QAM")) qam=5;
			else if (constellation.equals("64QAM")) qam=10;
			// An unrecognised constellation or FEC adds nothing, so it falls back to the QPSK or
			// 1/2 entry.
			if (FEC.equals("1/2")) qam+=0;
			else if (FEC.equals("2/3")) qam+=1;
			else if (FEC.equals("3/4")) qam+=2;
			else if (FEC.equals("5/6")) qam+=3;
			else if (FEC.equals("7/8")) qam+=4;
			// Example: 16QAM (5) with 3/4 (+2) gives row 7, and column 1 holds 13.0.
			minSNR=SNR[qam][fixRxMobile];
		}
		return minSNR;
	}
}
