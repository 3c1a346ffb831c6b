/*
 * Checks the level list against saved totals: which level buttons are enabled and drawn, how many
 * of the 36 brains are lit, the next-brain label, and which board each level button opens. Each
 * test first writes saved_total_score and only then builds the activity, and reads backgrounds by
 * the drawable id they came from. Menu, return and the back key all lead to the menu.
 */
package by.welveto.prj_memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/** The level list, unlocked from the saved total score. */
@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {

	/**
	 * The total is committed before the activity is built, since the screen is set up from it
	 * during setup().
	 */
	private LevelActivity open(int total) {
		RuntimeEnvironment.getApplication().getSharedPreferences("00x0111ns_settings", 0).edit()
				.putInt("saved_total_score", total).commit();
		return Robolectric.buildActivity(LevelActivity.class).setup().get();
	}

	/**
	 * Resource id of the view's background, compared with ids resolved by name below.
	 */
	private static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private static int drawable(LevelActivity level, String name) {
		return level.getResources().getIdentifier(name, "drawable", level.getPackageName());
	}

	@Test
	public void total750OpensLevelsOneToThreeAndLightsSevenBrains() {
		// With 750 the test expects levels 1 to 3 open, level 4 blocked, 7 brains lit and the
		// label ":+50".
		LevelActivity level = open(750);
		for (int i = 1; i <= 3; i++) {
			assertTrue(level.arr_btn[i].isEnabled());
			assertEquals(drawable(level, "level_selector_btn_alfa"), background(level.arr_btn[i]));
		}
		assertFalse(level.arr_btn[4].isEnabled());
		assertEquals(drawable(level, "level_img_block"), background(level.arr_btn[4]));
		for (int i = 1; i <= 36; i++) {
			String expected = i <= 7 ? "level_img_brain_act" : "level_img_brain";
			assertEquals("brain " + i, drawable(level, expected), background(level.arr_brain[i]));
		}
		assertEquals(":+50", ((TextView) level.findViewById(R.id.tvNextBrain)).getText().toString());
		// The level number is shown even on a locked level.
		assertEquals("4", ((TextView) level.findViewById(R.id.tvLvl4)).getText().toString());
	}

	@Test
	public void totalZeroOpensOnlyLevelOne() {
		LevelActivity level = open(0);
		assertTrue(level.arr_btn[1].isEnabled());
		assertFalse(level.arr_btn[2].isEnabled());
		assertEquals(drawable(level, "level_img_brain"), background(level.arr_brain[1]));
	}

	@Test
	public void totalOfAllLevelsOrMoreStaysInsideBothArrays() {
		// 5000 reaches the last level button, 12, and the last brain, 36.
		LevelActivity level = open(5000);
		assertTrue(level.arr_btn[12].isEnabled());
		assertEquals(drawable(level, "level_img_brain_act"), background(level.arr_brain[36]));
	}

	@Test
	public void levelButtonsOpenTheirBoardWithTheLevel() {
		// Levels 1, 5 and 9 each open a different board class; 3000 is enough for the test to
		// expect all three enabled.
		int[] levels = {1, 5, 9};
		int[] buttons = {R.id.btnLvl1, R.id.btnLvl5, R.id.btnLvl9};
		Class<?>[] boards = {Game4x4Activity.class, Game5x5Activity.class, Game5x6Activity.class};
		for (int k = 0; k < levels.length; k++) {
			LevelActivity level = open(3000);
			level.findViewById(buttons[k]).performClick();
			Intent started = shadowOf(level).getNextStartedActivity();
			assertEquals(boards[k].getName(), started.getComponent().getClassName());
			assertEquals(levels[k], started.getIntExtra("game_start_level", 0));
			assertTrue(level.isFinishing());
		}
	}

	@Test
	public void menuReturnAndBackOpenTheMenu() {
		// 0 stands for the back key, since it is never a view id.
		int[] buttons = {R.id.btnMenu, R.id.btnReturn, 0};
		for (int k = 0; k < buttons.length; k++) {
			LevelActivity level = open(0);
			if (buttons[k] == 0) {level.onBackPressed();} else {level.findViewById(buttons[k]).performClick();}
			assertEquals(StartActivity.class.getName(), shadowOf(level).getNextStartedActivity().getComponent().getClassName());
			assertTrue(level.isFinishing());
		}
	}
}
