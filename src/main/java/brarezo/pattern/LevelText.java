/*
 * Turns a level number into the label of path lengths that MakeGame picks for that level, and
 * keeps the result in the shared static patternText.
 */
package brarezo.pattern;

public class LevelText {

	private static final String RANGE = "~";
	private static final String SEPARATOR = "/";

	private static String patternText = "Error";

	public static String getText(int level) {

		calculateText(level);
		return patternText;

	}

	private static void calculateText(int getLevel) {

		int x;

		// For level 7, x = 8 gives "7~9"; for level 31, i = 6 gives "2/2/2". Above 51 no branch
		// assigns, so getText returns the previous label, or "Error" before any call.
		if (getLevel < 9) {

			x = (getLevel / 2) + 5;

			if (getLevel % 2 == 1) {

				patternText = (x - 1) + RANGE + (x + 1);

			} else {

				patternText = x + "";

			}

		} else if (getLevel < 31) {

			x = getLevel / 3;

			if (getLevel % 3 == 1) {

				patternText = (x - 1) + SEPARATOR + x;

			} else if (getLevel % 3 == 2) {

				patternText = (x - 2) + RANGE + x + SEPARATOR + x;

			} else if (getLevel % 3 == 0) {

				patternText = (x - 1) + SEPARATOR + (x - 1);

			}

		} else if (getLevel < 51) {

			int i = getLevel - 25;
			int y = (i - (i / 3)) / 2;

			patternText = (i / 3) + SEPARATOR + y + SEPARATOR + (i - (i / 3) - y);

		} else if (getLevel == 51) {

			patternText = "Random";

		}

	}

}
