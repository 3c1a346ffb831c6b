/*
 * Shows the level-selection screen of the game: it reads the total score saved in
 * SharedPreferences, unlocks level buttons and lights brain icons in proportion to that score, and
 * launches one of three game activities with the chosen level number. onCreate caches every view
 * into two index-aligned arrays, then calls setPreferencesNSource, which depends on those arrays
 * being filled first. Every way off the screen (menu, return, back and the level buttons) starts
 * another activity and finishes this one, so the screen is rebuilt from the stored score each time
 * it is shown.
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

/**
 * Registers itself as the click listener for the menu, return and all twelve level buttons, so one
 * onClick dispatches on the view id.
 */
public class LevelActivity extends Activity implements View.OnClickListener {

    /**
     * Name of the preferences file that loadTotalScore opens; it is public, so other classes can
     * refer to this same file name.
     */
    public static final String APP_PREFERENCES = "00x0111ns_settings";

	TextView tvLogo, tvTSLabel, tvNBLabel, tvMenu, tvReturn, tvTotalScore, tvNextBrain;
    /**
     * Holds the 36 brain icons at 1-based indexes; slot 0 stays null. Level n owns slots 3n-2 to
     * 3n, so level 2 uses 4, 5 and 6.
     */
    TextView[] arr_brain = new TextView[37];
    TextView tvBrain1_1, tvBrain1_2, tvBrain1_3;
    TextView tvBrain2_1, tvBrain2_2, tvBrain2_3;
    TextView tvBrain3_1, tvBrain3_2, tvBrain3_3;
    TextView tvBrain4_1, tvBrain4_2, tvBrain4_3;
    TextView tvBrain5_1, tvBrain5_2, tvBrain5_3;
    TextView tvBrain6_1, tvBrain6_2, tvBrain6_3;
    TextView tvBrain7_1, tvBrain7_2, tvBrain7_3;
    TextView tvBrain8_1, tvBrain8_2, tvBrain8_3;
    TextView tvBrain9_1, tvBrain9_2, tvBrain9_3;
    TextView tvBrain10_1, tvBrain10_2, tvBrain10_3;
    TextView tvBrain11_1, tvBrain11_2, tvBrain11_3;
    TextView tvBrain12_1, tvBrain12_2, tvBrain12_3;
	TextView tvLvl1, tvLvl2, tvLvl3, tvLvl4, tvLvl5, tvLvl6,
             tvLvl7, tvLvl8, tvLvl9, tvLvl10, tvLvl11, tvLvl12;
    /**
     * Level buttons indexed 1 to 12 so arr_btn[n] is level n; slot 0 stays null and must not be
     * touched by the unlock loops.
     */
    Button[] arr_btn = new Button[13];
           // Кнопки уровней.
    Button btnLvl1, btnLvl2, btnLvl3, btnLvl4, btnLvl5, btnLvl6,
           btnLvl7, btnLvl8, btnLvl9, btnLvl10, btnLvl11, btnLvl12,
		   btnMenu, btnReturn;
	Typeface fontGOTHIC;
	Typeface fontLOGO;

    SharedPreferences sPref;
    /**
     * Key of the int total score inside APP_PREFERENCES; loadTotalScore reads it with a default of
     * 0.
     */
    final String SAVED_TOTAL_SCORE = "saved_total_score";

    /**
     * Number of levels; caps how many buttons setPreferencesNSource can unlock and bounds the
     * arr_btn[i+1] access.
     */
    final int PLAY_LVL = 12;
    /**
     * Brain icons per level; together with PLAY_LVL it caps lit icons at 36, the last valid
     * arr_brain index.
     */
    final int BRAIN_LVL = 3;

