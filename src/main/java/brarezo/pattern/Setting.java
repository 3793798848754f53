/*
 * Android settings screen that loads a stored set of style preferences (font index, text color,
 * background color, instrument index, nickname) from a local SQLite table and shows them as a
 * six-row list whose first row previews the chosen font and colors. Tapping rows 1 to 5 opens a
 * dialog. Each dialog writes its choice into a field and calls DoReset, which rewrites the table
 * from the fields and rebuilds the list. Colors left unset hold STANDNUM, which SettingAdapter
 * treats as "use the layout's colors". Leaving the screen closes the database and finishes the
 * activity, so each visit starts again in onCreate.
 */
package brarezo.pattern;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

public class Setting extends Activity {

	/**
	 * Sentinel for "no color chosen". Every picked color has alpha 0xFF and so is a negative int
	 * (0xFF000000 is -16777216), so it can never equal 1000000; SettingAdapter compares against
	 * the same value.
	 */
	private static final int STANDNUM = 1000000;
	private static final String DATABASE_NAME = "pattern.db";
	/**
	 * Opened in onCreate and closed in onPause and onStop, so it is only usable while the activity
	 * is in the foreground.
	 */
	private SQLiteDatabase mDatabase;

	private SettingAdapter adapter;
	private Dialog fontDialog;

	private EditText getText;
	private GetLanguage language;
	/**
	 * Reused by every inputData call; put overwrites the same five keys, so each insert carries
	 * the latest values.
	 */
	private ContentValues valueSetting = new ContentValues();

	private ArrayList<Input> styleSetting = new ArrayList<Input>();
	private ListView stylelist = null;

	private String fontText1 = "Set Your Style";
	private String fontText2 = "level 1";
	private String nicknameText = "My Nickname";

	private Typeface StyleTypeface = null;

	private int fontStyle = 0;
	private int textColor = STANDNUM;
	private int backColor = STANDNUM;
	/**
	 * Holds the target's current color when a color dialog opens, then the picked color. Along
	 * with whichColor it persists, so later DoReset calls reassign that same color.
	 */
	private int stand = STANDNUM;
	/**
	 * 1 means the last color dialog targeted the text color, 2 the background color, and -1 means
	 * no color dialog has opened yet, in which case DoReset touches neither color.
	 */
	private int whichColor = -1;
	private int instrument = 0;
	/**
	 * 0 for a Korean locale, 1 otherwise; it chooses the label set that GetLanguage supplies.
	 */
	private int languageInt = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate and setContentView so the inflated layout uses
		// it.
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		mDatabase = openOrCreateDatabase(DATABASE_NAME,
				SQLiteDatabase.CREATE_IF_NECESSARY, null);

		if (getResources().getConfiguration().locale.getLanguage().equals(
				"ko"))
			languageInt = 0;
		else
			languageInt = 1;

		language = new GetLanguage(languageInt);

		// Must run before addList, which reads the loaded fields and StyleTypeface to build the
		// rows.
		getSetting();

		addList();

		stylelist = (ListView) findViewById(R.id.listsetting);
		stylelist.setOnItemClickListener(onListClick);

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		
		// The adapter wraps styleSetting itself, so DoReset can clear and refill that list and
		// rebind this same adapter.
		adapter = new SettingAdapter(this, R.layout.row, styleSetting,
				inflater);

