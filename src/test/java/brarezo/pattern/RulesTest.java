/*
 * Checks the pure game rules as plain JUnit tests, with no activity. LevelText's strings must
 * agree with the path lengths that MakeGame produces, and DemoMake's split into parts must match a
 * fixed table per level. Every generated path must also be a legal walk on the grid. The tests
 * cover CheckGame's line cases and GetTextColor's choice of white.
 */
package brarezo.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class RulesTest {

	/**
	 * Index i becomes row i / 3, column i % 3, so 5 is row 1, column 2.
	 */
	private static ArrayList<Cell> cells(int... indexes) {
		ArrayList<Cell> cells = new ArrayList<Cell>();
		for (int index : indexes) {
			cells.add(Cell.of(index / 3, index % 3));
		}
		return cells;
	}

	/** No cell twice, and each step to a neighbour unless no unused neighbour was left. */
	private static void assertWalk(List<Cell> path) {
		for (int i = 1; i < path.size(); i++) {
			Cell from = path.get(i - 1);
			assertFalse(path.subList(0, i).contains(path.get(i)));
			// Diagonal steps count as near, since rows and columns may each differ by one.
			boolean near = Math.abs(from.getRow() - path.get(i).getRow()) <= 1
					&& Math.abs(from.getColumn() - path.get(i).getColumn()) <= 1;
			// A jump is allowed only if every cell within one step of from is already used. For
			// example, from 0 with 1, 3 and 4 used, any unused cell may follow.
			boolean stuck = true;
			for (int r = 0; r < 3; r++) {
				for (int c = 0; c < 3; c++) {
					if (Math.abs(from.getRow() - r) <= 1 && Math.abs(from.getColumn() - c) <= 1
							&& !path.subList(0, i).contains(Cell.of(r, c))) {
						stuck = false;
					}
				}
			}
			assertTrue(near || stuck);
		}
	}

	@Test
	public void levelTextNamesThePathLengths() {
		assertEquals("5~7", LevelText.getText(3));
		assertEquals("7", LevelText.getText(4));
		assertEquals("2/3", LevelText.getText(10));
		assertEquals("1~3/3", LevelText.getText(11));
		assertEquals("3/3", LevelText.getText(12));
		assertEquals("5/5/5", LevelText.getText(40));
		assertEquals("8/8/9", LevelText.getText(50));
		assertEquals("Random", LevelText.getText(51));
	}

	@Test
	public void makeGamePathsHaveTheLengthsThatLevelTextShows() {
		MakeGame makeGame = new MakeGame();
		for (int level = 1; level <= 51; level++) {
			for (int trial = 0; trial < 20; trial++) {
				ArrayList<Cell> game = makeGame.getGame(level);
				List<Integer> lengths = new ArrayList<Integer>(makeGame.getPattern());
				int start = 0;
				for (int length : lengths) {
					assertWalk(game.subList(start, start + length));
					start += length;
				}
				// The paths together must use up the whole game list, with nothing left over.
				assertEquals(game.size(), start);

				// Sorting both sides pairs them by position. For "1~3/3", the ranges sort to
				// "1~3", "3", and lengths 3 and 2 sort to 2, 3.
				Collections.sort(lengths);
				if (level == 51) {
					// For level 51, the total lies between 20 and 27, and the third length after
					// sorting is at most nine.
					assertTrue(start >= 20 && start <= 27 && lengths.get(2) <= 9);
					continue;
				}
				// "a~b" is one path of a to b cells, "/" separates paths
				List<String> ranges = Arrays.asList(LevelText.getText(level).split("/"));
				Collections.sort(ranges);
				assertEquals(ranges.size(), lengths.size());
				for (int i = 0; i < ranges.size(); i++) {
					// The last piece is the upper bound, so a single number such as "7" is both
					// bounds.
					String[] range = ranges.get(i).split("~");
					assertTrue("level " + level + " " + lengths,
							lengths.get(i) >= Integer.parseInt(range[0]) && lengths.get(i)
									<= Integer.parseInt(range[range.length - 1]));
				}
			}
		}
	}

	@Test
	public void demoMakeSplitsItsPathsByLevel() {
		DemoMake demoMake = new DemoMake();
		// Row i is the expected part list for demo level i. A null row checks only that the parts
		// add up to 6.
		int[][] lines = { { 1, 1, 1, 1, 1, 1 }, null, { 5 }, { 1, 1, 1, 1, 1 }, { 5 } };
		for (int level = 0; level <= 4; level++) {
			for (int trial = 0; trial < 20; trial++) {
				ArrayList<Cell> path = demoMake.getGame(level, trial);
				assertWalk(path);
				int sum = 0;
				for (int part : demoMake.getLine()) {
					assertTrue(part > 0);
					sum += part;
				}
				assertEquals(path.size(), sum);
				if (lines[level] != null) {
					// The list's toString gives the same "[5]" form as Arrays.toString, so the two
					// strings compare directly.
					assertEquals(Arrays.toString(lines[level]), demoMake.getLine().toString());
				} else {
					assertEquals(6, sum);
				}
			}
		}
	}

	@Test
	public void checkGameFindsThreeCellsInALineAroundTheMiddle() {
		// Each true case holds three cells on one straight line: a diagonal, column 2, or the
		// bottom row.
		assertTrue(CheckGame.check(cells(0, 4, 8)));
		assertTrue(CheckGame.check(cells(2, 4, 6)));
		assertTrue(CheckGame.check(cells(1, 0, 4, 8)));
		assertTrue(CheckGame.check(cells(5, 2, 8)));
		assertTrue(CheckGame.check(cells(7, 6, 8)));

		// The square 0, 1, 4, 3 and a two-cell path have no three cells in a line.
		assertFalse(CheckGame.check(cells(0, 1, 4, 3)));
		assertFalse(CheckGame.check(cells(0, 4)));
	}

	@Test
	public void textIsWhiteOnlyOnTheDarkBackground() {
		for (int back = 0; back <= 5; back++) {
			// Background index 3 is the only one of the six that takes white text.
			assertEquals(back == 3 ? Color.WHITE : Color.BLACK, GetTextColor.getColor(back));
		}
	}

}
