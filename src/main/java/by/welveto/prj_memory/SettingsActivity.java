/*
 * Lets the player set a sound volume on a SeekBar and keeps it in shared preferences. onCreate
 * restores the bar from the stored value, and onPause writes the bar's current progress back. The
 * SeekBar callbacks do nothing. The same preferences file also holds the total score that the
 * other screens read.
 */
package by.welveto.prj_memory;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

public class SettingsActivity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	public static final String APP_PREFERENCES = "00x0111ns_settings";
	
	Typeface fontGOTHIC;
	Typeface fontLOGO;
	
	TextView tvSLabel; 
	TextView tvOff; 
	TextView tvOn;
	TextView tvReturn; 
				
	Button btnReturn;
	SeekBar sbVolume;
	
	SharedPreferences sPref;
	final String SAVED_SOUND_VOLUME = "saved_sound_volume";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_settings);
		
		fontGOTHIC = Typeface.createFromAsset(getAssets(), "fonts/GOTHIC.ttf");
		fontLOGO = Typeface.createFromAsset(getAssets(), "fonts/GZ8IHaLH.otf");
		
		tvSLabel = (TextView) findViewById(R.id.tvSLabel);
		tvSLabel.setTypeface(fontGOTHIC);
		tvOff = (TextView) findViewById(R.id.tvOff);
		tvOff.setTypeface(fontGOTHIC);
		tvOn = (TextView) findViewById(R.id.tvOn);
		tvOn.setTypeface(fontGOTHIC);
		tvReturn = (TextView) findViewById(R.id.tvReturn);
		tvReturn.setTypeface(fontGOTHIC);
		
		btnReturn = (Button) findViewById(R.id.btnReturn);
		btnReturn.setOnClickListener(this);
		
		sbVolume = (SeekBar) findViewById(R.id.sbVolume);	
		sbVolume.setOnSeekBarChangeListener(this);
		// Loading and setting undo each other: the stored progress is divided by 10 and then
		// multiplied back. With nothing stored, the default 1 becomes 0.1 and then progress 1. The
		// int cast drops any fraction.
		sbVolume.setProgress((int) (loadSoundVolume() * 10));
		
	}
	
	@Override
	public void onClick(View v) {
				
		switch (v.getId()) {
		
		case R.id.btnReturn:
			finish();	
		break; 
		
		default:
		break;
		}
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
	
	@Override
	protected void onPause() {	
		super.onPause();
		// The volume is written only here. The SeekBar callbacks are empty, so dragging saves
		// nothing until the activity is paused, which comes before the system may kill it.
		saveSoundVolume();
	}
	
	/**
	 * Stores the raw progress integer, not the float that loadSoundVolume returns. commit writes
	 * synchronously, so the value is saved before onPause returns.
	 */
	protected void saveSoundVolume() {
        sPref = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(SAVED_SOUND_VOLUME, sbVolume.getProgress());
        ed.commit();
    }
	
	/**
	 * Returns the stored progress as tenths, so 5 gives 0.5. Callers that need the bar position
	 * multiply by 10 again.
	 */
	protected float loadSoundVolume() {
        sPref = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
        int volume = sPref.getInt(SAVED_SOUND_VOLUME, 1);
        return volume / 10f;
    }
}
