package brarezo.pattern;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/** Shown once the demo is over: a tap sends the market search and closes the screen. */
public class GoMarket extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.market);

		GetLanguage language = new GetLanguage(getResources()
				.getConfiguration().locale.getLanguage().equals("ko") ? 0 : 1);
		((TextView) findViewById(R.id.market_text1)).setText(language.marketText);
		findViewById(R.id.market_layout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		startActivity(Pattern.getMarketIntent());
		finish();
	}

}
