package com.zalvaro.tbk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app as Android would, under Robolectric (its host here). The backend
 * stand-in (stubs/server) listens on this machine and the app's address setting points at it (as
 * for the job tests, by JobTest's setup); the manifest's launcher activity starts inside the app's
 * application, each activity it opens is started in turn, and what the last screen shows is
 * printed and saved as target/screenshot.png.
 * Run it with the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends JobTest {

    @Test
    public void start() throws Exception {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity shown = null;
        // Each started activity is created, started and resumed; the app's requests answer on
        // other threads, so the main looper runs until no new screen comes for a while.
        int quiet = 0;
        while (quiet < 300) {
            if (intent != null) {
                shown = start(intent);
                System.out.println("started " + shown.getClass().getSimpleName());
                quiet = 0;
            } else {
                quiet++;
            }
            idle();
            intent = shadowOf(app()).getNextStartedActivity();
        }

        View root = shown.getWindow().getDecorView();
        System.out.println("shows " + shown.getClass().getSimpleName() + ":");
        print(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }

    /** Prints the text of every visible text view. */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