    /**
     * One intent per board size, built once in onCreate and reused; each level button only sets
     * the "game_start_level" extra before starting it.
     */
    Intent intGame4x4, intGame5x5, intGame5x6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        
        //Установка шрифтов
		fontGOTHIC = Typeface.createFromAsset(getAssets(), "fonts/GOTHIC.ttf");
		// Both fonts are loaded from the app's assets; a missing file makes createFromAsset fail
		// and the screen will not open.
		fontLOGO = Typeface.createFromAsset(getAssets(), "fonts/GZ8IHaLH.otf");
        // Логотип на экране
        tvLogo = (TextView) findViewById(R.id.tvLogo);
        tvLogo.setTypeface(fontLOGO);
        tvTSLabel = (TextView) findViewById(R.id.tvTSLabel);
        tvTSLabel.setTypeface(fontGOTHIC);
        tvTotalScore = (TextView) findViewById(R.id.tvTotalScore);
        tvTotalScore.setTypeface(fontGOTHIC);
        tvNBLabel = (TextView) findViewById(R.id.tvNBLabel);
        tvNBLabel.setTypeface(fontGOTHIC);
        tvNextBrain = (TextView) findViewById(R.id.tvNextBrain);
        tvNextBrain.setTypeface(fontGOTHIC);
        btnMenu = (Button) findViewById(R.id.btnMenu);
        btnMenu.setOnClickListener(this);
        tvMenu = (TextView) findViewById(R.id.tvMenu);
        tvMenu.setTypeface(fontGOTHIC);
		btnReturn = (Button) findViewById(R.id.btnReturn);
        btnReturn.setOnClickListener(this);
		tvReturn = (TextView) findViewById(R.id.tvReturn);
        tvReturn.setTypeface(fontGOTHIC);
		tvLvl1 = (TextView) findViewById(R.id.tvLvl1);
        tvLvl1.setTypeface(fontGOTHIC);
		tvLvl2 = (TextView) findViewById(R.id.tvLvl2);
        tvLvl2.setTypeface(fontGOTHIC);
		tvLvl3 = (TextView) findViewById(R.id.tvLvl3);
        tvLvl3.setTypeface(fontGOTHIC);
		tvLvl4 = (TextView) findViewById(R.id.tvLvl4);
        tvLvl4.setTypeface(fontGOTHIC);
		tvLvl5 = (TextView) findViewById(R.id.tvLvl5);
        tvLvl5.setTypeface(fontGOTHIC);
		tvLvl6 = (TextView) findViewById(R.id.tvLvl6);
        tvLvl6.setTypeface(fontGOTHIC);
		tvLvl7 = (TextView) findViewById(R.id.tvLvl7);
        tvLvl7.setTypeface(fontGOTHIC);
		tvLvl8 = (TextView) findViewById(R.id.tvLvl8);
        tvLvl8.setTypeface(fontGOTHIC);
		tvLvl9 = (TextView) findViewById(R.id.tvLvl9);
        tvLvl9.setTypeface(fontGOTHIC);
		tvLvl10 = (TextView) findViewById(R.id.tvLvl10);
        tvLvl10.setTypeface(fontGOTHIC);
		tvLvl11 = (TextView) findViewById(R.id.tvLvl11);
        tvLvl11.setTypeface(fontGOTHIC);
		tvLvl12 = (TextView) findViewById(R.id.tvLvl12);
        tvLvl12.setTypeface(fontGOTHIC);
        // иконки brain.
        tvBrain1_1 = (TextView) findViewById(R.id.tvBrain1_1);
        tvBrain1_2 = (TextView) findViewById(R.id.tvBrain1_2);
        tvBrain1_3 = (TextView) findViewById(R.id.tvBrain1_3);
        // Icons are mapped into arr_brain in level order, three per level, so a single counter in
        // setPreferencesNSource can light them left to right.
        arr_brain[1] = tvBrain1_1; arr_brain[2] = tvBrain1_2; arr_brain[3] = tvBrain1_3;
        tvBrain2_1 = (TextView) findViewById(R.id.tvBrain2_1);
        tvBrain2_2 = (TextView) findViewById(R.id.tvBrain2_2);
        tvBrain2_3 = (TextView) findViewById(R.id.tvBrain2_3);
        arr_brain[4] = tvBrain2_1; arr_brain[5] = tvBrain2_2; arr_brain[6] = tvBrain2_3;
        tvBrain3_1 = (TextView) findViewById(R.id.tvBrain3_1);
        tvBrain3_2 = (TextView) findViewById(R.id.tvBrain3_2);
        tvBrain3_3 = (TextView) findViewById(R.id.tvBrain3_3);
        arr_brain[7] = tvBrain3_1; arr_brain[8] = tvBrain3_2; arr_brain[9] = tvBrain3_3;
        tvBrain4_1 = (TextView) findViewById(R.id.tvBrain4_1);
        tvBrain4_2 = (TextView) findViewById(R.id.tvBrain4_2);
        tvBrain4_3 = (TextView) findViewById(R.id.tvBrain4_3);
        arr_brain[10] = tvBrain4_1; arr_brain[11] = tvBrain4_2; arr_brain[12] = tvBrain4_3;
        tvBrain5_1 = (TextView) findViewById(R.id.tvBrain5_1);
        tvBrain5_2 = (TextView) findViewById(R.id.tvBrain5_2);
        tvBrain5_3 = (TextView) findViewById(R.id.tvBrain5_3);
        arr_brain[13] = tvBrain5_1; arr_brain[14] = tvBrain5_2; arr_brain[15] = tvBrain5_3;
        tvBrain6_1 = (TextView) findViewById(R.id.tvBrain6_1);
        tvBrain6_2 = (TextView) findViewById(R.id.tvBrain6_2);
        tvBrain6_3 = (TextView) findViewById(R.id.tvBrain6_3);
        arr_brain[16] = tvBrain6_1; arr_brain[17] = tvBrain6_2; arr_brain[18] = tvBrain6_3;
        tvBrain7_1 = (TextView) findViewById(R.id.tvBrain7_1);
        tvBrain7_2 = (TextView) findViewById(R.id.tvBrain7_2);
        tvBrain7_3 = (TextView) findViewById(R.id.tvBrain7_3);
        arr_brain[19] = tvBrain7_1; arr_brain[20] = tvBrain7_2; arr_brain[21] = tvBrain7_3;
        tvBrain8_1 = (TextView) findViewById(R.id.tvBrain8_1);
        tvBrain8_2 = (TextView) findViewById(R.id.tvBrain8_2);
        tvBrain8_3 = (TextView) findViewById(R.id.tvBrain8_3);
        arr_brain[22] = tvBrain8_1; arr_brain[23] = tvBrain8_2; arr_brain[24] = tvBrain8_3;
        tvBrain9_1 = (TextView) findViewById(R.id.tvBrain9_1);
        tvBrain9_2 = (TextView) findViewById(R.id.tvBrain9_2);
        tvBrain9_3 = (TextView) findViewById(R.id.tvBrain9_3);
        arr_brain[25] = tvBrain9_1; arr_brain[26] = tvBrain9_2; arr_brain[27] = tvBrain9_3;
        tvBrain10_1 = (TextView) findViewById(R.id.tvBrain10_1);
        tvBrain10_2 = (TextView) findViewById(R.id.tvBrain10_2);
        tvBrain10_3 = (TextView) findViewById(R.id.tvBrain10_3);
        arr_brain[28] = tvBrain10_1; arr_brain[29] = tvBrain10_2; arr_brain[30] = tvBrain10_3;
        tvBrain11_1 = (TextView) findViewById(R.id.tvBrain11_1);
        tvBrain11_2 = (TextView) findViewById(R.id.tvBrain11_2);
        tvBrain11_3 = (TextView) findViewById(R.id.tvBrain11_3);
        arr_brain[31] = tvBrain11_1; arr_brain[32] = tvBrain11_2; arr_brain[33] = tvBrain11_3;
        tvBrain12_1 = (TextView) findViewById(R.id.tvBrain12_1);
        tvBrain12_2 = (TextView) findViewById(R.id.tvBrain12_2);
        tvBrain12_3 = (TextView) findViewById(R.id.tvBrain12_3);
        arr_brain[34] = tvBrain12_1; arr_brain[35] = tvBrain12_2; arr_brain[36] = tvBrain12_3;
        // Кнопки уровней
        btnLvl1 = (Button) findViewById(R.id.btnLvl1);
        btnLvl1.setOnClickListener(this);
        btnLvl2 = (Button) findViewById(R.id.btnLvl2);
        btnLvl2.setOnClickListener(this);
        btnLvl3 = (Button) findViewById(R.id.btnLvl3);
        btnLvl3.setOnClickListener(this);
        btnLvl4 = (Button) findViewById(R.id.btnLvl4);
        btnLvl4.setOnClickListener(this);
        btnLvl5 = (Button) findViewById(R.id.btnLvl5);
        btnLvl5.setOnClickListener(this);
        btnLvl6 = (Button) findViewById(R.id.btnLvl6);
        btnLvl6.setOnClickListener(this);
        btnLvl7 = (Button) findViewById(R.id.btnLvl7);
        btnLvl7.setOnClickListener(this);
        btnLvl8 = (Button) findViewById(R.id.btnLvl8);
        btnLvl8.setOnClickListener(this);
        btnLvl9 = (Button) findViewById(R.id.btnLvl9);
        btnLvl9.setOnClickListener(this);
        btnLvl10 = (Button) findViewById(R.id.btnLvl10);
        btnLvl10.setOnClickListener(this);
        btnLvl11 = (Button) findViewById(R.id.btnLvl11);
        btnLvl11.setOnClickListener(this);
        btnLvl12 = (Button) findViewById(R.id.btnLvl12);
        btnLvl12.setOnClickListener(this);
        // Filling arr_btn must happen before setPreferencesNSource runs, otherwise the unlock
        // loops hit null entries.
        arr_btn[1] = btnLvl1; arr_btn[2] = btnLvl2; arr_btn[3] = btnLvl3;
        arr_btn[4] = btnLvl4; arr_btn[5] = btnLvl5; arr_btn[6] = btnLvl6;
        arr_btn[7] = btnLvl7; arr_btn[8] = btnLvl8; arr_btn[9] = btnLvl9;
        arr_btn[10] = btnLvl10; arr_btn[11] = btnLvl11; arr_btn[12] = btnLvl12;


