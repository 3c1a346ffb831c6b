/*
 * Checks the result screen built from the extras finishLevel sends: the level score and clock are
 * shown twice and the total is read from preferences. The three brains lit depend on the saved
 * total for the given level. Menu opens the menu, and return, next and back open the level list,
 * each finishing the screen.
 */
package by.welveto.prj_memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.widget.TextView;

/** The result of one played level. */
@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

	/**
	 * Writes the total first, then passes the level, score and clock under the same keys
	 * finishLevel uses.
	 */
	private ResultActivity open(int level, int score, int total) {
		RuntimeEnvironment.getApplication().getSharedPreferences("00x0111ns_settings", 0).edit()
				.putInt("saved_total_score", total).commit();
		Intent played = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
				.putExtra("game_start_level", level)
				.putExtra("game_score_level", score)
				.putExtra("game_clock_level", "01:23");
		return Robolectric.buildActivity(ResultActivity.class, played).setup().get();
	}

	private static String text(ResultActivity result, int id) {
		return ((TextView) result.findViewById(id)).getText().toString();
	}

	/**
	 * Counts the three brains whose background is the lit drawable.
	 */
	private static int litBrains(ResultActivity result) {
		int lit = result.getResources().getIdentifier("result_img_brain_act", "drawable", result.getPackageName());
		int count = 0;
		for (int i = 1; i <= 3; i++) {
			if (shadowOf(result.arr_brain[i].getBackground()).getCreatedFromResId() == lit) {count++;}
		}
		return count;
	}

	@Test
	public void showsScoreTimeAndTotal() {
		// The total shown is the saved 750 as is, because the game adds the score before opening
		// this screen.
		ResultActivity result = open(2, 135, 750);
		assertEquals("135", text(result, R.id.tvScore));
		assertEquals("135", text(result, R.id.tvResScore));
		assertEquals("01:23", text(result, R.id.tvClock));
		assertEquals("01:23", text(result, R.id.tvResClock));
		assertEquals("750", text(result, R.id.tvResTotalScore));
	}

	@Test
	public void lightsTheBrainsOfThatLevel() {
		// Same level and score, different totals: 750 lights all three, 350 none.
		assertEquals(3, litBrains(open(2, 100, 750)));
		assertEquals(0, litBrains(open(2, 100, 350)));
	}

	@Test
	public void menuOpensTheMenuAndReturnNextAndBackOpenTheLevelList() {
		// 0 stands for the back key; each other entry is clicked on a fresh screen.
		int[] buttons = {R.id.btnMenu, R.id.btnReturn, R.id.btnNext, 0};
		Class<?>[] screens = {StartActivity.class, LevelActivity.class, LevelActivity.class, LevelActivity.class};
		for (int k = 0; k < buttons.length; k++) {
			ResultActivity result = open(1, 100, 100);
			if (buttons[k] == 0) {result.onBackPressed();} else {result.findViewById(buttons[k]).performClick();}
			assertEquals(screens[k].getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
			assertTrue(result.isFinishing());
		}
	}
}
