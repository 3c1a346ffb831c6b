package by.welveto.prj_memory;

/**
 * Game board of 30 cards, 15 pairs, for levels 9 to 12.
 */
public class Game5x6Activity extends Game4x4Activity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_game_5x6;
	}

	@Override
	protected int getPairs() {
		return 15;
	}
}
