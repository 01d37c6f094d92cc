package com.belreto.edt;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belreto.edt.server.StandInServer;
import com.belreto.edt.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (mvn -q test -Dtest=AppLauncher): starts the stand-in server, launches
 * MainActivity with Robolectric, idles until the splash is gone, prints the visible screen's texts
 * and saves a screenshot to target/app-start.png (or the file -Dedt.screenshot names). Not a test:
 * surefire's name patterns leave it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w390dp-h844dp-xhdpi")
public class AppLauncher {
    private static StandInServer server;

    /** Before the application is created, which already asks the server (the referrer report). */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start().useAsAppServer();
        System.out.println("stand-in server at " + server.baseUrl());
    }

    @Test
    public void start() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // A wall-clock deadline: each pass idles the looper and sleeps 20 ms so the server's
        // answers on background threads can be posted in between.
        long end = System.currentTimeMillis() + 20_000;
        while (decor.findViewWithTag("GLOBAL_LOADING") != null && !activity.isFinishing()
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle delivers posts that arrived during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(decor.findViewWithTag("GLOBAL_LOADING") == null ? "splash gone" : "splash still shown");
        if (activity.isFinishing()) System.out.println("the app closed (start-up failed)");
        System.out.println("visible texts:");
        printTexts(decor);

        try {
            // Math.max(1, …) keeps the size at least 1x1, since createBitmap rejects a zero width
            // or height, which a decor view that was never laid out reports; any failure while
            // drawing or writing is printed and the run goes on.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                    Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File file = new File(System.getProperty("edt.screenshot", "target/app-start.png")).getAbsoluteFile();
            // Creates target/ or the folder of the file named by -Dedt.screenshot if it is
            // missing.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file);
        } catch (Throwable e) {
            System.out.println("no screenshot: " + e);
        }
        controller.pause().stop().destroy();
        server.stop();
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped whole; texts print depth-first and empty ones are left out.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
