/*
 * Shows the stored total score on a full-screen page with a single return button. The total is
 * read once in onCreate, so it matches the preferences at the moment the page opens. finish()
 * hands control back to the screen that started this one.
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
import android.widget.TextView;

public class ScoreActivity extends Activity implements View.OnClickListener {

	Typeface fontGOTHIC;
	Typeface fontLOGO;
	
	TextView tvSLabel; 
	TextView tvTSLabel; 
	TextView tvTotalScore; 
	TextView tvReturn; 
				
	Button btnReturn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_score);
		
		fontGOTHIC = Typeface.createFromAsset(getAssets(), "fonts/GOTHIC.ttf");
		fontLOGO = Typeface.createFromAsset(getAssets(), "fonts/GZ8IHaLH.otf");
				
		tvSLabel = (TextView) findViewById(R.id.tvSLabel);
		tvSLabel.setTypeface(fontGOTHIC);
		tvTSLabel = (TextView) findViewById(R.id.tvTSLabel);
		tvTSLabel.setTypeface(fontGOTHIC);
		tvTotalScore = (TextView) findViewById(R.id.tvTotalScore);
		tvTotalScore.setTypeface(fontGOTHIC);
		tvTotalScore.setText(String.valueOf(loadTotalScore()));
		tvReturn = (TextView) findViewById(R.id.tvReturn);
		tvReturn.setTypeface(fontGOTHIC);
		
		btnReturn = (Button) findViewById(R.id.btnReturn);
		btnReturn.setOnClickListener(this);
		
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
	
	protected int loadTotalScore() {
        // Spells out the same file name and key as ResultActivity's APP_PREFERENCES and
        // SAVED_TOTAL_SCORE. Shows 0 when no total is stored.
        SharedPreferences sPref = getSharedPreferences("00x0111ns_settings", MODE_PRIVATE);
        int total = sPref.getInt("saved_total_score", 0);
        return total;
    }
}
