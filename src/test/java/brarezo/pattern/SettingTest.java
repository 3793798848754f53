/*
 * Drives the settings list through its six rows and checks the single setting row it stores. Row 0
 * previews the chosen style; rows 1-3 open font, text colour and background dialogs; row 4 picks
 * an instrument; row 5 edits the nickname. The stored columns are font, text colour, background,
 * instrument and nickname. Other tests check a cancelled nickname, a dismissed colour dialog, and
 * a preview row reused as another row's view.
 */
package brarezo.pattern;

import static brarezo.pattern.PatternTest.click;
import static brarezo.pattern.PatternTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	private static ListView list(Setting setting) {
		return (ListView) setting.findViewById(R.id.listsetting);
	}

	/** The view of one row of the settings list, as the adapter makes it. */
	private static TextView top(Setting setting, int position) {
		ListView list = list(setting);
		// A null convertView makes the adapter build a fresh row, so the result reflects the
		// current settings.
		return (TextView) list.getAdapter().getView(position, null, list)
				.findViewById(R.id.toptext);
	}

	private static Dialog open(Setting setting, int position) {
		list(setting).performItemClick(null, position, position);
		// The latest dialog is the one that this click opened.
		return ShadowDialog.getLatestDialog();
	}

	private static Setting start() {
		return Robolectric.buildActivity(Setting.class, click(R.id.setting_button))
				.setup().get();
	}

	@Test
	public void choicesChangeTheSettingRowAndTheList() {
		Setting setting = start();
		assertEquals(6, list(setting).getCount());
		assertEquals("Set Your Style", top(setting, 0).getText().toString());
		assertEquals("Font", top(setting, 1).getText().toString());
		assertEquals("Piano", top(setting, 4).getText().toString());
		assertEquals("My Nickname", top(setting, 5).getText().toString());

		((ListView) open(setting, 1).findViewById(R.id.font_list)).performItemClick(null, 3, 3);
		// In the text colour dialog, number4 stores 0xFFED1C24; in the background dialog, number8
		// stores 0xFF00A2E8.
		open(setting, 2).findViewById(R.id.number4).performClick();
		open(setting, 3).findViewById(R.id.number8).performClick();
		open(setting, 4);
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 5, 5);
		Dialog nickname = open(setting, 5);
		((EditText) nickname.findViewById(R.id.getname)).setText("Mina");
		nickname.findViewById(R.id.button1).performClick();

		// Font position 3, the two colours, and instrument 5 (the ocarina) are stored together
		// with the new nickname.
		assertEquals("3," + 0xFFED1C24 + "," + 0xFF00A2E8 + ",5,Mina", row("setting"));
		TextView preview = top(setting, 0);
		assertEquals(0xFFED1C24, preview.getCurrentTextColor());
		assertEquals(0xFF00A2E8, ((ColorDrawable) preview.getBackground()).getColor());
		// After a font is picked, the preview row carries a typeface.
		assertTrue(preview.getTypeface() != null);
		assertEquals("Ocarina", top(setting, 4).getText().toString());
		assertEquals("Mina", top(setting, 5).getText().toString());
	}

	@Test
	public void cancelLeavesTheNickname() {
		Setting setting = start();
		Dialog nickname = open(setting, 5);
		((EditText) nickname.findViewById(R.id.getname)).setText("Mina");

		// button2 closes the dialog without saving, so both the row and the list keep the seed
		// nickname.
		nickname.findViewById(R.id.button2).performClick();

		assertEquals("10,-1," + Color.BLACK + ",0,My Nickname", row("setting"));
		assertEquals("My Nickname", top(setting, 5).getText().toString());
	}

	@Test
	public void colorDialogClosedWithoutAPickKeepsTheColors() {
		Setting setting = start();
		open(setting, 2).findViewById(R.id.number4).performClick();
		// Closing without a pick leaves the background at black, while the earlier text colour
		// pick stays saved.
		open(setting, 3).dismiss();
		open(setting, 4);
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 5, 5);

		assertEquals("10," + 0xFFED1C24 + "," + Color.BLACK + ",5,My Nickname", row("setting"));
	}

	@Test
	public void recycledPreviewRowTakesTheLayoutStyle() {
		Setting setting = start();
		open(setting, 2).findViewById(R.id.number4).performClick();
		ListView list = list(setting);
		View preview = list.getAdapter().getView(0, null, list);

		// The preview row is handed back as convertView for row 1. The reused view must look like
		// a freshly built row 1, with no preview colours or typeface left on it.
		TextView recycled = (TextView) list.getAdapter().getView(1, preview, list)
				.findViewById(R.id.toptext);

		TextView fresh = top(setting, 1);
		assertEquals(fresh.getCurrentTextColor(), recycled.getCurrentTextColor());
		assertEquals(fresh.getBackground(), recycled.getBackground());
		assertEquals(fresh.getTypeface(), recycled.getTypeface());
	}

}
