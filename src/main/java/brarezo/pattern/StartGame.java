package brarezo.pattern;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class StartGame extends Activity implements View.OnClickListener {

	private static final String DATABASE_NAME = "pattern.db";
	/** Delay in milliseconds between two lit cells, and before the next path or round. */
	protected static final int STEP = 600;

	/** do, re, mi, fa, sol, la, si, do2 of each instrument, in the order of instrumentList. */
	private static final int[][] SOUNDS = {
			{ R.raw.pianodo, R.raw.pianore, R.raw.pianomi, R.raw.pianofa,
					R.raw.pianosol, R.raw.pianola, R.raw.pianosi, R.raw.pianodo2 },
			{ R.raw.guitardo, R.raw.guitarre, R.raw.guitarmi, R.raw.guitarfa,
					R.raw.guitarsol, R.raw.guitarla, R.raw.guitarsi, R.raw.guitardo2 },
			{ R.raw.bassdo, R.raw.bassre, R.raw.bassmi, R.raw.bassfa,
					R.raw.basssol, R.raw.bassla, R.raw.basssi, R.raw.bassdo2 },
			{ R.raw.drumdo, R.raw.drumre, R.raw.drummi, R.raw.drumfa,
					R.raw.drumsol, R.raw.drumla, R.raw.drumsi, R.raw.drumdo2 },
			{ R.raw.xylodo, R.raw.xylore, R.raw.xylomi, R.raw.xylofa,
					R.raw.xylosol, R.raw.xylola, R.raw.xylosi, R.raw.xylodo2 },
			{ R.raw.ocarinado, R.raw.ocarinare, R.raw.ocarinami, R.raw.ocarinafa,
					R.raw.ocarinasol, R.raw.ocarinala, R.raw.ocarinasi, R.raw.ocarinado2 },
			{ R.raw.fxdo, R.raw.fxre, R.raw.fxmi, R.raw.fxfa,
					R.raw.fxsol, R.raw.fxla, R.raw.fxsi, R.raw.fxdo2 } };

	/** Backgrounds by level % 6, the index that GetTextColor takes. */
	private static final int[] BACKS = { R.drawable.back, R.drawable.back01,
			R.drawable.back02, R.drawable.back03, R.drawable.back04,
			R.drawable.back05 };

	protected SQLiteDatabase mDatabase;
	protected Handler handler = new Handler();

	protected int level;
	protected String levelText;
	protected String patternText;
	/** The paths of a round joined into one list, and the length of each path. */
	protected ArrayList<Cell> game;
	protected ArrayList<Integer> parts;

	/** The path being shown or drawn, and the index of its first cell in game. */
	private int part;
	private int start;
	private int shown;
	private boolean drawing = false;
	private ArrayList<Cell> drawn = new ArrayList<Cell>();
	/** The drawable of each cell, by index row * 3 + column. */
	int[] marks = new int[9];

	private int storedLevel = 1;
	private int score = 0;
	private int textColor;
	private int backColor;
	private int instrument;
	private String nicknameText = "";
	private Typeface typeface;

	SoundPool soundPool;
	private int[] soundIds = new int[9];
	GameView gameView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad);

		mDatabase = openOrCreateDatabase(DATABASE_NAME,
				SQLiteDatabase.CREATE_IF_NECESSARY, null);
		getSetting();
		level = getStartLevel();

		// Cells 0-7 play the instrument's scale and cell 8 the wood block.
		soundPool = new SoundPool(9, AudioManager.STREAM_MUSIC, 0);
		for (int i = 0; i < 8; i++) {
			soundIds[i] = soundPool.load(this, SOUNDS[instrument][i], 1);
		}
		soundIds[8] = soundPool.load(this, R.raw.wood, 1);

		gameView = new GameView(this);
		((ViewGroup) findViewById(R.id.start_layout)).addView(gameView);
		findViewById(R.id.back_button).setOnClickListener(this);
		findViewById(R.id.market_button).setOnClickListener(this);
		Pattern.setUpAd((WebView) findViewById(R.id.pattern_ad));

		newRound.run();
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		soundPool.release();
		mDatabase.close();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.market_button) {
			startActivity(Pattern.getMarketIntent());
		} else {
			finish();
		}
	}

	/** The level that the caller hands on. */
	protected int getStartLevel() {
		return getIntent().getIntExtra("level", 1);
	}

	/** Makes the paths of this level, remade while CheckGame finds them ambiguous. */
	protected void makeRound() {
		MakeGame makeGame = new MakeGame();
		do {
			game = new ArrayList<Cell>(makeGame.getGame(level));
		} while (CheckGame.check(game));
		parts = new ArrayList<Integer>(makeGame.getPattern());

		levelText = "Level : " + level;
		patternText = "Pattern : " + LevelText.getText(level);
	}

	/** Adds the level's cells to the score, stores the reached level and begins the next one. */
	protected void clearLevel() {
		score += game.size();
		storedLevel = Math.min(Math.max(storedLevel, level + 1), 51);

		mDatabase.delete("getlevel", null, null);
		ContentValues valueLevel = new ContentValues();
		valueLevel.put("level", storedLevel);
		valueLevel.put("score", score);
		mDatabase.insert("getlevel", null, valueLevel);

		level = Math.min(level + 1, 51);
		handler.postDelayed(newRound, STEP);
	}

	private void getSetting() {
		// The last row of each table wins, as in Setting and Pattern.
		Cursor c = mDatabase.query("setting", null, null, null, null, null,
				null);
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
			typeface = Setting.getTypeface(getAssets(), c.getInt(1));
			textColor = c.getInt(2);
			backColor = c.getInt(3);
			instrument = c.getInt(4);
			nicknameText = c.getString(5);
		}
		c.close();

		Cursor c2 = mDatabase.query("getlevel", null, null, null, null, null,
				null);
		for (c2.moveToFirst(); !c2.isAfterLast(); c2.moveToNext()) {
			storedLevel = c2.getInt(1);
			score = c2.getInt(2);
		}
		c2.close();
	}

	protected Runnable newRound = new Runnable() {
		public void run() {
			makeRound();
			part = 0;
			start = 0;
			showPath.run();
		}
	};

	private Runnable showPath = new Runnable() {
		public void run() {
			drawn.clear();
			shown = 0;
			clearMarks();
			handler.postDelayed(showNext, STEP);
		}
	};

	/** Lights the path's cells one by one, then darkens them and lets the player draw. */
	private Runnable showNext = new Runnable() {
		public void run() {
			if (shown < parts.get(part)) {
				light(game.get(start + shown),
						R.drawable.indicator_code_lock_point_area_blue);
				shown++;
				handler.postDelayed(this, STEP);
			} else {
				clearMarks();
				drawing = true;
			}
		}
	};

	private void clearMarks() {
		for (int i = 0; i < 9; i++) {
			marks[i] = R.drawable.btn_code_lock_default;
		}
		gameView.invalidate();
	}

	private void light(Cell cell, int drawable) {
		int index = cell.getRow() * 3 + cell.getColumn();
		marks[index] = drawable;
		soundPool.play(soundIds[index], 1, 1, 0, 0, 1);
		gameView.invalidate();
	}

	/** A right path turns green and the next one follows; a wrong one turns red and the level starts again. */
	private void endTry() {
		drawing = false;
		List<Cell> path = game.subList(start, start + parts.get(part));
		boolean right = drawn.equals(path);

		for (Cell cell : drawn) {
			marks[cell.getRow() * 3 + cell.getColumn()] = right ? R.drawable.indicator_code_lock_point_area_green
					: R.drawable.indicator_code_lock_point_area_red;
		}
		gameView.invalidate();

		if (!right) {
			handler.postDelayed(newRound, STEP);
		} else if (++part < parts.size()) {
			start += path.size();
			handler.postDelayed(showPath, STEP);
		} else {
			clearLevel();
		}
	}

	class GameView extends View {

		private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		GameView(Context context) {
			super(context);
		}

		private float textSize() {
			return getWidth() / 16f;
		}

		/** The side of one cell's square; the grid sits below the four text lines. */
		private float step() {
			return Math.min(getWidth(), getHeight() - textSize() * 7) / 3;
		}

		float cellX(int index) {
			return (getWidth() - step() * 3) / 2 + step() * (index % 3 + 0.5f);
		}

		float cellY(int index) {
			return textSize() * 7 + step() * (index / 3 + 0.5f);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			float size = textSize();
			Drawable back = getResources().getDrawable(BACKS[level % 6]);
			back.setBounds(0, 0, getWidth(), getHeight());
			back.draw(canvas);

			paint.setTextSize(size);
			paint.setTypeface(typeface);
			paint.setColor(GetTextColor.getColor(level % 6));
			canvas.drawText(nicknameText, size, size * 1.5f, paint);
			canvas.drawText(patternText, size, size * 4.5f, paint);
			canvas.drawText("Score : " + score, size, size * 6, paint);

			// The level line takes the colours chosen in Setting, like its preview row.
			paint.setColor(backColor);
			canvas.drawRect(0, size * 2, getWidth(), size * 3.5f, paint);
			paint.setColor(textColor);
			canvas.drawText(levelText, size, size * 3, paint);

			int radius = (int) (step() * 0.35f);
			for (int i = 0; i < 9; i++) {
				Drawable dot = getResources().getDrawable(marks[i]);
				dot.setBounds((int) cellX(i) - radius, (int) cellY(i) - radius,
						(int) cellX(i) + radius, (int) cellY(i) + radius);
				dot.draw(canvas);
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (!drawing) {
				return true;
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				endTry();
				return true;
			}
			// A touch inside a cell's dot adds that cell once.
			float radius = step() * 0.35f;
			for (int i = 0; i < 9; i++) {
				float dx = event.getX() - cellX(i);
				float dy = event.getY() - cellY(i);
				Cell cell = Cell.of(i / 3, i % 3);
				if (dx * dx + dy * dy <= radius * radius && !drawn.contains(cell)) {
					drawn.add(cell);
					light(cell, R.drawable.indicator_code_lock_point_area_yellow);
				}
			}
			return true;
		}
	}

}
