/*
 * Holds a name and a number string with an optional typeface and text and background colours. The
 * font stays null and both colours stay at STANDNUM until their setters are called.
 */
package brarezo.pattern;

import android.graphics.Typeface;

class Input {
	private static final int STANDNUM = 1000000;
	private Typeface font = null;
	private int backColor = STANDNUM;
	private int textColor = STANDNUM;
	private String Name;
	private String Number;

	public Input(String _Name, String _Number) {

		Name = _Name;
		Number = _Number;

	}

	public void SetFont(Typeface myFace) {
		font = myFace;
	}

	public void SetTextColor(int text) {
		textColor = text;
	}

	public void setBackColor(int back) {

		backColor = back;
	}

	public int getTextColor() {
		return textColor;
	}

	public int getBackColor() {
		return backColor;
	}

	public Typeface getFont() {
		return font;
	}

	public String getName() {
		return Name;
	}

	public String getNumber() {
		return Number;
	}

}
