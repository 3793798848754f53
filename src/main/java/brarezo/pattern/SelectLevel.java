/*
 * Shows the levels the player has unlocked and starts the game at the one tapped. onCreate opens
 * the local SQLite database and reads the reached level from the "getlevel" table. It then builds
 * one row per unlocked level and binds the rows to the list. getSetting must run before addList,
 * because addList loops up to getLevel. The database stays open until onDestroy closes it.
 */
package brarezo.pattern;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

public class SelectLevel extends Activity {
	private static final String DATABASE_NAME = "pattern.db";
    private SQLiteDatabase mDatabase;
    private ArrayList<Input> levelSelect = new ArrayList<Input>();
    private ListView levelList = null;
    private SettingAdapter adapter;
    /**
     * Defaults to 1, so a single level is listed when the table has no rows and the read loop is
     * skipped.
     */
    private int getLevel = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		mDatabase = openOrCreateDatabase(DATABASE_NAME, SQLiteDatabase.CREATE_IF_NECESSARY, null);
		 getSetting();
		 addList();

		  levelList = (ListView)findViewById(R.id.listsetting);
		  levelList.setOnItemClickListener(onListClick);
		  LayoutInflater inflater = (LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);
		  adapter = new SettingAdapter(this,R.layout.row, levelSelect , inflater);
		  levelList.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
    	super.onDestroy();
    	mDatabase.close();
    }

    private AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener(){
  	  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

  		  Intent intent = new Intent(SelectLevel.this, StartGame.class);
  		  // List positions start at 0 but levels start at 1, so tapping the first row sends level
  		  // 1.
  		  position = position + 1;
  		  intent.putExtra("level", position);
  		  startActivityForResult(intent,1);
  		  finish();
   }
  };

    private void getSetting(){
   	 Cursor cursor = mDatabase.query("getlevel", null, null, null, null, null, null);
   	 cursor.moveToFirst();
   	// the last row's second column holds the reached level
   	 while(!cursor.isAfterLast()){
   		 // Each row overwrites the value, and text that is not an integer makes parseInt throw
   		 // NumberFormatException.
   		 getLevel = Integer.parseInt(cursor.getString(1));

   		 cursor.moveToNext();
   	 }
   	 cursor.close();

    }
    private void addList(){
    	// Indices run 0 to 50, so getLevel must not exceed 51.
    	Input[] input = new Input[51];
    	String text;

    	for(int i =0;i<getLevel;i++){
    		// Index 50, the 51st row, is the bonus entry; getLevel 3, for example, yields only
    		// "Level : 1" to "Level : 3".
    		if(i==50){
          	 input[i] = new Input("Bonus Level", "Random Pattern");
        	 levelSelect.add(input[i]);
        	}else{
        		text = LevelText.getText(i+1);
        		input[i] = new Input("Level : " + (i+1), "Pattern : " + text);
        	    levelSelect.add(input[i]);
        	}

    	}

    }
}
