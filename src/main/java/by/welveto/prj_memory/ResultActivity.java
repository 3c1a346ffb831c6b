/*
 * Shows the outcome of a finished level and the player's progress across levels. onCreate binds
 * the views and fonts and reads the level, score and clock text from the intent extras. It then
 * calls setResultsNSource, which adds the stored total score and lights up to three brain icons
 * from it. An interstitial ad is requested at creation and shown from onReceiveAd once it loads.
 * Each button and the Back key start a fresh activity and finish this one, so this screen does not
 * stay on the stack.
 */
package by.welveto.prj_memory;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

public class ResultActivity extends Activity implements View.OnClickListener, AdListener {   
 
	/**
	 * Same preferences file name that ScoreActivity and SettingsActivity use. All three must
	 * match, or the total score and the volume are not found.
	 */
	public static final String APP_PREFERENCES = "00x0111ns_settings";
	
    private InterstitialAd adPages;    
    
    Typeface fontGOTHIC;
	Typeface fontLOGO;
	TextView tvLogo; 	
	TextView tvSLabel; 
	TextView tvScore;
	TextView tvClock;
	TextView imgLevel;
	TextView tvReturn; 
	TextView tvResults; 
	TextView tvResClock; 
	TextView tvResSLabel;
	TextView tvResScore; 
	TextView tvResTSLabel;
	TextView tvResTotalScore; 
	TextView tvMenu;
	Button btnMenu;
		
	Button btnReturn;
	Button btnNext;
	TextView imgBrain1;
	TextView imgBrain2;
	TextView imgBrain3;
		
	int game_start_level;
    int game_score_level;
    String game_clock_level;      
    
    SharedPreferences sPref;	
	final String SAVED_TOTAL_SCORE = "saved_total_score";
	
	Intent intMenu;
	Intent intLevel;
	
	/**
	 * Four slots so the icons can be addressed as 1 to 3, matching brain counts; slot 0 is never
	 * filled or read.
	 */
	TextView arr_brain[] = new TextView[4];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
				
		adPages = new InterstitialAd(this,  "YOUR_AD_UNIT_ID");      
        AdRequest adRequestPages = new AdRequest();    
        // The emulator and the listed device receive test ads. The loaded ad is shown only from
        // onReceiveAd.
        adRequestPages.addTestDevice(AdRequest.TEST_EMULATOR);
        adRequestPages.addTestDevice("YOUR_TEST_DEVICE_ID");
        adPages.loadAd(adRequestPages);
        adPages.setAdListener(this);
        
        fontGOTHIC = Typeface.createFromAsset(getAssets(), "fonts/GOTHIC.ttf");
		fontLOGO = Typeface.createFromAsset(getAssets(), "fonts/GZ8IHaLH.otf");		
		
		tvLogo = (TextView) findViewById(R.id.tvLogo);
		tvLogo.setTypeface(fontLOGO);
		tvSLabel = (TextView) findViewById(R.id.tvSLabel);
		tvSLabel.setTypeface(fontGOTHIC);
		tvScore = (TextView) findViewById(R.id.tvScore);
		tvScore.setTypeface(fontGOTHIC);
		tvClock = (TextView) findViewById(R.id.tvClock);
		tvClock.setTypeface(fontGOTHIC);
		imgLevel = (TextView) findViewById(R.id.imgLevel); 
		tvMenu = (TextView) findViewById(R.id.tvMenu);
		tvMenu.setTypeface(fontGOTHIC);
		tvReturn = (TextView) findViewById(R.id.tvReturn);
		tvReturn.setTypeface(fontGOTHIC);		
		tvResults = (TextView) findViewById(R.id.tvResults);
		tvResults.setTypeface(fontGOTHIC);
		tvResClock = (TextView) findViewById(R.id.tvResClock);
		tvResClock.setTypeface(fontGOTHIC);
		tvResSLabel = (TextView) findViewById(R.id.tvResSLabel);
		tvResSLabel.setTypeface(fontGOTHIC);
		tvResScore = (TextView) findViewById(R.id.tvResScore);
		tvResScore.setTypeface(fontGOTHIC);
		tvResTSLabel = (TextView) findViewById(R.id.tvResTSLabel);
		tvResTSLabel.setTypeface(fontGOTHIC);
		tvResTotalScore = (TextView) findViewById(R.id.tvResTotalScore);
		tvResTotalScore.setTypeface(fontGOTHIC);
		
