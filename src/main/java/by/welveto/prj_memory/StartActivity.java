/*
 * Main menu that opens level selection, the score page or the settings page, and applies the
 * custom fonts to the logo and buttons.
 */
package by.welveto.prj_memory;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class StartActivity extends Activity implements View.OnClickListener {  

    Typeface fontGOTHIC;
	Typeface fontLOGO;
	TextView tvLogo; 
	
	Button btnPlay;
	Button btnScore;		
	Button btnSetting;	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		
		fontGOTHIC = Typeface.createFromAsset(getAssets(), "fonts/GOTHIC.ttf");
		fontLOGO = Typeface.createFromAsset(getAssets(), "fonts/GZ8IHaLH.otf");
		
		tvLogo = (TextView) findViewById(R.id.tvLogo);
		tvLogo.setTypeface(fontLOGO);
		
		btnPlay = (Button) findViewById(R.id.btnPlay);
		btnPlay.setOnClickListener(this);
		btnScore = (Button) findViewById(R.id.btnScore);
		btnScore.setOnClickListener(this);
		btnSetting = (Button) findViewById(R.id.btnSetting);
		btnSetting.setOnClickListener(this);
		
		btnPlay.setTypeface(fontGOTHIC);
		btnScore.setTypeface(fontGOTHIC);
		btnSetting.setTypeface(fontGOTHIC);
	}
	  
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {			
		
		// Play finishes the menu, so it is not left on the stack. ResultActivity's Menu button
		// creates a new one instead.
		case R.id.btnPlay:
			Intent intLevel = new Intent(this, LevelActivity.class);
			startActivity(intLevel);	
			finish();
		break;
		
		// Score and Settings keep the menu open beneath them, so their own finish() returns here.
		case R.id.btnScore:
			Intent intScore = new Intent(this, ScoreActivity.class);
			startActivity(intScore);	
		break; 
		
		case R.id.btnSetting:
			Intent intSetting = new Intent(this, SettingsActivity.class);
			startActivity(intSetting);	
		break; 
		
		default:
		break;
		}
	}	
}
