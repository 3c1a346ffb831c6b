/*
 * Checks the two screens that only read or write preferences. The score screen shows the saved
 * total and finishes on return. The settings slider starts at 1 with nothing saved, and its
 * position is written both when the screen is stopped and when it is destroyed, then shown again
 * on reopen.
 */
package by.welveto.prj_memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.widget.SeekBar;
import android.widget.TextView;

/** The score and settings screens, which read and write 00x0111ns_settings. */
@RunWith(RobolectricTestRunner.class)
public class ScoreSettingsActivityTest {

	@Test
	public void scoreShowsTheSavedTotalAndReturnFinishes() {
		RuntimeEnvironment.getApplication().getSharedPreferences("00x0111ns_settings", 0).edit()
				.putInt("saved_total_score", 1234).commit();
		ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class).setup().get();
		assertEquals("1234", ((TextView) score.findViewById(R.id.tvTotalScore)).getText().toString());
		score.findViewById(R.id.btnReturn).performClick();
		assertTrue(score.isFinishing());
	}

	@Test
	public void sliderShowsOneWithNothingSaved() {
		// 1 is the same default the game reads, giving a volume of 0.1.
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertEquals(1, ((SeekBar) settings.findViewById(R.id.sbVolume)).getProgress());
	}

	@Test
	public void movedSliderIsSavedOnDestroyAndShownOnReopen() {
		// A controller is kept so the lifecycle can be stepped through by hand.
		ActivityController<SettingsActivity> first = Robolectric.buildActivity(SettingsActivity.class).setup();
		((SeekBar) first.get().findViewById(R.id.sbVolume)).setProgress(7);
		// The value is read only after destroy, so it must already be in preferences.
		first.pause().stop().destroy();
		assertEquals(7, RuntimeEnvironment.getApplication().getSharedPreferences("00x0111ns_settings", 0)
				.getInt("saved_sound_volume", -1));

		SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertEquals(7, ((SeekBar) again.findViewById(R.id.sbVolume)).getProgress());
	}

	@Test
	public void movedSliderIsSavedWhenLeftWithHome() {
		ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
		((SeekBar) settings.get().findViewById(R.id.sbVolume)).setProgress(4);
		// Pause and stop without destroy, as when Home leaves the screen; the value must already
		// be saved.
		settings.pause().stop();
		assertEquals(4, RuntimeEnvironment.getApplication().getSharedPreferences("00x0111ns_settings", 0)
				.getInt("saved_sound_volume", -1));
	}
}
