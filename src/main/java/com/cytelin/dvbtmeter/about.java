/*
 * Shows a help page in a WebView, loading the Polish asset page when the device language is "pl"
 * and the English page otherwise.
 */
package com.cytelin.dvbtmeter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import java.util.Locale;

public class about extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState){
	super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	 WebView przegladarka=findViewById(R.id.webView);
	 // Scrollbars are drawn over the content inside the view's padding.
	 przegladarka.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	 
	 Locale locale = Locale.getDefault();
	 
	 if(locale.getLanguage().equals("pl")) 
	 {
	    przegladarka.loadUrl("file:///android_asset/pl.html");
	 }
	 else
	 {
		 przegladarka.loadUrl("file:///android_asset/en.html");
	 }

}
}
