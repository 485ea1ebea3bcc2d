package com.brisavan.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;


/**
 * The start, as README gives it: the API stand-in on this machine, then the launcher activity
 * (SplashActivity, with MyApplication) run under Robolectric, the host here, until it opens the
 * next screen; prints that screen's name and visible texts and writes target/start.png.
 * Not one of the tests (surefire's default names leave it out); README runs it by name.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Activity splash = startApp();
        Activity screen = next(splash, firstScreen(splash));
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : visibleTexts(screen)) {
            System.out.println("  " + text);
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /** The class of the activity the splash starts, whichever it is. */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> firstScreen(Activity splash) throws Exception {
        final android.content.Intent[] started = new android.content.Intent[1];
        waitFor(() -> (started[0] = org.robolectric.Shadows.shadowOf(splash).peekNextStartedActivity()) != null);
        return (Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName());
    }
}
