/*
 * Builds a demo round. The level fixes a path length and a split of that length, and a random walk
 * on the 3x3 board then yields that many distinct cells. getGame must run before getPattern and
 * getLine. All three return the same internal lists, which the next getGame clears and refills.
 */
package brarezo.pattern;

import java.util.ArrayList;
import java.util.Random;

public class DemoMake {

	private ArrayList<Cell> makeGameList = new ArrayList<Cell>();
	private ArrayList<Integer> intList = new ArrayList<Integer>(9);
	private ArrayList<Integer> patternList = new ArrayList<Integer>(3);
	private ArrayList<Integer> lineList = new ArrayList<Integer>();

	private Random random = new Random();

	public ArrayList<Cell> getGame(int getLevel, int stage) {

		makeGameList.clear();
		lineList.clear();

		setDemoPattern(getLevel, stage);

		// Only levels 0 to 4 add a length; any other level leaves patternList empty, and get(0)
		// then throws IndexOutOfBoundsException.
		calculateGame(patternList.get(0));

		return makeGameList;

	}

	public ArrayList<Integer> getPattern() {
		return patternList;
	}

	public ArrayList<Integer> getLine() {
		return lineList;
	}

	private void setDemoPattern(int level, int stage) {

		patternList.clear();

		if (level == 0) {
			patternList.add(6);
			setLineList(6, 2);
		} else if (level == 1) {
			patternList.add(6);
			setLineList(6, 3);
		} else if (level == 2) {
			patternList.add(5);
			setLineList(5, 1);
		} else if (level == 3) {
			patternList.add(5);
			setLineList(5, 2);
		} else if (level == 4) {
			patternList.add(5);
			setLineList(5, 1);
		}

	}

	private void calculateGame(int setListSize) {

		int location;
		int getnumber;
		// Board cells are numbered 0 to 8, with row = n / 3 and column = n % 3. The start cell is
		// not recorded, so the first pick may be the start itself or any cell next to it.
		int preNumber = random.nextInt(9);

		intList.clear();

		while (intList.size() < setListSize) {

			location = random.nextInt(result(preNumber).size());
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

	/**
	 * Splits size into parts that sum to size: numbers % 3 == 1 gives [size], == 2 gives size
	 * ones, and == 0 gives random parts. For size 6, draws of 4, 0 and 0 give [4, 1, 1].
	 */
	private void setLineList(int size, int numbers) {

		int j;
		int k = size;

		if (numbers % 3 == 1) {

			lineList.add(size);

		} else if (numbers % 3 == 2) {

			for (int i = 0; i < size; i++) {
				lineList.add(1);

			}
		} else if (numbers % 3 == 0) {

			while (k > 0) {

				j = random.nextInt(k);

				if (k > j && j > 0) {
					lineList.add(j);
					k -= j;
				} else {
					lineList.add(1);
					k--;
				}

			}

		}

	}

}
