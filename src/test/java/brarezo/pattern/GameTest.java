/*
 * Runs the game screens end to end under Robolectric. Each test builds StartGame or DemoGame from
 * the intent that a Pattern button sends. It lets the main looper run the delayed showing of
 * paths, then draws each path back with touch events at the cell centres. It then checks the
 * stored getlevel or locktable row, the level, the sounds played, or the next activity. Tests that
 * change a table first set up Pattern so the tables hold their seed row for update to change.
 */
package brarezo.pattern;

import static brarezo.pattern.PatternTest.click;
import static brarezo.pattern.PatternTest.row;
import static brarezo.pattern.PatternTest.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * The array is indexed like StartGame's marks, at row * 3 + column. Entries 0-7 are the bass
	 * scale, the instrument stored as 2, and entry 8 is the wood block.
	 */
	private static final int[] BASS = { R.raw.bassdo, R.raw.bassre, R.raw.bassmi,
			R.raw.bassfa, R.raw.basssol, R.raw.bassla, R.raw.basssi, R.raw.bassdo2,
			R.raw.wood };

	/** Lets the game show what it shows; the showing runs on delays. */
	static void idle() {
		// Twenty seconds of looper time runs a whole showing at 600 ms a step. It also runs a
		// newRound that clearLevel or a wrong try has posted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
	}

	static int index(Cell cell) {
		return cell.getRow() * 3 + cell.getColumn();
	}

	/** Draws the cells in one stroke and lifts the finger. */
	static void draw(StartGame game, List<Cell> cells) {
		for (int i = 0; i < cells.size(); i++) {
			int index = index(cells.get(i));
			// The game view treats DOWN and MOVE alike: any action but UP adds the touched cell
			// once.
			touch(game, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
					game.gameView.cellX(index), game.gameView.cellY(index));
		}
		// An UP goes straight to endTry, so its coordinates are never checked.
		touch(game, MotionEvent.ACTION_UP, 0, 0);
	}

	private static void touch(StartGame game, int action, float x, float y) {
		game.gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** Watches and draws back every path of the round; gives the round's cells. */
	static List<Cell> clearRound(StartGame game) {
		idle();
		// Keeping this reference holds the round's cells, because the final idle runs newRound,
		// and that swaps in a new game list.
		ArrayList<Cell> cells = game.game;
		int start = 0;
		for (int size : game.parts) {
			draw(game, cells.subList(start, start + size));
			start += size;
			idle();
		}
		return cells;
	}

	@Test
	public void startButtonPlaysLevelOneAndStoresLevelTwo() {
		Robolectric.buildActivity(Pattern.class).setup();
		// Instrument 2 makes the game load the bass sounds checked below.
		update("setting", "instrument", 2);
		StartGame game = Robolectric.buildActivity(StartGame.class,
				click(R.id.start_button)).setup().get();
		assertEquals(1, game.level);

		List<Cell> cells = clearRound(game);

		// Score starts at 0 in the seed row, so after level 1 it equals the round's cell count.
		assertEquals("2," + cells.size(), row("getlevel"));
		assertEquals(2, game.level);
		for (Cell cell : cells) {
			assertTrue(shadowOf(game.soundPool).wasResourcePlayed(BASS[index(cell)]));
		}
	}

	@Test
	public void wrongDrawingTurnsRedAndKeepsTheLevel() {
		StartGame game = Robolectric.buildActivity(StartGame.class,
				click(R.id.start_button)).setup().get();
		idle();
		// A wrong try redraws these dots red, and only until the next round begins.
		Cell first = game.game.get(0);

		// level 1 has one path of 4 to 6 cells: its first cell alone is wrong
		draw(game, game.game.subList(0, 1));

		assertEquals(R.drawable.indicator_code_lock_point_area_red, game.marks[index(first)]);
		idle();
		// After a wrong try, neither the stored row nor the level moves.
		assertEquals("1,0", row("getlevel"));
		assertEquals(1, game.level);
	}

	@Test
	public void clearingLevel51KeepsTheStoredLevelAt51() {
		Robolectric.buildActivity(Pattern.class).setup();
		// Clearing 51 gives min(52, 51), so both the stored level and the current level stay at
		// 51.
		update("getlevel", "level", 51);
		StartGame game = Robolectric.buildActivity(StartGame.class,
				click(R.id.start_button)).setup().get();

		List<Cell> cells = clearRound(game);

		assertEquals("51," + cells.size(), row("getlevel"));
		assertEquals(51, game.level);
	}

	@Test
	public void demoButtonPlaysDemoLevelOneThenTwo() {
		StartGame demo = Robolectric.buildActivity(DemoGame.class,
				click(R.id.demo_button)).setup().get();
		assertEquals("Demo 1", demo.levelText);

		clearRound(demo);

		// The lock goes from 0 to 1, and the final idle has already shown the next round's text.
		assertEquals("1", row("locktable"));
		assertEquals("Demo 2", demo.levelText);
	}

	@Test
	public void clearingDemoLevelFiveOpensGoMarket() {
		Robolectric.buildActivity(Pattern.class).setup();
		// A lock of 4 plays "Demo 5"; clearing it makes the level 5, which is past 4.
		update("locktable", "lock", 4);
		StartGame demo = Robolectric.buildActivity(DemoGame.class,
				click(R.id.demo_button)).setup().get();

		clearRound(demo);

		assertEquals("5", row("locktable"));
		assertEquals(GoMarket.class.getName(),
				shadowOf(demo).getNextStartedActivity().getComponent().getClassName());
		assertTrue(demo.isFinishing());
	}

	@Test
	public void demoButtonPastTheDemoOpensGoMarketWhoseTapSendsTheMarketSearch() {
		Robolectric.buildActivity(Pattern.class).setup();
		// With the lock at 5, the demo button's intent starts GoMarket itself.
		update("locktable", "lock", 5);
		GoMarket market = Robolectric.buildActivity(GoMarket.class,
				click(R.id.demo_button)).setup().get();
		// The test locale is not "ko", so the English text is expected.
		assertEquals(new GetLanguage(1).marketText, ((TextView) market
				.findViewById(R.id.market_text1)).getText().toString());

		market.findViewById(R.id.market_layout).performClick();

		assertEquals(Pattern.getMarketIntent().getData(),
				shadowOf(market).getNextStartedActivity().getData());
		assertTrue(market.isFinishing());
	}

}
