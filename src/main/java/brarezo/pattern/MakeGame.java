/*
 * Builds a round from a level. setPattern turns the level into one to three path lengths, and each
 * length is filled by its own random walk over the 3x3 board, whose cells are appended to one
 * shared list. Cells are distinct within a segment but may repeat across segments. getPattern
 * returns the lengths from the last getGame, and both returned lists are cleared and reused on the
 * next call.
 */
package brarezo.pattern;

import java.util.ArrayList;

public class MakeGame {

	private ArrayList<Cell> makeGameList = new ArrayList<Cell>();
	private ArrayList<Integer> intList = new ArrayList<Integer>(9);
	private ArrayList<Integer> patternList = new ArrayList<Integer>(3);

	public ArrayList<Cell> getGame(int getLevel) {

		makeGameList.clear();

		setPattern(getLevel);

		for (int i = 0; i < patternList.size(); i++) {

			calculateGame(patternList.get(i));

		}

		return makeGameList;

	}

	public ArrayList<Integer> getPattern() {
		return patternList;
	}

	/**
	 * Every length stays between 1 and 9, so a walk always finds a free cell. Level 28, for
	 * example, gives 9 then 8, or 8 then 9; level 11 gives 3 with 1 to 3, or 1 or 2 with 3.
	 */
	private void setPattern(int level) {

		patternList.clear();

		if (level < 9) {

			if (level % 2 == 1) {

				int x = (level / 2) + 4 + (int) (Math.random() * 3);

				patternList.add(x);

			} else {

				patternList.add((level / 2) + 5);
			}

		} else if (level < 31) {

			if (level % 3 == 1) {

				int x = (level / 3) - (int) (Math.random() * 2);

				patternList.add(x);
				if (x == level / 3) {
					patternList.add(x - 1);
				} else {
					patternList.add(x + 1);
				}

			} else if (level % 3 == 2) {

				int x = (level / 3) - (int) (Math.random() * 3);

				patternList.add(x);

				if (x == level / 3) {
					patternList.add(x - (int) (Math.random() * 3));
				} else {
					patternList.add(level / 3);
				}
			} else if (level % 3 == 0) {

				int x = (level / 3) - 1;
				patternList.add(x);
				patternList.add(x);

			}

		} else if (level < 51) {

			int i = level - 25;
			patternList.add(i / 3);
			int x = (i - (i / 3)) / 2;
			patternList.add(x);
			patternList.add(i - (i / 3) - x);

		} else if (level == 51) {

			int j = (int) (Math.random() * 8) + 20;
			patternList.add(j / 3);
			int x = (j - (j / 3)) / 2;
			patternList.add(x);
			patternList.add(j - (j / 3) - x);

		}

		// Levels above 51 reach no branch and get the single length 1, which makes a one-cell
		// round.
		if (patternList.isEmpty()) {
			patternList.add(1);
		}

	}

	/**
	 * intList is cleared for each segment, so distinctness holds only inside one call; the walk
	 * ends once setListSize cells are taken.
	 */
	private void calculateGame(int setListSize) {

		int location;
		int getnumber;
		int preNumber = (int) (Math.random() * 9);

		intList.clear();

		while (intList.size() < setListSize) {

			location = (int) (Math.random() * result(preNumber).size());

			getnumber = result(preNumber).get(location);

			intList.add(getnumber);

			preNumber = getnumber;

		}

		int row;
		int column;

		for (int j = 0; j < intList.size(); j++) {

			row = intList.get(j) / 3;
			column = intList.get(j) % 3;

			makeGameList.add(Cell.of(row, column));
		}

	}

	/**
	 * Candidates are unused cells whose row and column each differ from preNum by at most 1, with
	 * diagonals included. When none are left, every unused cell qualifies. From cell 4 on an empty
	 * list, all nine cells qualify.
	 */
	private ArrayList<Integer> result(int preNum) {


		ArrayList<Integer> numList = new ArrayList<Integer>();

		for (int j = 0; j < 9; j++) {

			int calRow = preNum / 3 - j / 3;
			int calColumn = preNum % 3 - j % 3;

			if (intList.indexOf(j) == -1) {
				if (calRow >= -1 && calRow <= 1 && calColumn <= 1
						&& calColumn >= -1) {
					numList.add(j);
				}
			}
		}

		if (numList.isEmpty()) {
			for (int k = 0; k < 9; k++) {
				if (intList.indexOf(k) == -1) {
					numList.add(k);
				}
			}
			return numList;
		}

		return numList;
	}
}
