/*
 * Tests use the helpers in order: openSmasher builds the launcher and follows its start button,
 * then openAd follows a tab and the main button to the ad screen. Each step waits by polling a
 * condition while idling the main looper, because the server's replies come in on other threads.
 */
package com.ant.smasher.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ant.smasher.R;
import com.ant.smasher.utils.Constant;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

import appserver.AppServer;

/**
 * Runs the app's server replacement for each test, puts the app's static settings back to their
 * start values, and opens the screens the way the app does.
 */
public class AppRule extends ExternalResource {

    private AppServer server;

    @Override
    protected void before() throws Throwable {
        // Set to null again so start() waits for this test's own reply rather than one left over
        // from an earlier test.
        Constant.mainResp = null;
        Constant.ADS_TYPE_BANNER = "Google";
        Constant.ADS_TYPE_INTERSTRIAL = "Google";
        Constant.IS_FIRST_TIME = true;
        Constant.IS_INSTALL = false;
        // Started before any screen opens, because the launcher posts its request in onCreate.
        server = AppServer.start();
        // Robolectric runs an animator's frames to its end in one idle, moving the clock along:
        // with animations off, only the tests move the clock the timers read.
        ValueAnimator.setDurationScale(0);
        // A spinner reports a selection only when it changes, as on a device.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @Override
    protected void after() {
        // ExternalResource runs this even when the test fails, so the server never outlives its
        // test.
        server.stop();
    }

    /** The launcher, once the day's settings are in. */
    MainActivity start() {
        // setup runs create, start and resume, so onCreate has already sent the request by the
        // time waiting begins.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> Constant.mainResp != null);
        return main;
    }

    /** The Smasher screen, opened by the launcher's start control, once today's counts are in. */
    ActivityController<SmasherActivity> openSmasher() {
        MainActivity main = start();
        main.findViewById(R.id.btnStart).performClick();
        // The click only records the Intent; Robolectric does not launch the screen, so it is
        // built here from that recorded Intent.
        ActivityController<SmasherActivity> smasher =
                Robolectric.buildActivity(SmasherActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        waitForLogs("URL_TODAY_TASK resp", 1);
        return smasher;
    }

    /** The ad screen, opened by the Smasher screen's main button on the given tab. */
    static ActivityController<AdvertiseActivity> openAd(SmasherActivity smasher, int tab) {
        // If the press starts no activity for a result, getNextStartedActivityForResult is null
        // and the next line throws.
        smasher.findViewById(tab).performClick();
        smasher.findViewById(R.id.llClick).performClick();
        Intent intent = shadowOf(smasher).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(AdvertiseActivity.class, intent).setup();
    }

    /** Runs the main looper, without moving its clock, until the server's replies are handled. */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Gives the HTTP threads time to post their results to the main looper between
                // idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void waitForLogs(String tag, int count) {
        // Debug.e logs each reply under a fixed tag, so the number of log lines tells how many
        // replies were handled.
        waitFor(() -> ShadowLog.getLogsForTag(tag).size() >= count);
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
