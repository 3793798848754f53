/*
 * Maps a background index 0 to 5 to a text colour: white for 3 and black for the rest; any other
 * index gives 0.
 */
package brarezo.pattern;

import android.graphics.Color;

public class GetTextColor {

	public static int getColor(int back) {

		int color = 0;

		switch (back) {

		case 0:
			color = Color.BLACK;
			break;
		case 1:
			color = Color.BLACK;
			break;
		case 2:
			color = Color.BLACK;
			break;
		case 3:
			color = Color.WHITE;
			break;
		case 4:
			color = Color.BLACK;
			break;
		case 5:
			color = Color.BLACK;
			break;

		}

		return color;

	}

}
