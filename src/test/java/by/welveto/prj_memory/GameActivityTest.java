/*
 * Plays the game screens through their own buttons under Robolectric and checks what they show,
 * score, save and start next. Each test opens a board with the same intent extra the level list
 * passes, reads the shuffled deal from arr_img so it can aim at matching or missing pairs, and
 * compares card backgrounds by the drawable id they were built from. The delayed turn-back of a
 * missed pair only happens when the test idles the main looper, so the order of clicks and idling
 * matters. Saved values go through the same preferences file the game writes.
 */
package by.welveto.prj_memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

/** The three boards, played through their buttons as LevelActivity opens them. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	/**
	 * Same file name as Game4x4Activity.APP_PREFERENCES; mode 0 is MODE_PRIVATE. The volume test
	 * relies on this store starting empty in each test.
	 */
	private final SharedPreferences prefs =
			RuntimeEnvironment.getApplication().getSharedPreferences("00x0111ns_settings", 0);

	/**
	 * setup() runs create, start and resume, so the cards are already dealt face down and the
	 * clock running when this returns.
	 */
	private static <T extends Game4x4Activity> T open(Class<T> board, int level) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), board).putExtra("game_start_level", level);
		return Robolectric.buildActivity(board, intent).setup().get();
	}

	/**
	 * The resource id the card's background was made from, so a face-down card equals the shirt id
	 * and an open one its anim_lvl picture id.
	 */
	private static int shown(Game4x4Activity game, int card) {
		return shadowOf(game.arr_btn[card].getBackground()).getCreatedFromResId();
	}

	/**
	 * Resolves a name exactly as the activity does, so the ids compared here line up with what
	 * setBackgroundResource received.
	 */
	private static int drawable(Game4x4Activity game, String name) {
		return game.getResources().getIdentifier(name, "drawable", game.getPackageName());
	}

	/**
	 * openCard rewrites this text after each second card, so it shows the running level score.
	 */
	private static String score(Game4x4Activity game) {
		return ((TextView) game.findViewById(R.id.tvScore)).getText().toString();
	}

	@Test
	public void wholeLevelPlaysThroughItsButtons() {
		// A non-zero starting total shows that the level adds to the saved total rather than
		// overwriting it.
		prefs.edit().putInt("saved_total_score", 100).commit();
		Game4x4Activity game = open(Game4x4Activity.class, 3);
		int shirt = drawable(game, "game_img_btn_shirt");
		for (int i = 1; i <= 16; i++) {assertEquals(shirt, shown(game, i));}
		assertEquals("0", score(game));

		// A miss shows both pictures, costs 5, ignores taps until both turn back.
		int other = 2;
		// Only one other card shares card 1's picture, so this stops at a mismatch: if cards 1 and
		// 2 match, other becomes 3.
		while (game.arr_img[other] == game.arr_img[1]) {other++;}
		// A third card outside the miss: 3 when other is 2, else 2.
		int third = other == 2 ? 3 : 2;
		game.arr_btn[1].performClick();
		game.arr_btn[other].performClick();
		assertEquals(drawable(game, "anim_lvl_3_img_" + game.arr_img[other]), shown(game, other));
		assertEquals("-5", score(game));
		// While the miss is still face up, waiting is true and this tap is ignored.
		game.arr_btn[third].performClick();
		assertEquals(shirt, shown(game, third));
		// One second covers the 700 ms delayed close, which runs only when the looper is idled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(shirt, shown(game, 1));
		assertEquals(shirt, shown(game, other));

		// Each pair stays open and gains 20; a tap on an open card does nothing.
		for (int k = 1; k <= 8; k++) {
			// a and b are the two cards holding picture k, a the lower index.
			int a = 0, b = 0;
			for (int i = 1; i <= 16; i++) {
				if (game.arr_img[i] == k) {if (a == 0) {a = i;} else {b = i;}}
			}
			game.arr_btn[a].performClick();
			game.arr_btn[b].performClick();
			// After the pair, 15 is -5 + 20; the repeat tap on a is ignored because it is already
			// open, and idling proves no close was scheduled for a match.
			if (k == 1) {
				game.arr_btn[a].performClick();
				assertEquals("15", score(game));
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
				assertEquals(drawable(game, "anim_lvl_3_img_1"), shown(game, a));
				assertEquals(drawable(game, "anim_lvl_3_img_1"), shown(game, b));
			}
		}

		// The last pair saves the new total and opens the result.
		assertEquals(100 - 5 + 8 * 20, prefs.getInt("saved_total_score", 0));
		// 155 is the level score, -5 + 8 * 20; the clock text is minutes and seconds, as the
		// chronometer shows below an hour.
		Intent result = shadowOf(game).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals(3, result.getIntExtra("game_start_level", 0));
		assertEquals(155, result.getIntExtra("game_score_level", 0));
		assertTrue(result.getStringExtra("game_clock_level").matches("\\d\\d:\\d\\d"));
		assertTrue(game.isFinishing());
	}

	@Test
	public void largerBoardsDealEachPictureTwice() {
		// Level 5 goes with the 5x5 board and level 9 with the 5x6 board.
		Game4x4Activity[] games = {open(Game5x5Activity.class, 5), open(Game5x6Activity.class, 9)};
		int[] cards = {24, 30};
		for (int g = 0; g < games.length; g++) {
			// One slot more than cards, because index 0 is unused.
			assertEquals(cards[g] + 1, games[g].arr_btn.length);
			// Counts per picture number 1 to pairs; every one must reach exactly 2.
			int[] count = new int[cards[g] / 2 + 1];
			for (int i = 1; i <= cards[g]; i++) {
				count[games[g].arr_img[i]]++;
				assertEquals(drawable(games[g], "game_img_btn_shirt"), shown(games[g], i));
			}
			for (int k = 1; k <= cards[g] / 2; k++) {assertEquals(2, count[k]);}
		}
		// The 5x5 layout has no btn25, leaving its last cell empty.
		assertNull(games[0].findViewById(R.id.btn25));
	}

	@Test
	public void turnedCardPlaysTheToneAtTheSavedVolume() {
		Game4x4Activity quiet = open(Game4x4Activity.class, 1);
		// ShadowSoundPool records playbacks by raw resource id, so this id selects the card tone.
		int tone = quiet.getResources().getIdentifier("game_sound_card", "raw", quiet.getPackageName());
		quiet.arr_btn[1].performClick();
		List<ShadowSoundPool.Playback> played = shadowOf(quiet.sPool).getResourcePlaybacks(tone);
		assertEquals(1, played.size());
		// With nothing saved the volume is 1 / 10f.
		assertEquals(0.1f, played.get(0).leftVolume, 0.0001f);

		// Must be committed before the next board opens, since onCreate reads the volume once.
		prefs.edit().putInt("saved_sound_volume", 7).commit();
		Game4x4Activity loud = open(Game4x4Activity.class, 1);
		loud.arr_btn[1].performClick();
		played = shadowOf(loud.sPool).getResourcePlaybacks(tone);
		assertEquals(0.7f, played.get(0).rightVolume, 0.0001f);
	}

	@Test
	public void menuOpensTheMenuAndReturnOpensTheLevelList() {
		// buttons[k] must open screens[k]; a fresh board is built each round because the click
		// finishes it.
		int[] buttons = {R.id.btnMenu, R.id.btnReturn};
		Class<?>[] screens = {StartActivity.class, LevelActivity.class};
		for (int k = 0; k < buttons.length; k++) {
			Game4x4Activity game = open(Game4x4Activity.class, 1);
			game.findViewById(buttons[k]).performClick();
			assertEquals(screens[k].getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
			assertTrue(game.isFinishing());
		}
	}
}
