/*
 * Serves as the main menu. On creation it makes sure pattern.db exists at version 2 with three
 * seeded tables, sets button texts from the device locale, and loads the ad view. Each onStart
 * rereads the lock value and the current level from the database, and the buttons start the game,
 * level, setting and demo screens based on those values. The database handle opened in onCreate is
 * used by every method and is closed in onDestroy.
 */
package brarezo.pattern;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.util.Arrays;

public class Pattern extends Activity implements View.OnClickListener {

    private static final String DATABASE_NAME = "pattern.db";

    private static final String CREATE_TABLE1 = "CREATE TABLE setting "
            + "(id INTEGER PRIMARY KEY AUTOINCREMENT , " + "  "
            + " font INTEGER, "
            + "text_color INTEGER , "
            + "back_color INTEGER, "
            + "instrument INTEGER, " + "name TEXT  ); ";

    /**
     * getSetting reads column index 1 of getlevel and locktable; the id comes first, so index 1 is
     * level or lock.
     */
    private static final String CREATE_TABLE2 = "CREATE TABLE getlevel "
            + "(id INTEGER PRIMARY KEY AUTOINCREMENT , " + "  "
            + " level INTEGER, " + "score INTEGER ); ";

    private static final String CREATE_TABLE3 = "CREATE TABLE locktable "
            + "(id INTEGER PRIMARY KEY AUTOINCREMENT , " + "  "
            + " lock INTEGER ); ";

    private SQLiteDatabase mDatabase;
    private ContentValues valueSetting = new ContentValues();
    private ContentValues valueLevel = new ContentValues();
    private ContentValues valuelock = new ContentValues();

    private String nicknameText = "My Nickname";
    /**
     * getLevel is the stored level that is handed to the game, and level holds the locktable lock
     * value that steers the demo button.
     */
    private int getLevel = 0;
    private int level = 0;

    private GetLanguage language;
    private int languageInt = 1;


    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The theme must be set before super.onCreate and setContentView so the window is built
        // full screen without a title.
        setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        String[] db = databaseList();

        // binarySearch needs a sorted array.
        Arrays.sort(db);

        if (Arrays.binarySearch(db, DATABASE_NAME) >= 0) {

            mDatabase = openOrCreateDatabase(DATABASE_NAME,
                    SQLiteDatabase.CREATE_IF_NECESSARY,
                    null);

            // A database written without setVersion reports version 0, so any file not created by
            // the branch below is dropped and rebuilt with fresh defaults.
            if (mDatabase.getVersion() < 2) {

                mDatabase.close();
                deleteDatabase(DATABASE_NAME);

                // refresh the list so the outdated database is recreated below
                db = databaseList();
                Arrays.sort(db);

            }

        }

        if (Arrays.binarySearch(db, DATABASE_NAME) < 0) {

            mDatabase = openOrCreateDatabase(DATABASE_NAME,
                    SQLiteDatabase.CREATE_IF_NECESSARY,
                    null);

            // Version 2 lets the check above accept this file on later launches.
            mDatabase.setVersion(2);

            mDatabase.execSQL(CREATE_TABLE1);
            mDatabase.execSQL(CREATE_TABLE2);
            mDatabase.execSQL(CREATE_TABLE3);

            // inputData deletes before it inserts, so each table starts with exactly one row.
            inputData();

        }


        //GET DEFAULT LANGUAGE

        if (getResources().getConfiguration().locale.getLanguage()
                .equals("ko")) {
            // String set 0 is used for a Korean locale and 1 for every other locale.
            languageInt = 0;
        } else {
            languageInt = 1;

        }

        language = new GetLanguage(languageInt);

        // TEXT SETTING
        TextView mainText = (TextView) findViewById(R.id.main_text);
        mainText.setText(language.main);

        Button startButton = (Button) findViewById(R.id.start_button);
        startButton.setText(language.startButton);
        startButton.setOnClickListener(this);

        Button levelButton = (Button) findViewById(R.id.level_button);
        levelButton.setText(language.levelButton);
        levelButton.setOnClickListener(this);

