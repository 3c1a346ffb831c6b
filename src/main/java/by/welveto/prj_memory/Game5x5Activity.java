package by.welveto.prj_memory;

/**
 * Game board of 24 cards, 12 pairs, for levels 5 to 8. The last cell of the 5x5 grid stays empty.
 */
public class Game5x5Activity extends Game4x4Activity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_game_5x5;
	}

	@Override
	protected int getPairs() {
		return 12;
	}
}
