/*
 * Tests the main Pattern screen and holds helpers that the other tests import statically. database
 * opens the app's own pattern.db, and row and update read and change its tables. click starts
 * Pattern, presses one button and returns the intent sent, ready for Robolectric.buildActivity.
 * The tests cover seeding a fresh database, locale texts, rebuilding an older schema, and the
 * options menu.
 */
package brarezo.pattern;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class PatternTest {

	static SQLiteDatabase database() {
		// Each helper opens and closes its own handle, rather than sharing one across calls.
		return RuntimeEnvironment.getApplication().openOrCreateDatabase(
				"pattern.db", Context.MODE_PRIVATE, null);
	}

	/** The columns after id of the last row of a table, joined by commas. */
	static String row(String table) {
		SQLiteDatabase db = database();
		Cursor c = db.query(table, null, null, null, null, null, null);
		// The result stays null for an empty table; with several rows the last one wins, the way
		// the app reads its tables.
		String row = null;
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
			row = "";
			for (int i = 1; i < c.getColumnCount(); i++) {
				// Column 0, the id, is skipped, and getString renders integers as text. A row with
				// level 1 and score 0 reads "1,0".
				row += (i > 1 ? "," : "") + c.getString(i);
			}
		}
		c.close();
		db.close();
		return row;
	}

	static void update(String table, String column, int value) {
		SQLiteDatabase db = database();
		ContentValues values = new ContentValues();
		values.put(column, value);
		// A null where-clause updates every row of the table.
		db.update(table, values, null, null);
		db.close();
	}

	/** Starts Pattern, clicks one of its buttons and gives the intent it sent. */
	static Intent click(int button) {
		Pattern pattern = Robolectric.buildActivity(Pattern.class).setup().get();
		pattern.findViewById(button).performClick();
		// getNextStartedActivity hands back the intent and removes it from the queue.
		return shadowOf(pattern).getNextStartedActivity();
	}

	private static String text(Pattern pattern, int id) {
		return ((TextView) pattern.findViewById(id)).getText().toString();
	}

	@Test
	public void freshStartSeedsTheDatabaseAndShowsEnglishTexts() {
		Pattern pattern = Robolectric.buildActivity(Pattern.class).setup().get();

		SQLiteDatabase db = database();
		assertEquals(2, db.getVersion());
		db.close();
		// The seed is font 10, text -1 (Color.WHITE as an int), background Color.BLACK, instrument
		// 0, and the nickname.
		assertEquals("10,-1," + Color.BLACK + ",0,My Nickname", row("setting"));
		assertEquals("1,0", row("getlevel"));
		assertEquals("0", row("locktable"));
		assertEquals("Pattern", text(pattern, R.id.main_text));
		assertEquals("Start Game", text(pattern, R.id.start_button));
		assertEquals("Demo", text(pattern, R.id.demo_button));
	}

	@Test
	@Config(qualifiers = "ko")
	public void koreanLocaleShowsKoreanTexts() {
		Pattern pattern = Robolectric.buildActivity(Pattern.class).setup().get();

		assertEquals("패턴", text(pattern, R.id.main_text));
		assertEquals("설정", text(pattern, R.id.setting_button));
	}

	@Test
	public void databaseBelowVersionTwoIsRebuilt() {
		SQLiteDatabase db = database();
		// This builds a version-1 database that has stored progress: level 7, score 99.
		db.execSQL("CREATE TABLE getlevel (id INTEGER PRIMARY KEY, level INTEGER, score INTEGER)");
		db.execSQL("INSERT INTO getlevel (level, score) VALUES (7, 99)");
		db.setVersion(1);
		db.close();

		Robolectric.buildActivity(Pattern.class).setup();

		// The stored progress is gone, and the tables are back at their seed rows.
		assertEquals("1,0", row("getlevel"));
		assertEquals("0", row("locktable"));
	}

	@Test
	public void menuOpensAboutAndSendsTheMarketSearch() {
		Pattern pattern = Robolectric.buildActivity(Pattern.class).setup().get();
		RoboMenu menu = new RoboMenu(pattern);
		// RoboMenu lets the menu be filled and its items selected without a real menu view.
		pattern.onCreateOptionsMenu(menu);

		pattern.onOptionsItemSelected(menu.findItem(R.id.about));
		Intent about = shadowOf(pattern).getNextStartedActivity();
		About screen = Robolectric.buildActivity(About.class, about).setup().get();
		assertEquals(pattern.getString(R.string.about_text),
				((TextView) screen.findViewById(R.id.about_content)).getText().toString());

		pattern.onOptionsItemSelected(menu.findItem(R.id.app_store));
		Intent market = shadowOf(pattern).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("http://market.android.com/search?q=Example Developer",
				market.getData().toString());
	}

}
