/*
 * Each test opens the Smasher screen through AppRule, picks a tab so the main button starts
 * AdvertiseActivity for a result, and then moves the paused main looper in whole seconds to reach
 * each timer. Assertions read only what the app leaves behind: toasts, stored level and index,
 * result code and ads_id, the server's counts and ShadowLog lines.
 */
package com.ant.smasher.activity;

import static com.ant.smasher.activity.AppRule.openAd;
import static com.ant.smasher.activity.AppRule.text;
import static com.ant.smasher.activity.AppRule.waitForLogs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.ant.smasher.R;
import com.ant.smasher.utils.Constant;
import com.ant.smasher.utils.PreferenceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdvertiseActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Runs every main-looper task due in the span and moves the clock by it; only these calls
     * advance the ad screen's timers.
     */
    private static void seconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * A finished ad screen hands back three things, all checked here: it is finishing, its result
     * code, and the ads_id extra of its result intent.
     */
    private static void assertResult(Activity activity, int resultCode, String adsId) {
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(resultCode, shadow.getResultCode());
        assertEquals(adsId, shadow.getResultIntent().getStringExtra("ads_id"));
    }

    private static boolean holds(Activity activity, int container, Class<?> type) {
        ViewGroup group = activity.findViewById(container);
        for (int i = 0; i < group.getChildCount(); i++) {
            if (type.isInstance(group.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** The server replacement's counts, as the Smasher screen shows them on the given tab. */
    private static String counts(SmasherActivity smasher, int tab, int reports) {
        // Waits until the pending-task reports are answered, so the server has counted them before
        // today's totals are asked for.
        waitForLogs("URL_PENDING_TASK resp", reports);
        // Notes the replies so far, asks again and waits for one more, so the totals read are
        // fresh ones.
        int replies = ShadowLog.getLogsForTag("URL_TODAY_TASK resp").size();
        smasher.getTodayTask();
        waitForLogs("URL_TODAY_TASK resp", replies + 1);
        // Selecting the tab shows its three numbers, read as total, success and failed; "1 1 0"
        // means one task done and none rejected.
        smasher.findViewById(tab).performClick();
        return text(smasher, R.id.tvTotal) + " " + text(smasher, R.id.tvSuccess) + " " + text(smasher, R.id.tvFailed);
    }

    @Test
    public void viewTaskCountsDownThenReportsSuccess() {
        SmasherActivity smasher = app.openSmasher().get();
        AdvertiseActivity ad = openAd(smasher, R.id.llViewBill).get();
        // The stored index is already 1 one second in; at 7 s in all, the counter reads 07 and the
        // next control is still disabled.
        seconds(1);
        assertEquals(1, PreferenceManager.getIndex());
        seconds(6);
        assertEquals("07", text(ad, R.id.tvCounter));
        assertFalse(ad.findViewById(R.id.tvNext).isEnabled());
        // At 14 s the counter reads Done, the next control is enabled, Success is toasted and
        // SmasherActivity is started again.
        seconds(7);
        assertEquals("Done", text(ad, R.id.tvCounter));
        assertTrue(ad.findViewById(R.id.tvNext).isEnabled());
        assertEquals("Success", toast());
        assertEquals(SmasherActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1 1 0", counts(smasher, R.id.llViewBill, 1));
        ad.onBackPressed();
        assertResult(ad, Activity.RESULT_OK, "101");
    }

    @Test
    public void backOnAViewTaskBeforeTheAdsLoadOrBeforeTheCountdownEnds() {
        SmasherActivity smasher = app.openSmasher().get();
        AdvertiseActivity early = openAd(smasher, R.id.llViewBill).get();
        // Pressing back at once, before the ads load, gives RESULT_FIRST_USER rather than a
        // cancel.
        early.onBackPressed();
        assertResult(early, Activity.RESULT_FIRST_USER, "101");

        AdvertiseActivity ad = openAd(smasher, R.id.llViewBill).get();
        seconds(5);
        // Pressing back at 5 s, mid-countdown, toasts Failed and cancels.
        ad.onBackPressed();
        assertEquals("Failed", toast());
        assertResult(ad, Activity.RESULT_CANCELED, "101");

        // Restored by the system before the day's settings are in: it opens all the same.
        Constant.mainResp = null;
        // Built with no intent, so there is no ads_id to return and the extra comes back null.
        AdvertiseActivity restored = Robolectric.buildActivity(AdvertiseActivity.class).setup().get();
        restored.onBackPressed();
        assertResult(restored, Activity.RESULT_FIRST_USER, null);
    }

    @Test
    public void installTaskReportsTheAddedPackage() {
        SmasherActivity smasher = app.openSmasher().get();
        // With index 2, the pay tab opens an install task that greets with Add Photo; a second
        // later the level is 1 and the index 0.
        PreferenceManager.setIndex(2);
        AdvertiseActivity ad = openAd(smasher, R.id.llPayBill).get();
        assertEquals("Add Photo", toast());
        seconds(1);
        assertEquals(1, PreferenceManager.getLevel());
        assertEquals(0, PreferenceManager.getIndex());
        // Sending the system's package-added broadcast and idling delivers it to the screen, which
        // reports Success and stays open.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.photos")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Success", toast());
        assertEquals("1 1 0", counts(smasher, R.id.llPayBill, 1));
        assertFalse(ad.isFinishing());
    }

    @Test
    public void installTaskOfAnotherTypeRejectsAReturnWithoutInstalling() {
        SmasherActivity smasher = app.openSmasher().get();
        PreferenceManager.setLevel(2);
        PreferenceManager.setIndex(2);
        ActivityController<AdvertiseActivity> controller = openAd(smasher, R.id.llPayBill);
        // With level 2 and index 2, nothing shows for 4 s; at 5 s the Please Add Photo toast
        // appears with a banner in the second container, and at 6 s the level is 3 and the wait
        // flag is set.
        seconds(4);
        assertEquals(null, toast());
        seconds(1);
        assertEquals("Please Add Photo", toast());
        assertTrue(holds(controller.get(), R.id.bannerAdContainer_two, com.google.android.gms.ads.AdView.class));
        seconds(1);
        assertEquals(3, PreferenceManager.getLevel());
        assertTrue(Constant.IS_INSTALL);
        // Pausing and resuming with no broadcast counts as returning without installing: the flag
        // clears and the screen finishes with RESULT_REJECT_INSTALL.
        controller.pause().resume();
        assertFalse(Constant.IS_INSTALL);
        assertResult(controller.get(), Constant.RESULT_REJECT_INSTALL, "103");
    }

    @Test
    public void clickTaskSucceedsAfter45SecondsAwayAndRejectsAnEarlyReturn() {
        SmasherActivity smasher = app.openSmasher().get();
        PreferenceManager.setLevel(1);
        PreferenceManager.setIndex(1);
        ActivityController<AdvertiseActivity> controller = openAd(smasher, R.id.llCheckBill);
        // Level 1 and index 1 give a click task that greets with Please Select Photo; a second
        // later the level is 2.
        assertEquals("Please Select Photo", toast());
        seconds(1);
        assertEquals(2, PreferenceManager.getLevel());
        // Success comes 45 s after leaving the screen, not at 44 s.
        controller.pause();
        seconds(44);
        assertEquals("Please Select Photo", toast());
        seconds(1);
        assertEquals("Success", toast());
        assertEquals("1 1 0", counts(smasher, R.id.llCheckBill, 1));

        // Second run: returning after only 10 s away rejects the click, and no toast follows in
        // the next 45 s.
        PreferenceManager.setLevel(1);
        PreferenceManager.setIndex(1);
        controller = openAd(smasher, R.id.llCheckBill);
        seconds(1);
        controller.pause();
        seconds(10);
        controller.resume();
        assertResult(controller.get(), Constant.RESULT_REJECT_CLICK, "102");
        ShadowToast.reset();
        seconds(45);
        assertEquals(null, toast());
    }

    @Test
    public void interstitialAfterTheWaitComesFromTheChosenNetwork() {
        SmasherActivity smasher = app.openSmasher().get();
        openAd(smasher, R.id.llViewBill);
        seconds(8);
        // At 8 s, the second line under mInterstitialAd is call_inside, and nothing is logged
        // under AdvertiseActivity.
        assertEquals("call_inside", ShadowLog.getLogsForTag("mInterstitialAd").get(1).msg);
        assertTrue(ShadowLog.getLogsForTag("AdvertiseActivity").isEmpty());

        // With "facebook" chosen, the count under mInterstitialAd is still 2 after 9 s; this path
        // logs its display line under AdvertiseActivity instead.
        Constant.ADS_TYPE_INTERSTRIAL = "facebook";
        openAd(smasher, R.id.llViewBill);
        seconds(9);
        assertEquals(2, ShadowLog.getLogsForTag("mInterstitialAd").size());
        assertTrue(ShadowLog.getLogsForTag("AdvertiseActivity").stream()
                .anyMatch(log -> log.msg.equals("Interstitial ad displayed.")));
    }

    @Test
    public void facebookBannersLoadOneAfterTheOtherThenCountDown() {
        Constant.ADS_TYPE_BANNER = "facebook";
        SmasherActivity smasher = app.openSmasher().get();
        AdvertiseActivity ad = openAd(smasher, R.id.llViewBill).get();
        // The second banner container is empty right after opening and is filled one second later.
        assertFalse(holds(ad, R.id.bannerAdContainer_two, com.facebook.ads.AdView.class));
        seconds(1);
        assertTrue(holds(ad, R.id.bannerAdContainer_two, com.facebook.ads.AdView.class));
        assertEquals(1, PreferenceManager.getIndex());
        // The counter is blank at 1 s, reads 13 at 2 s and reads Done at 15 s.
        assertEquals("", text(ad, R.id.tvCounter));
        seconds(1);
        assertEquals("13", text(ad, R.id.tvCounter));
        seconds(13);
        assertEquals("Done", text(ad, R.id.tvCounter));

        // Index 2 opens the install task again; its first container holds this network's banner
        // and no other.
        PreferenceManager.setIndex(2);
        AdvertiseActivity install = openAd(smasher, R.id.llPayBill).get();
        assertFalse(holds(install, R.id.bannerAdContainer, com.google.android.gms.ads.AdView.class));
        assertTrue(holds(install, R.id.bannerAdContainer, com.facebook.ads.AdView.class));
    }

    @Test
    public void rewardedVideoLoadsThenShows() {
        SmasherActivity smasher = app.openSmasher().get();
        AdvertiseActivity ad = openAd(smasher, R.id.llViewBill).get();
        // Called directly; the video shows one looper second later, logged once under
        // fb_video_show and as shown under RewardedVideoAd.
        ad.fbrewardvideoLoad();
        assertTrue(ShadowLog.getLogsForTag("fb_video_show").isEmpty());
        seconds(1);
        assertEquals(1, ShadowLog.getLogsForTag("fb_video_show").size());
        assertEquals("shown", ShadowLog.getLogsForTag("RewardedVideoAd").get(0).msg);
    }

    @Test
    public void startTimerAndInitTimerRunAsWritten() {
        SmasherActivity smasher = app.openSmasher().get();
        AdvertiseActivity ad = openAd(smasher, R.id.llViewBill).get();
        // Both methods are called directly: startTimer toasts Success once the looper idles, and
        // initTimer toasts Done two seconds after it is called.
        ad.startTimer();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Success", toast());
        ad.initTimer();
        seconds(2);
        assertEquals("Done", toast());
    }
}