		stylelist.setAdapter(adapter);
	}

	@Override
	public void onPause() {
		super.onPause();
		mDatabase.close();
		finish();

	}

	@Override
	public void onStop() {
		super.onStop();
		mDatabase.close();
		finish();
	}

	private void getSetting() {

		// Reads every row and keeps the values of the last one. On an empty table the field
		// defaults stay: font 0, both colors STANDNUM, instrument 0 and "My Nickname". Values are
		// parsed from strings, so a non-numeric value throws NumberFormatException.
		Cursor c = mDatabase.query("setting", null, null, null, null, null,
				null);

		c.moveToFirst();

		while (!c.isAfterLast()) {

			// Columns 1-5: font, text color, background color, instrument, nickname
			fontStyle = Integer.parseInt(c.getString(1));
			textColor = Integer.parseInt(c.getString(2));
			backColor = Integer.parseInt(c.getString(3));
			instrument = Integer.parseInt(c.getString(4));
			nicknameText = c.getString(5);

			c.moveToNext();

		}
		// Resolved after the loop, so it matches the last row's font. On an empty table fontStyle
		// stays 0, which loads font/0.ttf.
		StyleTypeface = getTypeface(getAssets(), fontStyle);

		c.close();
	}

	private void inputData() {

		// Deleting before inserting leaves exactly one row, so getSetting's last-row rule reads
		// the values just saved.
		mDatabase.delete("setting", null, null);

		valueSetting.put("font", fontStyle);
		valueSetting.put("text_color", textColor);
		valueSetting.put("back_Color", backColor);
		valueSetting.put("instrument", instrument);
		valueSetting.put("name", nicknameText);

		mDatabase.insert("setting", null, valueSetting);

	}

	private void DoReset() {
		if (whichColor == 1)
			textColor = stand;
		else if (whichColor == 2)
			backColor = stand;

		inputData();

		// addList appends six rows, so without the clear the list would grow to twelve after the
		// first reset.
		styleSetting.clear();
		addList();
		// Rebinding the adapter makes the list redraw with the refilled rows.
		stylelist.setAdapter(adapter);
	}

	private void instrumentDialog() {
		final CharSequence[] timeStyle = language.instrumentList;
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(language.instrument);
		// -1 leaves no item checked. The tapped index is stored as instrument and later indexes
		// language.instrumentList in addList, so it must stay inside that array.
		alt_bld.setSingleChoiceItems(timeStyle, -1,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {

						instrument = item;
						DoReset();
						dialog.cancel();
					}
				});
		AlertDialog alert = alt_bld.create();
		alert.show();

	}

	private void nicknameDialog() {
		Dialog dialog = new Dialog(this);

		dialog.setContentView(R.layout.nickname_dialog);
		dialog.setTitle(language.nickName);

		// Kept in a field so DialogButtonListener can read it; each new nickname dialog replaces
		// it.
		getText = (EditText) dialog.findViewById(R.id.getname);

		Button button1 = (Button) dialog.findViewById(R.id.button1);
		button1.setOnClickListener(new DialogButtonListener(dialog));

		Button button2 = (Button) dialog.findViewById(R.id.button2);
		button2.setOnClickListener(new DialogButtonListener(dialog));

		dialog.show();
	}

	private AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// Positions follow the row order built by addList. Position 0 is the preview row and
			// falls to default, so it opens nothing.
			switch (position) {
			case 1:
				StyleFontDialog();
				break;
			case 2:
				StyleColorDialog(1);
				break;
			case 3:
				StyleColorDialog(2);
				break;
			case 4:
				instrumentDialog();
				break;
			case 5:
				nicknameDialog();
				break;
			default:
				break;
			}
		}
	};

	private void StyleFontDialog() {

		final ArrayList<Input> FontSetting = new ArrayList<Input>();

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Builds 11 preview rows whose index i matches getTypeface(i): 0 to 8 load asset files,
		// while 9 and 10 use built-in faces. The row position is therefore the font index that
		// onListFontClick stores.
		Input[] input = new Input[11];

		for (int i = 0; i <= 10; i++) {
			Typeface myNewFace;
			String fontText;

			if (i == 9)
				myNewFace = Typeface.DEFAULT_BOLD;
			else if (i == 10)
				myNewFace = Typeface.SERIF;
			else {

				fontText = "font/" + i + ".ttf";

				myNewFace = Typeface.createFromAsset(getAssets(), fontText);
			}

			input[i] = new Input(fontText1, fontText2);

			input[i].SetFont(myNewFace);

			FontSetting.add(input[i]);
		}

		fontDialog = new Dialog(this);

		fontDialog.setTitle(language.font1);
		fontDialog.setContentView(R.layout.style_font_list);

		ListView fontListView = (ListView) fontDialog
				.findViewById(R.id.font_list);

		// This local adapter hides the field of the same name, so the field keeps pointing at the
		// main list's adapter that DoReset rebinds.
		SettingAdapter adapter = new SettingAdapter(this, R.layout.row,
				FontSetting, inflater);

		fontListView.setOnItemClickListener(onListFontClick);

		fontListView.setAdapter(adapter);

		fontDialog.show();

	}

	private AdapterView.OnItemClickListener onListFontClick = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// The tapped position is used directly as the font index. Each case stores the same
			// number in fontStyle, so position 4 gives fontStyle 4 and font/4.ttf.
			StyleTypeface = getTypeface(getAssets(), position);

			switch (position) {
			case 0:
				fontStyle = 0;
				DoReset();
				fontDialog.dismiss();

				break;
			case 1:
				fontStyle = 1;
				DoReset();
				fontDialog.dismiss();

				break;
			case 2:
				fontStyle = 2;
				DoReset();
				fontDialog.dismiss();

				break;
			case 3:
				fontStyle = 3;
				DoReset();
				fontDialog.dismiss();

				break;
			case 4:
				fontStyle = 4;
				DoReset();
				fontDialog.dismiss();

				break;
			case 5:
				fontStyle = 5;
				DoReset();
				fontDialog.dismiss();

				break;
			case 6:
				fontStyle = 6;
				DoReset();
				fontDialog.dismiss();

				break;
			case 7:
				fontStyle = 7;
				DoReset();
				fontDialog.dismiss();

				break;
			case 8:
				fontStyle = 8;
				DoReset();
				fontDialog.dismiss();

				break;
			case 9:
				fontStyle = 9;
				DoReset();
				fontDialog.dismiss();

				break;
			case 10:
				fontStyle = 10;
				DoReset();
				fontDialog.dismiss();

				break;

			default:
				break;
			}
		}

	};

	/**
	 * Maps a stored font index to a typeface and returns null for any index outside 0 to 10. For
	 * example, 3 loads "font/3.ttf" from the assets, while 9 gives Typeface.DEFAULT_BOLD without
	 * reading a file.
	 */
	public static Typeface getTypeface(AssetManager mgr, int get) {
		Typeface getTypeface = null;

		switch (get) {
		case 0:
			getTypeface = Typeface.createFromAsset(mgr, "font/0.ttf");
			break;
		case 1:
			getTypeface = Typeface.createFromAsset(mgr, "font/1.ttf");
			break;
		case 2:
			getTypeface = Typeface.createFromAsset(mgr, "font/2.ttf");
			break;
		case 3:
			getTypeface = Typeface.createFromAsset(mgr, "font/3.ttf");
			break;
		case 4:
			getTypeface = Typeface.createFromAsset(mgr, "font/4.ttf");
			break;
		case 5:
			getTypeface = Typeface.createFromAsset(mgr, "font/5.ttf");
			break;
		case 6:
			getTypeface = Typeface.createFromAsset(mgr, "font/6.ttf");
			break;
		case 7:
			getTypeface = Typeface.createFromAsset(mgr, "font/7.ttf");
			break;
		case 8:
			getTypeface = Typeface.createFromAsset(mgr, "font/8.ttf");
			break;
		case 9:
			getTypeface = Typeface.DEFAULT_BOLD;
			break;
		case 10:
			getTypeface = Typeface.SERIF;
			break;
		default:
			break;
		}

		return getTypeface;
	}

	private void StyleColorDialog(int i) {

		Button button;

		whichColor = i;
		// Seeding stand with the current color means that if the dialog closes without a pick, a
		// later DoReset reassigns that color unchanged instead of overwriting it.
		stand = (i == 1) ? textColor : backColor;

		Dialog dialog = new Dialog(this);

		dialog.setContentView(R.layout.colorsettng);
		if (i == 1)
			dialog.setTitle(language.textColor1);
		else
			dialog.setTitle(language.backColor1);

		// Each swatch is painted with the same ARGB value that its case in ButtonListener stores,
		// so a change to one must be matched in the other.
		button = (Button) dialog.findViewById(R.id.number1);
		button.setOnClickListener(new ButtonListener(dialog));
		button.setBackgroundColor(0xFF000000);

		button = (Button) dialog.findViewById(R.id.number2);
		button.setOnClickListener(new ButtonListener(dialog));
		button.setBackgroundColor(0xFF7F7F7F);

		button = (Button) dialog.findViewById(R.id.number3);
		button.setOnClickListener(new ButtonListener(dialog));
		button.setBackgroundColor(0xFF880015);

		button = (Button) dialog.findViewById(R.id.number4);
		button.setOnClickListener(new ButtonListener(dialog));
		button.setBackgroundColor(0xFFED1C24);

		button = (Button) dialog.findViewById(R.id.number5);
		button.setOnClickListener(new ButtonListener(dialog));
		button.setBackgroundColor(0xFFFF7F27);

		button = (Button) dialog.findViewById(R.id.number6);
		button.setOnClickListener(new ButtonListener(dialog));
		button.setBackgroundColor(0xFFFFF200);

		button = (Button) dialog.findViewById(R.id.number7);
		button.setOnClickListener(new ButtonListener(dialog));
		button.setBackgroundColor(0xFF22B14C);

		button = (Button) dialog.findViewById(R.id.number8);
		button.setOnClickListener(new ButtonListener(dialog));
		button.setBackgroundColor(0xFF00A2E8);

		button = (Button) dialog.findViewById(R.id.number9);
		button.setOnClickListener(new ButtonListener(dialog));
		button.setBackgroundColor(0xFF3F48CC);

		button = (Button) dialog.findViewById(R.id.number10);
		button.setOnClickListener(new ButtonListener(dialog));
		button.setBackgroundColor(0xFFA349A4);

		button = (Button) dialog.findViewById(R.id.number11);
		button.setOnClickListener(new ButtonListener(dialog));
		button.setBackgroundColor(0xFFFFFFFF);

		button = (Button) dialog.findViewById(R.id.number12);
		button.setOnClickListener(new ButtonListener(dialog));
		button.setBackgroundColor(0xFFC3C3C3);

		button = (Button) dialog.findViewById(R.id.number13);
		button.setOnClickListener(new ButtonListener(dialog));
		button.setBackgroundColor(0xFFB97A57);

		button = (Button) dialog.findViewById(R.id.number14);
		button.setOnClickListener(new ButtonListener(dialog));
		button.setBackgroundColor(0xFFFFAEC9);

		button = (Button) dialog.findViewById(R.id.number15);
		button.setOnClickListener(new ButtonListener(dialog));
		button.setBackgroundColor(0xFFFFC90E);

		button = (Button) dialog.findViewById(R.id.number16);
		button.setOnClickListener(new ButtonListener(dialog));
		button.setBackgroundColor(0xFFEFE4B0);

		button = (Button) dialog.findViewById(R.id.number17);
		button.setOnClickListener(new ButtonListener(dialog));
		button.setBackgroundColor(0xFFB5E61D);

		button = (Button) dialog.findViewById(R.id.number18);
		button.setOnClickListener(new ButtonListener(dialog));
		button.setBackgroundColor(0xFF99D9EA);

		button = (Button) dialog.findViewById(R.id.number19);
		button.setOnClickListener(new ButtonListener(dialog));
		button.setBackgroundColor(0xFF7092BE);

		button = (Button) dialog.findViewById(R.id.number20);
		button.setOnClickListener(new ButtonListener(dialog));
		button.setBackgroundColor(0xFFC8BFE7);

		dialog.show();

	}

	/**
	 * One listener class serves all twenty swatches and dispatches on the clicked view's id. It
	 * stores the color in stand, and DoReset then routes it to the text or background color
	 * according to whichColor, which StyleColorDialog set when it opened.
	 */
	protected class ButtonListener implements View.OnClickListener {

		private Dialog dialog;

		public ButtonListener(Dialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.number1:

				stand = 0xFF000000;
				DoReset();
				dialog.dismiss();
				break;

			case R.id.number2:

				stand = 0xFF7F7F7F;
				DoReset();
				dialog.dismiss();
				break;

			case R.id.number3:
				stand = 0xFF880015;
				DoReset();
				dialog.dismiss();
				break;

			case R.id.number4:
				stand = 0xFFED1C24;
				DoReset();
				dialog.dismiss();
				break;

			case R.id.number5:

				stand = 0xFFFF7F27;
				DoReset();
				dialog.dismiss();
				break;

			case R.id.number6:
				stand = 0xFFFFF200;
				DoReset();
				dialog.dismiss();
				break;

			case R.id.number7:
				stand = 0xFF22B14C;
				DoReset();
				dialog.dismiss();
				break;

			case R.id.number8:

				stand = 0xFF00A2E8;
				DoReset();
				dialog.dismiss();
				break;

			case R.id.number9:
				stand = 0xFF3F48CC;
				DoReset();
				dialog.dismiss();
				break;

			case R.id.number10:

				stand = 0xFFA349A4;
				DoReset();
				dialog.dismiss();
				break;

			case R.id.number11:
				stand = 0xFFFFFFFF;
				DoReset();
				dialog.dismiss();
				break;

			case R.id.number12:

				stand = 0xFFC3C3C3;
				DoReset();
				dialog.dismiss();
				break;

			case R.id.number13:
				stand = 0xFFB97A57;
				DoReset();
				dialog.dismiss();
				break;

			case R.id.number14:
				stand = 0xFFFFAEC9;
				DoReset();
				dialog.dismiss();
				break;

			case R.id.number15:

				stand = 0xFFFFC90E;
				DoReset();
				dialog.dismiss();
				break;

			case R.id.number16:
				stand = 0xFFEFE4B0;
				DoReset();
				dialog.dismiss();
				break;

			case R.id.number17:
				stand = 0xFFB5E61D;
				DoReset();
				dialog.dismiss();
				break;

			case R.id.number18:

				stand = 0xFF99D9EA;
				DoReset();
				dialog.dismiss();
				break;

			case R.id.number19:
				stand = 0xFF7092BE;
				DoReset();
				dialog.dismiss();
				break;

			case R.id.number20:

				stand = 0xFFC8BFE7;
				DoReset();
				dialog.dismiss();
				break;

			default:
				break;
			}
		}

	}

	/**
	 * button1 saves the field's text as the nickname, stored as typed even when empty. button2
	 * closes the dialog without saving.
	 */
	protected class DialogButtonListener implements View.OnClickListener {

		private Dialog dialog;

		public DialogButtonListener(Dialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.button1:
				nicknameText = getText.getText().toString();

				DoReset();
				dialog.dismiss();
				break;
			case R.id.button2:
				// The field is cleared only for this dialog; nicknameText keeps its previous
				// value.
				getText.setText("");
				dialog.dismiss();
				break;

			default:
				break;
			}

		}

	}

	/**
	 * The row order must match the positions in onListClick: preview, font, text color, background
	 * color, instrument, nickname. Only row 0 gets the typeface and colors; the rows after it are
	 * built from labels only. Row 4 indexes instrumentList with the stored instrument, so a stored
	 * value outside the array throws.
	 */
	private void addList() {

		Input input0 = new Input(fontText1, fontText2);
		input0.SetFont(StyleTypeface);
		input0.setBackColor(backColor);
		input0.SetTextColor(textColor);

		styleSetting.add(input0);

		Input input1 = new Input(language.font1, language.font2);
		styleSetting.add(input1);

		Input input2 = new Input(language.textColor1, language.textColor2);
		styleSetting.add(input2);

		Input input3 = new Input(language.backColor1, language.backColor2);
		styleSetting.add(input3);

		Input input4 = new Input(language.instrumentList[instrument],
				language.instrument);
		styleSetting.add(input4);

		Input input5 = new Input(nicknameText, language.nickName);
		styleSetting.add(input5);

	}

}