		imgBrain1 = (TextView) findViewById(R.id.imgBrain1);
		imgBrain2 = (TextView) findViewById(R.id.imgBrain2);
		imgBrain3 = (TextView) findViewById(R.id.imgBrain3);
			
		arr_brain[1] = imgBrain1;
		arr_brain[2] = imgBrain2;
		arr_brain[3] = imgBrain3;
						
		btnReturn = (Button) findViewById(R.id.btnReturn);
		btnReturn.setOnClickListener(this);
		btnMenu = (Button) findViewById(R.id.btnMenu);
		btnMenu.setOnClickListener(this);
		btnNext = (Button) findViewById(R.id.btnNext);
		btnNext.setOnClickListener(this);
		
		Intent intPlayed = getIntent();
        game_start_level = intPlayed.getIntExtra("game_start_level", 0);
        game_score_level = intPlayed.getIntExtra("game_score_level", 0);
        game_clock_level = intPlayed.getStringExtra("game_clock_level");

        // The drawable is looked up by name at run time, so level 2 gives lvl_2_img. A missing
        // level extra defaults to 0 and gives lvl_0_img. getIdentifier returns 0 when no such
        // drawable exists, which leaves the view with no background.
        imgLevel.setBackgroundResource(getResources().getIdentifier("lvl_"+game_start_level+"_img" , "drawable", getPackageName()));
        
        tvScore.setText(String.valueOf(game_score_level));
        tvClock.setText(game_clock_level);
        
        // Must run after the extras are read, since the brain count depends on game_start_level.
        setResultsNSource();
        
        // Built once and reused by onClick and onBackPressed. Neither intent carries extras.
        intMenu = new Intent (this, StartActivity.class);
    	intLevel = new Intent (this, LevelActivity.class);

	}

	@Override
	protected void onDestroy() {	
		
		super.onDestroy();		
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {			
		
		case R.id.btnMenu:
			
			startActivity(intMenu);	
			finish();				
		break;
		
		case R.id.btnReturn:
			startActivity(intLevel);	
			finish();
		break; 
		
		case R.id.btnNext:
			startActivity(intLevel);	
			finish();
		break; 
				
		default:
		break;
		}	
	}
	
	/**
	 * Reads the running total, or 0 when none is stored. This screen only reads it and never
	 * writes it.
	 */
	protected int loadTotalScore() {
        sPref = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
        int total = sPref.getInt(SAVED_TOTAL_SCORE, 0);
        return total;
    }
	
	/**
	 * Examples: total 450 on level 2 gives 4 brains, minus 3 for level 1, so icon 1 lights. Total
	 * 1000 on level 1 gives 10, capped to 3. Total 250 on level 2 gives 2 minus 3, which is below
	 * zero, so none light. Unlit icons keep the layout's background.
	 */
	protected void setResultsNSource() {
        
        int total = loadTotalScore();
        int lvl = game_start_level;
                
        // every 100 points of total score lights one brain; each level covers three of them
        if (total >= 0) {
        	int brain = total/100; 
        	
        	if (brain - (lvl-1)*3 > 0) {
        		int brain_level = brain - (lvl-1)*3;
        		
        		// The cap keeps the loop inside arr_brain, whose slots go up to 3.
        		if (brain_level > 3) {brain_level = 3;}
        		
        		for (int i = 1; i < brain_level + 1; i++) {
        			arr_brain[i].setBackgroundResource(getResources().getIdentifier("result_img_brain_act" , "drawable", getPackageName()));
         		}
        	}     
        }
		        
        tvResClock.setText(game_clock_level);
        tvResScore.setText(String.valueOf(game_score_level));
        tvResTotalScore.setText(String.valueOf(total));
    }
	
	/**
	 * Back does the same as Return: it opens level selection instead of going to the previous
	 * screen.
	 */
	@Override
	public void onBackPressed() {
		
		startActivity(intLevel);	
		finish();
	}
	
	@Override
	public void onDismissScreen(Ad ad) {
		
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		
	}

	@Override
	public void onPresentScreen(Ad ad) {
		
	}

	@Override
	public void onReceiveAd(Ad ad) {
		
		 // Only the interstitial created in onCreate is shown, the moment it finishes loading.
		 if (ad == adPages) {adPages.show();} 
		 
	}
}