        // Levels 1 to 4 go to the 4x4 activity, 5 to 8 to the 5x5 one and 9 to 12 to the 5x6 one,
        // as wired in onClick.
        intGame4x4 = new Intent(this, Game4x4Activity.class);
        intGame5x5 = new Intent(this, Game5x5Activity.class);
        intGame5x6 = new Intent(this, Game5x6Activity.class);

        // Runs last because it needs the score label, the next-brain label and both arrays already
        // looked up.
        setPreferencesNSource();
     }

    // Корректировка видимости кнопок и отображение мозга
    protected void setPreferencesNSource() {
        // Score is shown as stored, before any clamping, so a value above the maximum still
        // appears in full.
        int total_score = loadTotalScore();
        tvTotalScore.setText(String.valueOf(total_score));
        int lvl_game = 0;
        // A negative stored score skips unlocking, leaves the next-brain label untouched and
        // lights no icons; the block below then opens level 1 only.
        if(total_score >= 0) {
            // Число доступных уровней
            lvl_game = total_score / 300;
            // One level opens per 300 points, capped at 12; for example 750 gives 2 and 4000 gives
            // 13, clamped to 12.
            if(lvl_game > PLAY_LVL) { lvl_game = PLAY_LVL; }
            // Число заработанных мозгов
            int brain_count = total_score / 100;
            // One brain per 100 points, capped at 36; 750 gives 7 and 4000 gives 40, clamped to
            // 36.
            if(brain_count > (BRAIN_LVL*PLAY_LVL)) { brain_count = BRAIN_LVL*PLAY_LVL; }
            // Points left until the next brain: 750 gives 100 - 50 = 50, shown as ":+50"; an exact
            // multiple such as 300 shows ":+100".
            int next_coun_score = 100 - total_score % 100;
            tvNextBrain.setText(":+"+next_coun_score);

            // Enables buttons 1 to lvl_game and swaps in the enabled background; with lvl_game 0
            // the loop body never runs.
            for(int i=1; i < (lvl_game+1); i++) {
                // Активация кнопок уровней
                arr_btn[i].setBackgroundResource(getResources().getIdentifier("level_selector_btn_alfa",
                                                                              "drawable", getPackageName()));
                arr_btn[i].setEnabled(true);
                // On the last earned level the following button is also opened, so the player can
                // always try one level beyond what the score covers; 750 points enables buttons 1,
                // 2 and 3.
                if(i == lvl_game) {
                    // Открываем игроку следующий уровень.
                    if((brain_count % BRAIN_LVL) >= 0) {
                        // Проверка на максимальный уровень.
                        if(lvl_game != PLAY_LVL) {
                             // Index i+1 stays within 12 because this branch only runs when
                             // lvl_game is below PLAY_LVL.
                             arr_btn[i+1].setBackgroundResource(getResources().getIdentifier("level_selector_btn_alfa",
                                                                                          "drawable", getPackageName()));
                             arr_btn[i+1].setEnabled(true);
                        }
                    }
                }
            }
            // Активация необходимых мозгов
            for(int i=1; i < (brain_count+1); i++) {
                // Lights icons 1 to brain_count in the order built in onCreate; 750 points lights
                // 7 icons, that is all of levels 1 and 2 and the first of level 3.
                arr_brain[i].setBackgroundResource(getResources().getIdentifier("level_img_brain_act",
                                                                                "drawable", getPackageName()));
            }
        }
        // Covers both a score below 300 and a negative score, so the first level is always
        // playable.
        if(lvl_game == 0) {
            // Если число доступных уровней 0, то разблокируем 1 уровень.
            arr_btn[1].setBackgroundResource(getResources().getIdentifier("level_selector_btn_alfa",
                                                                         "drawable", getPackageName()));
            arr_btn[1].setEnabled(true);
        }
    }
    // Загрузка результата
    protected int loadTotalScore() {
        // Preferences are reopened on each call and kept in sPref; MODE_PRIVATE limits the file to
        // this app.
        sPref = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
        // Returns 0 when nothing has been saved yet, which makes a fresh install show only level 1
        // unlocked.
        return sPref.getInt(SAVED_TOTAL_SCORE, 0);
    }

    public void onClick(View v) {
        // Only buttons enabled by setPreferencesNSource can reach the level cases; the rest stay
        // disabled from the layout.
        switch(v.getId()) {
            case R.id.btnMenu:
                // Menu and return behave identically: open the start screen and remove this
                // activity from the back stack.
                Intent intStart = new Intent(LevelActivity.this, StartActivity.class);
                startActivity(intStart);
                finish();
                break;
            case R.id.btnReturn:
                Intent intStart_c = new Intent(LevelActivity.this, StartActivity.class);
                startActivity(intStart_c);
                finish();
                break;
            // Кнопки уровней
            case R.id.btnLvl1:
                // putExtra replaces any earlier value under the same key, so reusing the shared
                // intent always carries the level just pressed.
                intGame4x4.putExtra("game_start_level", 1);
                startActivity(intGame4x4);
                finish();
                break;
            case R.id.btnLvl2:
                intGame4x4.putExtra("game_start_level", 2);
                startActivity(intGame4x4);
                finish();
                break;
            case R.id.btnLvl3:
                intGame4x4.putExtra("game_start_level", 3);
                startActivity(intGame4x4);
                finish();
                break;
            case R.id.btnLvl4:
                intGame4x4.putExtra("game_start_level", 4);
                startActivity(intGame4x4);
                finish();
                break;
            case R.id.btnLvl5:
                // Levels 5 to 8 share the 5x5 intent; the level number tells the game activity
                // which of them to run.
                intGame5x5.putExtra("game_start_level", 5);
                startActivity(intGame5x5);
                finish();
                break;
            case R.id.btnLvl6:
                intGame5x5.putExtra("game_start_level", 6);
                startActivity(intGame5x5);
                finish();
                break;
            case R.id.btnLvl7:
                intGame5x5.putExtra("game_start_level", 7);
                startActivity(intGame5x5);
                finish();
                break;
            case R.id.btnLvl8:
                intGame5x5.putExtra("game_start_level", 8);
                startActivity(intGame5x5);
                finish();
                break;
            case R.id.btnLvl9:
                // Levels 9 to 12 share the 5x6 intent in the same way.
                intGame5x6.putExtra("game_start_level", 9);
                startActivity(intGame5x6);
                finish();
                break;
            case R.id.btnLvl10:
                intGame5x6.putExtra("game_start_level", 10);
                startActivity(intGame5x6);
                finish();
                break;
            case R.id.btnLvl11:
                intGame5x6.putExtra("game_start_level", 11);
                startActivity(intGame5x6);
                finish();
                break;
            case R.id.btnLvl12:
                intGame5x6.putExtra("game_start_level", 12);
                startActivity(intGame5x6);
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Back is overridden to open the start screen explicitly and finish, instead of returning to
     * whatever activity was below, matching the menu and return buttons.
     */
    public void onBackPressed() {
        Intent intStart = new Intent(LevelActivity.this, StartActivity.class);
        startActivity(intStart);
        finish();
    }

}
