/*
 * Shows the about layout full screen, with no title bar, as a plain static screen.
 */
package brarezo.pattern;

import android.app.Activity;
import android.os.Bundle;

public class About extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}

}
