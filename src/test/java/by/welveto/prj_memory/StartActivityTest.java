/*
 * Checks the menu. The launcher intent declared for the package must open it; play opens the level
 * list and finishes the menu, while score and settings open their screens on top and leave it
 * running.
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

/** The menu, as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Test
	public void launcherOpensTheMenuWhosePlayOpensTheLevelListAndClosesTheMenu() {
		// Resolved from the package's launcher entry, so this checks the manifest too.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("by.welveto.prj_memory");
		assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
		StartActivity menu = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
		menu.findViewById(R.id.btnPlay).performClick();
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(LevelActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void scoreAndSettingsOpenTheirScreensAndKeepTheMenu() {
		StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
		// Each getNextStartedActivity call takes the next recorded start in order, so the second
		// one returns the settings intent.
		menu.findViewById(R.id.btnScore).performClick();
		assertEquals(ScoreActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.btnSetting).performClick();
		assertEquals(SettingsActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertFalse(menu.isFinishing());
	}
}
