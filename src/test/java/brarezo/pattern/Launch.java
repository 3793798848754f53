/*
 * Starts whatever activity the package's launch intent names, much as a launcher would. It walks
 * the decor view tree, printing the text of each TextView it meets. It then renders the decor view
 * into an ARGB bitmap and writes it as a PNG. Native graphics mode makes Robolectric draw real
 * pixels rather than an empty bitmap.
 */
package brarezo.pattern;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher does, prints the texts of its screen and saves a picture of it
 * to target/pattern.png. Kept out of the plain test run: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
		// The class name is resolved from the intent, so the test follows whichever activity the
		// manifest marks as the launcher.
		Class<?> screen = Class.forName(intent.getComponent().getClassName());
		View decor = Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class),
				intent).setup().get().getWindow().getDecorView();

		print(decor);
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
				Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// FileOutputStream throws if the target directory does not exist.
		try (FileOutputStream out = new FileOutputStream("target/pattern.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/pattern.png");
	}

	/**
	 * The walk is depth first in child order; text views, buttons included, are printed and not
	 * descended into.
	 */
	private static void print(View view) {
		if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}

}
