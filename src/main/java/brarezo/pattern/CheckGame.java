/*
 * Scans the move list in consecutive triples and reports whether any triple lies on one of four
 * lines through the centre of the 3x3 board: a shared column, a shared row, the diagonal where row
 * plus column is 2, or the diagonal where row equals column. Lists shorter than three never enter
 * the loop and give false.
 */
package brarezo.pattern;

import java.util.ArrayList;

public class CheckGame {

	// CHECK GAME (3 CELL)

	public static boolean check(ArrayList<Cell> gameList) {

		boolean gameCheck = false;

		// The bound of size minus 2 keeps i + 2 in range; a match only sets the flag, so the scan
		// still runs to the end of the list.
		for (int i = 0; i < gameList.size() - 2; i++) {

			// ROW METHOD
			if (gameList.get(i).getColumn() == gameList.get(i + 1).getColumn()
					&& gameList.get(i + 1).getColumn() == gameList.get(i + 2)
							.getColumn() && gameList.get(i).getRow() == 1) {
				gameCheck = true;
			}

			// COLUMN METHOD
			if (gameList.get(i).getRow() == gameList.get(i + 1).getRow()
					&& gameList.get(i + 1).getRow() == gameList.get(i + 2)
							.getRow() && gameList.get(i).getColumn() == 1) {
				gameCheck = true;
			}

			// SLASH METHOD

			if (gameList.get(i).getRow() + gameList.get(i).getColumn() == 2) {
				// All three cells sum to 2 and the middle one must be (1,1), so for distinct cells
				// the other two are the corners (0,2) and (2,0).
				if (gameList.get(i + 1).getRow() + gameList.get(i + 1).getColumn() == 2) {
					if (gameList.get(i + 2).getRow()
							+ gameList.get(i + 2).getColumn() == 2) {
						if (gameList.get(i + 1).getRow() == 1
								&& gameList.get(i + 1).getColumn() == 1) {
							gameCheck = true;
						}
					}
				}
			}

			// BACK SLASH METHOD
			if (gameList.get(i).getRow() == gameList.get(i).getColumn()) {
				if (gameList.get(i + 1).getRow() == gameList.get(i + 1)
						.getColumn()) {
					if (gameList.get(i + 2).getRow() == gameList.get(i + 2)
							.getColumn()) {
						if (gameList.get(i + 1).getRow() == 1
								&& gameList.get(i + 1).getColumn() == 1) {
							gameCheck = true;
						}
					}
				}
			}

		}

		return gameCheck;

	}
}
