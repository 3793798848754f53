/*
 * Tests the level list. start seeds the database through Pattern, sets the reached level, and
 * builds SelectLevel from the level button's intent. One row is expected per reached level, and
 * row p names level p + 1. Clicking a row must start StartGame with that level as the "level"
 * extra and close the list; the 51st row is the bonus level.
 */
package brarezo.pattern;

import static brarezo.pattern.PatternTest.click;
import static brarezo.pattern.PatternTest.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectLevelTest {

	private static SelectLevel start(int reached) {
		Robolectric.buildActivity(Pattern.class).setup();
		update("getlevel", "level", reached);
		return Robolectric.buildActivity(SelectLevel.class, click(R.id.level_button))
				.setup().get();
	}

	private static Input item(ListView list, int position) {
		return (Input) list.getAdapter().getItem(position);
	}

	@Test
	public void listsTheReachedLevelsAndARowStartsItsLevel() {
		SelectLevel select = start(3);
		ListView list = (ListView) select.findViewById(R.id.listsetting);

		// A reached level of 3 gives rows for levels 1, 2 and 3.
		assertEquals(3, list.getCount());
		assertEquals("Level : 3", item(list, 2).getName());
		assertEquals("Pattern : " + LevelText.getText(3), item(list, 2).getNumber());

		// The arguments are view, position and id; position 2 is level 3.
		list.performItemClick(null, 2, 2);

		Intent game = shadowOf(select).getNextStartedActivity();
		assertEquals(StartGame.class.getName(), game.getComponent().getClassName());
		assertEquals(3, game.getIntExtra("level", 0));
		assertTrue(select.isFinishing());
	}

	@Test
	public void level51EndsInTheBonusLevel() {
		ListView list = (ListView) start(51).findViewById(R.id.listsetting);

		assertEquals(51, list.getCount());
		assertEquals("Level : 50", item(list, 49).getName());
		assertEquals("Bonus Level", item(list, 50).getName());
	}

}
