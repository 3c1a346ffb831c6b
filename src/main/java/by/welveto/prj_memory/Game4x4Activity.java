package by.welveto.prj_memory;

import java.util.ArrayList;
import java.util.Collections;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

/**
 * Game board of 16 cards, 8 pairs, for levels 1 to 4. Game5x5Activity and Game5x6Activity extend
 * it and change only the layout and the number of pairs. A found pair gives 20 points and a miss
 * costs 5; after the last pair the score is added to the saved total and ResultActivity opens.
 */
public class Game4x4Activity extends Activity implements View.OnClickListener {

	public static final String APP_PREFERENCES = "00x0111ns_settings";

	Typeface fontGOTHIC;
	Typeface fontLOGO;
	TextView tvSLabel;
	TextView tvScore;
	TextView tvMenu;
	TextView tvReturn;
	Chronometer chClock;

	Button btnMenu;
	Button btnReturn;

	/**
	 * Slot 0 is unused, so arr_btn[n] is the card btnN, arr_img[n] the picture under it and
	 * arr_open[n] whether it lies face up.
	 */
	Button[] arr_btn;
	int[] arr_img;
	boolean[] arr_open;

	int game_start_level;
	int game_score_level;
	// The card turned first in this move, 0 while none is.
	int first_card;
	int pairs_found;
	// True while a missed pair is still face up.
	boolean waiting;

	Handler handler = new Handler();
	SoundPool sPool;
	int sound_card;
	float sound_volume;

	SharedPreferences sPref;
	final String SAVED_TOTAL_SCORE = "saved_total_score";
	final String SAVED_SOUND_VOLUME = "saved_sound_volume";

	protected int getLayoutId() {
		return R.layout.activity_game_4x4;
	}

	protected int getPairs() {
		return 8;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());

		fontGOTHIC = Typeface.createFromAsset(getAssets(), "fonts/GOTHIC.ttf");
		fontLOGO = Typeface.createFromAsset(getAssets(), "fonts/GZ8IHaLH.otf");

		tvSLabel = (TextView) findViewById(R.id.tvSLabel);
		tvSLabel.setTypeface(fontGOTHIC);
		tvScore = (TextView) findViewById(R.id.tvScore);
		tvScore.setTypeface(fontGOTHIC);
		chClock = (Chronometer) findViewById(R.id.chClock);
		chClock.setTypeface(fontGOTHIC);
		tvMenu = (TextView) findViewById(R.id.tvMenu);
		tvMenu.setTypeface(fontGOTHIC);
		tvReturn = (TextView) findViewById(R.id.tvReturn);
		tvReturn.setTypeface(fontGOTHIC);

		btnMenu = (Button) findViewById(R.id.btnMenu);
		btnMenu.setOnClickListener(this);
		btnReturn = (Button) findViewById(R.id.btnReturn);
		btnReturn.setOnClickListener(this);

		game_start_level = getIntent().getIntExtra("game_start_level", 0);

		// Each picture 1 to getPairs() lies twice, shuffled over btn1 to btn(2 * getPairs()).
		int cards = getPairs() * 2;
		ArrayList<Integer> pictures = new ArrayList<Integer>();
		for (int k = 1; k <= getPairs(); k++) {
			pictures.add(k);
			pictures.add(k);
		}
		Collections.shuffle(pictures);
		arr_btn = new Button[cards + 1];
		arr_img = new int[cards + 1];
		arr_open = new boolean[cards + 1];
		for (int i = 1; i <= cards; i++) {
			arr_btn[i] = (Button) findViewById(getResources().getIdentifier("btn" + i, "id", getPackageName()));
			arr_btn[i].setOnClickListener(this);
			arr_img[i] = pictures.get(i - 1);
			closeCard(i);
		}
		tvScore.setText(String.valueOf(game_score_level));

		sPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		sound_card = sPool.load(this, getResources().getIdentifier("game_sound_card", "raw", getPackageName()), 1);
		sound_volume = loadSoundVolume();

		chClock.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
		sPool.release();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btnMenu:
			startActivity(new Intent(this, StartActivity.class));
			finish();
		break;

		case R.id.btnReturn:
			startActivity(new Intent(this, LevelActivity.class));
			finish();
		break;

		default:
			for (int i = 1; i < arr_btn.length; i++) {
				if (arr_btn[i] == v) {openCard(i);}
			}
		break;
		}
	}

	protected void openCard(int i) {
		// Taps on an open card, and any tap while a missed pair is still showing, do nothing.
		if (waiting || arr_open[i]) {return;}

		arr_open[i] = true;
		arr_btn[i].setBackgroundResource(getResources().getIdentifier("anim_lvl_" + game_start_level + "_img_" + arr_img[i],
		                                                              "drawable", getPackageName()));
		sPool.play(sound_card, sound_volume, sound_volume, 1, 0, 1f);

		if (first_card == 0) {
			first_card = i;
			return;
		}

		if (arr_img[first_card] == arr_img[i]) {
			game_score_level += 20;
			pairs_found++;
		} else {
			game_score_level -= 5;
			waiting = true;
			final int card_a = first_card;
			final int card_b = i;
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					closeCard(card_a);
					closeCard(card_b);
					waiting = false;
				}
			}, 700);
		}
		first_card = 0;
		tvScore.setText(String.valueOf(game_score_level));

		if (pairs_found == getPairs()) {finishLevel();}
	}

	protected void closeCard(int i) {
		arr_open[i] = false;
		arr_btn[i].setBackgroundResource(getResources().getIdentifier("game_img_btn_shirt", "drawable", getPackageName()));
	}

	/**
	 * Adds the level's score to the total that LevelActivity, ResultActivity and ScoreActivity read,
	 * then opens the result.
	 */
	protected void finishLevel() {
		chClock.stop();

		sPref = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
		SharedPreferences.Editor ed = sPref.edit();
		ed.putInt(SAVED_TOTAL_SCORE, sPref.getInt(SAVED_TOTAL_SCORE, 0) + game_score_level);
		// commit writes before ResultActivity starts and reads the total.
		ed.commit();

		Intent intResult = new Intent(this, ResultActivity.class);
		intResult.putExtra("game_start_level", game_start_level);
		intResult.putExtra("game_score_level", game_score_level);
		intResult.putExtra("game_clock_level", chClock.getText().toString());
		startActivity(intResult);
		finish();
	}

	/**
	 * The same reading as SettingsActivity.loadSoundVolume: 1 / 10f when nothing is saved.
	 */
	protected float loadSoundVolume() {
		sPref = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
		int volume = sPref.getInt(SAVED_SOUND_VOLUME, 1);
		return volume / 10f;
	}
}