        Button settingButton = (Button) findViewById(R.id.setting_button);
        settingButton.setText(language.optionButton);
        settingButton.setOnClickListener(this);

        Button demoButton = (Button) findViewById(R.id.demo_button);
        demoButton.setText(language.demoButton);
        demoButton.setOnClickListener(this);

        setUpAd((WebView) findViewById(R.id.adsDisplay));

    }

    // The ad view of this screen and of the game screen.
    static void setUpAd(WebView adsDisplay) {
        adsDisplay.setBackgroundColor(Color.BLACK);
        adsDisplay.getSettings().setJavaScriptEnabled(true);
        adsDisplay.loadUrl("http://ads.example/adsense/patternadko2.html");
    }

    // The market search that the menu, the game screen and GoMarket send.
    static Intent getMarketIntent() {
        return new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://market.android.com/search?q=Example Developer"));
    }

    @Override
    public void onStart() {

        super.onStart();

        // The values are read again from the database each time the screen becomes visible, not
        // only once in onCreate.
        getSetting();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDatabase.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.layout.menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isSelected = false;

        switch (item.getItemId()) {

            case R.id.about:
                startActivity(new Intent(this, About.class));
                isSelected = true;
                break;
            case R.id.app_store:
                startActivity(getMarketIntent());
                isSelected = true;
                break;
        }
        // Returning false for other items leaves them to the system's default handling.
        return isSelected;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.start_button:

                Intent intent = new Intent(this, StartGame.class);
                intent.putExtra("level", getLevel);
                startActivityForResult(intent, 1);

                break;

            case R.id.level_button:

                startActivity(new Intent(this, SelectLevel.class));

                break;

            case R.id.setting_button:

                startActivity(new Intent(this, Setting.class));

                break;

            case R.id.demo_button:

                // Lock values up to 4 open the demo, and higher ones open GoMarket. getSetting
                // resets values above 5 to 0, so 5 is the highest value that reaches here after a
                // reset.
                if (level > 4) {
                    startActivity(new Intent(this, GoMarket.class));
                } else {
                    startActivity(new Intent(this, DemoGame.class));
                }
                break;
        }
    }

    // GetSetting Data
    private void getSetting() {

        // GET LEVEL FROM DB

        Cursor c = mDatabase.query("locktable", null, null, null, null, null,
                null);

        // Every row is read and the last one wins; with no rows, level keeps its previous value.
        // Index 1 is the lock column.
        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

            level = Integer.parseInt(c.getString(1));

        }
        c.close();

        // A lock above 5 is replaced by a single row with lock 0, and the field is set to match so
        // that onClick sees 0.
        if (level > 5) {
            mDatabase.delete("locktable", null, null);

            ContentValues valueLevel = new ContentValues();
            valueLevel.put("lock", 0);
            mDatabase.insert("locktable", null, valueLevel);
            level = 0;
        }

        Cursor c2 = mDatabase.query("getlevel", null, null, null, null, null,
                null);

        for (c2.moveToFirst(); !c2.isAfterLast(); c2.moveToNext()) {

            // Column 1 is level; the last row's value is what the start button passes on.
            getLevel = Integer.parseInt(c2.getString(1));

        }
        c2.close();
    }


    // INPUT DATABASE
    private void inputData() {

        mDatabase.delete("setting", null, null);
        mDatabase.delete("getlevel", null, null);
        mDatabase.delete("locktable", null, null);

        // Seeds the first-launch defaults: font 10, white text on black, instrument 0, the default
        // nickname, level 1 with score 0, and lock 0.
        valueSetting.put("font", 10);
        valueSetting.put("text_color", Color.WHITE);
        // SQLite matches column names regardless of case, so back_Color fills the back_color
        // column.
        valueSetting.put("back_Color", Color.BLACK);
        valueSetting.put("instrument", 0);
        valueSetting.put("name", nicknameText);

        mDatabase.insert("setting", null, valueSetting);

        valueLevel.put("level", 1);
        valueLevel.put("score", 0);

        mDatabase.insert("getlevel", null, valueLevel);

        valuelock.put("lock", 0);
        mDatabase.insert("locktable", null, valuelock);

    }

}
