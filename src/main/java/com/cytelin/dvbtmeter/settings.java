package com.cytelin.dvbtmeter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

public class settings extends Activity implements AdapterView.OnItemSelectedListener{
	EditText editIP;
	String host="";
	String bw;
	/**
	 * Raster spinner choice, stored as the item id that the spinner reports.
	 */
	Integer position;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		
		SharedPreferences SPfile = getSharedPreferences("settings",MODE_PRIVATE);
				
		host=SPfile.getString("host","127.0.0.1");
		// bw is only loaded here and written back on save; nothing in this screen changes it.
		bw=SPfile.getString("bandwidth","8");
		position=SPfile.getInt("raster",1);
		
		editIP=findViewById(R.id.editIP);
		editIP.setText(host);
		
		Spinner spinner = findViewById(R.id.spinner_channel_raster);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.channel_raster, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(this);
		spinner.setSelection(position);
		
		Button save=findViewById(R.id.save);
		save.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					host=editIP.getText().toString();
					SharedPreferences storage = getSharedPreferences("settings", MODE_PRIVATE);
					SharedPreferences.Editor storageEditor = storage.edit();
					storageEditor.putString("host",host);
					storageEditor.putString("bandwidth",bw);
					storageEditor.putInt("raster", position);
					// commit writes to storage synchronously before finish closes the activity.
					storageEditor.commit();
					finish();
			}
		} );
	}


	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		
		// ArrayAdapter reports each item's position as its id, so this equals pos.
		position=(int)id;
	}
	/**
	 * Leaves position unchanged when nothing is selected.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
}
