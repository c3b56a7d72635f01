/*
 * Walks the app's launch chain. It builds MainActivity, then repeatedly builds whichever activity
 * the last screen asked for, using that intent, until a screen asks for none. Native graphics mode
 * makes drawing produce real pixels. The qualifiers fix the screen at 360 by 640 dp at xhdpi's 2x
 * scale, 720 by 1280 px. Each step idles the main looper through five seconds of simulated time,
 * so delayed posts have run before the snapshot.
 */
package com.simple.invoice.maker.estimate.billing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.PrintWriter;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static java.util.concurrent.TimeUnit.SECONDS;

/**
 * Starts the app as a device does: Robolectric builds MainActivity and sets it up, then each
 * activity it starts in turn. Every screen is written to target/screens as a PNG of its window
 * and a list of the texts shown on it. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // mkdirs creates target/screens when missing and leaves it alone when it exists.
        new java.io.File("target/screens").mkdirs();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleMainLooper(5, SECONDS);
        write(activity, "1-MainActivity");
        Intent next = shadowOf(activity).getNextStartedActivity();
        // MainActivity is screen 1, so numbering continues at 2. Each screen contributes at most
        // one started intent to the chain.
        for (int screen = 2; next != null; screen++) {
            // The class is loaded by the name in the intent's component and must be an Activity
            // subclass. Passing the intent hands its extras to the new screen.
            Activity started = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            idleMainLooper(5, SECONDS);
            write(started, screen + "-" + started.getClass().getSimpleName());
            next = shadowOf(started).getNextStartedActivity();
        }
    }

    private static void write(Activity activity, String name) throws Exception {
        View window = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size. Drawing the decor view captures the
        // whole window, including the toolbar.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The PNG and the text file share a base name. try-with-resources closes both even if
        // compress or the text walk throws.
        try (FileOutputStream png = new FileOutputStream("target/screens/" + name + ".png");
             PrintWriter texts = new PrintWriter("target/screens/" + name + ".txt")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            writeTexts(window, texts);
        }
        System.out.println("Screen " + name + " written to target/screens/" + name + ".png and .txt");
    }

    private static void writeTexts(View view, PrintWriter out) {
        // isShown() is false when this view or any ancestor is not VISIBLE, so a hidden subtree is
        // skipped whole. The walk is depth-first in child order, and TextViews with empty text are
        // left out.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                writeTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
