/*
 * Runs as a Robolectric test so the app gets a host. AppServer starts first, because MainActivity
 * posts its request in onCreate, and it is stopped at the end whatever happens. The main looper is
 * then idled until the shared settings arrive, the decor view is walked for visible text, and the
 * same view is drawn into a bitmap.
 */
package com.ant.smasher;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ant.smasher.activity.MainActivity;
import com.ant.smasher.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import appserver.AppServer;

/**
 * The start, not a test (CI's test run leaves it out): runs the app under Robolectric, its host here.
 * Starts the server replacement, launches MainActivity from the manifest, waits for the day's
 * settings, prints what the screen shows and saves it as target/start-screen.png.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // At most 1000 rounds of idle plus a 10 ms sleep, about 10 s; if mainResp is still
            // null after that, the run goes on and prints none.
            for (int wait = 0; Constant.mainResp == null && wait < 1000; wait++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            View screen = main.getWindow().getDecorView();
            System.out.println("Screen: " + main.getClass().getSimpleName());
            print(screen);
            System.out.println("Levels loaded: "
                    + (Constant.mainResp == null ? "none" : Constant.mainResp.adSettingData.size()));
            // NATIVE graphics mode makes draw produce real pixels; the bitmap takes the decor
            // view's laid-out size.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // Relative to the working directory; the target directory must already exist.
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // The quality of 100 is ignored for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // Prints only TextViews that are shown, buttons included, and marks disabled ones;
        // children are visited depth-first in order.
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            System.out.println("  " + text.getClass().getSimpleName() + ": \"" + text.getText() + "\""
                    + (text.isEnabled() ? "" : " (disabled)"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
