/*
 * Runs the demo on StartGame's show-and-draw loop and replaces only three steps. The start level
 * comes from the stored lock, and each round's paths come from DemoMake with a round counter. Each
 * cleared level is written back as the new lock. The superclass drives the calls: onCreate runs
 * newRound, which calls makeRound, and a fully drawn round calls clearLevel.
 */
package brarezo.pattern;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * The game screen on DemoMake's paths. The demo level is locktable's lock; past level 4 the demo
 * ends in GoMarket.
 */
public class DemoGame extends StartGame {

	private DemoMake demoMake = new DemoMake();
	private GetLanguage language;
	/** Rounds played on this screen. */
	private int stage = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This must come before super.onCreate, because the superclass starts the first round
		// there, and makeRound reads language.demoButton.
		language = new GetLanguage(getResources().getConfiguration().locale
				.getLanguage().equals("ko") ? 0 : 1);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getStartLevel() {
		// If locktable has several rows the last one wins; if it has none, the demo starts at 0.
		int lock = 0;
		Cursor c = mDatabase.query("locktable", null, null, null, null, null,
				null);
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
			lock = c.getInt(1);
		}
		c.close();
		return lock;
	}

	@Override
	protected void makeRound() {
		do {
			game = new ArrayList<Cell>(demoMake.getGame(level, stage));
		} while (CheckGame.check(game));
		parts = new ArrayList<Integer>(demoMake.getLine());
		stage++;

		// The level counts from 0 but is shown from 1, so a lock of 0 shows "Demo 1".
		levelText = language.demoButton + " " + (level + 1);
		patternText = "";
	}

	@Override
	protected void clearLevel() {
		level++;

		// Deleting before inserting leaves locktable with one row, which getStartLevel reads back.
		mDatabase.delete("locktable", null, null);
		ContentValues valueLock = new ContentValues();
		valueLock.put("lock", level);
		mDatabase.insert("locktable", null, valueLock);

		if (level <= 4) {
			handler.postDelayed(newRound, STEP);
		} else {
			startActivity(new Intent(this, GoMarket.class));
			finish();
		}
	}

}
