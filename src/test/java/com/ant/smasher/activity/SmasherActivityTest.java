/*
 * Exercises SmasherActivity from start to finish under Robolectric. It covers the ads, the city
 * and college pickers, the level grid, the three task tabs with their counts, the main button's
 * checks and the results the screen reports back. Most tests open the screen through
 * app.openSmasher(), and tasks and totals travel to and from the server as HTTP replies.
 * waitForLogs is given the running total of reply log lines expected so far, so a check only runs
 * once every earlier request has been answered. The main looper is idled wherever a spinner choice
 * or a delayed ad callback must land before a check.
 */
package com.ant.smasher.activity;

import static com.ant.smasher.activity.AppRule.text;
import static com.ant.smasher.activity.AppRule.waitFor;
import static com.ant.smasher.activity.AppRule.waitForLogs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ant.smasher.R;
import com.ant.smasher.database.DatabaseHandler;
import com.ant.smasher.gson.SmasherInfo;
import com.ant.smasher.utils.CollegeInfo;
import com.ant.smasher.utils.Constant;
import com.ant.smasher.utils.PreferenceManager;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmasherActivityTest {

    @Rule
    public AppRule app = new AppRule();

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Clicks the label first, as a user would to open the picker, then selects on the spinner
     * behind it. Idling the main looper lets the queued selection callback run before the caller
     * reads the label.
     */
    private static void pick(SmasherActivity smasher, int label, int spinner, int position) {
        smasher.findViewById(label).performClick();
        ((Spinner) smasher.findViewById(spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the resource id that the ImageView's drawable was created from, read through
     * Robolectric's drawable shadow, so tab icons can be compared with R.drawable ids.
     */
    private static int imageOf(SmasherActivity smasher, int id) {
        return shadowOf(((ImageView) smasher.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Joins the three counters into one string so a failure shows all of them together, for
     * example expected "3 1 2" against the actual text.
     */
    private static void assertCounts(SmasherActivity smasher, String total, String success, String failed) {
        assertEquals(total + " " + success + " " + failed, text(smasher, R.id.tvTotal) + " "
                + text(smasher, R.id.tvSuccess) + " " + text(smasher, R.id.tvFailed));
    }

    @Test
    public void opensWithBannerInterstitialPickersGridAndDailyTask() {
        SmasherActivity smasher = app.openSmasher().get();
        RelativeLayout banner = smasher.findViewById(R.id.bannerAdContainer);
        // As opened here, the banner container holds the Google AdView. The Facebook case is
        // checked further down, after Constant.ADS_TYPE_BANNER is changed.
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(3, ((Spinner) smasher.findViewById(R.id.spinnerCity)).getAdapter().getCount());
        assertEquals(smasher.smasherAdapter, smasher.smasherList.getAdapter());
        waitForLogs("daily_task resp", 1);
        // The interstitial is not loaded yet because its loaded callback is delayed. Advancing the
        // main looper by one second delivers that callback.
        assertFalse(smasher.interstitialAd.isLoaded());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(smasher.interstitialAd.isLoaded());

        // Changing these statics makes a second activity use the Facebook banner and treat the
        // open as a repeat. The daily_task log count stays at 1 while today-task replies reach 2,
        // which shows the second activity asked only for today's totals.
        Constant.ADS_TYPE_BANNER = "facebook";
        Constant.IS_FIRST_TIME = false;
        SmasherActivity facebook = Robolectric.buildActivity(SmasherActivity.class).setup().get();
        banner = facebook.findViewById(R.id.bannerAdContainer);
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        waitForLogs("URL_TODAY_TASK resp", 2);
        assertEquals(1, ShadowLog.getLogsForTag("daily_task").size());
    }

    @Test
    public void todaysCountsFillTheChosenTab() throws Exception {
        ActivityController<SmasherActivity> controller = app.openSmasher();
        SmasherActivity smasher = controller.get();
        assertCounts(smasher, "0", "0", "0");
        // Reports four tasks for this user as separate requests: one view success, two view
        // rejects and one click success. Waiting for all four replies makes sure the totals
        // requested next include them.
        smasher.pendingTask(Constant.SUCCESS_VIEW, "101");
        smasher.pendingTask(Constant.REJECT_VIEW, "101");
        smasher.pendingTask(Constant.REJECT_VIEW, "101");
        smasher.pendingTask(Constant.SUCCESS_CLICK, "102");
        waitForLogs("URL_PENDING_TASK resp", 4);
        // Pausing and resuming sends the today-task request again, which is the second reply
        // overall, and the counters refresh from it.
        controller.pause().resume();
        waitForLogs("URL_TODAY_TASK resp", 2);
        // The view tab is the one shown, and its numbers add up: total 3 = 1 success + 2 rejected
        // views.
        assertCounts(smasher, "3", "1", "2");

        // The click tab shows only the single click success (1 total, 1 success, 0 failed). Its
        // selected icon, the main button's icon and the highlighted label switch along with it.
        smasher.findViewById(R.id.llCheckBill).performClick();
        assertCounts(smasher, "1", "1", "0");
        assertEquals("Select Photo", text(smasher, R.id.tvClick));
        assertEquals(R.drawable.click_sel_btn, imageOf(smasher, R.id.tvCheckBill));
        assertEquals(R.drawable.view_btn, imageOf(smasher, R.id.tvViewBill));
        assertEquals(R.drawable.click_ic, imageOf(smasher, R.id.ivClick));
        int sky = smasher.getResources().getColor(R.color.sky);
        assertEquals(sky, ((TextView) smasher.findViewById(R.id.txt_select_photo)).getCurrentTextColor());

        // No installs were reported, so the add tab shows zeros while its own icon and label take
        // the selected look.
        smasher.findViewById(R.id.llPayBill).performClick();
        assertCounts(smasher, "0", "0", "0");
        assertEquals("Add Photo", text(smasher, R.id.tvClick));
        assertEquals(R.drawable.add_sel_btn, imageOf(smasher, R.id.ivPayBill));
        assertEquals(R.drawable.click_btn, imageOf(smasher, R.id.tvCheckBill));
        assertEquals(sky, ((TextView) smasher.findViewById(R.id.txt_add_photo)).getCurrentTextColor());

        // Returning to the view tab shows the stored view counts again without a new request.
        smasher.findViewById(R.id.llViewBill).performClick();
        assertCounts(smasher, "3", "1", "2");
        assertEquals("View Photo", text(smasher, R.id.tvClick));

        // A reply whose result is false sets no counts, and its responseMsg is toasted instead.
        // The handler is called directly with null as the second argument, so no request is made.
        smasher.new TodayTaskResponseHandler().onSuccess(200, null,
                new JSONObject("{\"result\": false, \"responseMsg\": \"No tasks today\"}"));
        assertEquals("No tasks today", toast());
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void gridShowsLevelsOneToFiveInOrderOnce() {
        DatabaseHandler database = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // Seven rows go straight into the table out of order. X (level 6) and Z (level 0) fall
        // outside 1 to 5, and A and B share level 1. The grid must keep the other five ordered by
        // level: A1, B1, C3, D4, E5.
        String[] names = {"E", "A", "X", "C", "Z", "B", "D"};
        int[] levels = {5, 1, 6, 3, 0, 1, 4};
        for (int i = 0; i < names.length; i++) {
            ContentValues row = new ContentValues();
            row.put("name", names[i]);
            row.put("level", levels[i]);
            database.getWritableDatabase().insert(DatabaseHandler.TABLE_SMASHER, null, row);
        }
        ActivityController<SmasherActivity> controller = app.openSmasher();
        SmasherActivity smasher = controller.get();
        // Waits for the latest dialog to close, reopens the screen through pause and resume, then
        // waits again. The list must still hold five entries afterwards, so a reload must not
        // append to the earlier list.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        controller.pause().resume();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        List<String> shown = new ArrayList<>();
        for (SmasherInfo info : smasher.smashers) {
            shown.add(info.name);
        }
        assertEquals(List.of("A", "B", "C", "D", "E"), shown);
        assertEquals(5, smasher.smasherList.getAdapter().getItemCount());
        // A short idle lets the list lay out its children before the first row's text is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals("A", ((TextView) smasher.smasherList.getChildAt(0)).getText().toString());
    }

    @Test
    public void cityPickerSwapsCollegesAndCollegePickerChoosesOne() {
        SmasherActivity smasher = app.openSmasher().get();
        ((Spinner) smasher.findViewById(R.id.spinnerCity)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Select City", text(smasher, R.id.tvSpinnerCity));

        pick(smasher, R.id.tvSpinnerCity, R.id.spinnerCity, 1);
        assertEquals("Mumbai", text(smasher, R.id.tvSpinnerCity));
        assertEquals("Mumbai", ((TextView) ((Spinner) smasher.findViewById(R.id.spinnerCity)).getSelectedView()).getText());
        // Choosing Mumbai fills the college spinner with Mumbai's two colleges. Position 1 of that
        // list is IIT Bombay, which becomes selectedCollege.
        assertEquals(2, ((Spinner) smasher.findViewById(R.id.spinnerCollege)).getAdapter().getCount());
        pick(smasher, R.id.tvCollege, R.id.spinnerCollege, 1);
        assertEquals("IIT Bombay", text(smasher, R.id.tvCollege));
        assertEquals("IIT Bombay", smasher.selectedCollege.name);

        // Changing city clears the chosen college: the label returns to its prompt,
        // selectedCollege becomes null, and Pune's three colleges replace Mumbai's.
        pick(smasher, R.id.tvSpinnerCity, R.id.spinnerCity, 2);
        assertEquals("Pune", text(smasher, R.id.tvSpinnerCity));
        assertEquals("Select College", text(smasher, R.id.tvCollege));
        assertEquals(null, smasher.selectedCollege);
        assertEquals(3, ((Spinner) smasher.findViewById(R.id.spinnerCollege)).getAdapter().getCount());
    }

    @Test
    public void cityButtonChecksLevelsCityAndCollegeThenOpensTheAdScreen() {
        // Restored by the system before the day's settings are in: the buttons do nothing.
        SmasherActivity restored = Robolectric.buildActivity(SmasherActivity.class).setup().get();
        restored.findViewById(R.id.tvShow).performClick();
        restored.findViewById(R.id.llClick).performClick();
        assertEquals(null, shadowOf(restored).getNextStartedActivity());

        SmasherActivity smasher = app.openSmasher().get();
        TextView show = smasher.findViewById(R.id.tvShow);
        // Level 5 is checked first and closes admission no matter what is picked. At level 4 the
        // checks move on to the city and then the college, each failing with its own toast.
        PreferenceManager.setLevel(5);
        show.performClick();
        assertEquals("Close Admission for today", toast());
        PreferenceManager.setLevel(4);
        show.performClick();
        assertEquals("Please select city", toast());
        pick(smasher, R.id.tvSpinnerCity, R.id.spinnerCity, 1);
        show.performClick();
        assertEquals("Please select college", toast());
        pick(smasher, R.id.tvCollege, R.id.spinnerCollege, 0);
        show.performClick();

        // The advert screen is started for a result with request code 10. The intent carries the
        // city name and the chosen CollegeInfo; position 0 of Mumbai's list is University of
        // Mumbai.
        ShadowActivity.IntentForResult started = shadowOf(smasher).getNextStartedActivityForResult();
        assertEquals(AdvertiseActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(10, started.requestCode);
        assertEquals("Mumbai", started.intent.getStringExtra("city_name"));
        assertEquals("University of Mumbai", ((CollegeInfo) started.intent.getSerializableExtra("collegeInfo")).name);
    }

    /**
     * Resets the latest toast and the queue of started activities so each call sees only its own
     * click. A null toast means the advert screen must start for request 10; otherwise nothing may
     * start and that toast must show.
     */
    private static void assertMainButton(SmasherActivity smasher, int tab, String toast) {
        ShadowToast.reset();
        shadowOf(smasher).clearNextStartedActivities();
        smasher.findViewById(tab).performClick();
        smasher.findViewById(R.id.llClick).performClick();
        ShadowActivity.IntentForResult started = shadowOf(smasher).getNextStartedActivityForResult();
        if (toast == null) {
            assertEquals(AdvertiseActivity.class.getName(), started.intent.getComponent().getClassName());
            assertEquals(10, started.requestCode);
        } else {
            assertEquals(null, started);
            assertEquals(toast, toast());
        }
    }

    @Test
    public void mainButtonOpensTheDueTaskOnItsOwnTab() {
        SmasherActivity smasher = app.openSmasher().get();
        // The main button opens the advert screen only on the tab of the task due at the current
        // level and index. As opened, viewing is due. Index 2 makes adding due, and level 1 with
        // index 1 makes selecting due, while index 0 on that level returns to viewing. Level 5
        // means every photo was added.
        assertMainButton(smasher, R.id.llViewBill, null);
        assertMainButton(smasher, R.id.llPayBill, "Please View Photo");
        PreferenceManager.setIndex(2);
        assertMainButton(smasher, R.id.llViewBill, "Please Add Photo");
        assertMainButton(smasher, R.id.llPayBill, null);
        PreferenceManager.setLevel(1);
        PreferenceManager.setIndex(1);
        assertMainButton(smasher, R.id.llPayBill, "Please Select Photo");
        assertMainButton(smasher, R.id.llCheckBill, null);
        PreferenceManager.setIndex(0);
        assertMainButton(smasher, R.id.llCheckBill, "Please View Photo");
        PreferenceManager.setLevel(5);
        assertMainButton(smasher, R.id.llViewBill, "All photos added for today.");
    }

    @Test
    public void resultsAreReportedAndPickersReset() {
        SmasherActivity smasher = app.openSmasher().get();
        pick(smasher, R.id.tvSpinnerCity, R.id.spinnerCity, 1);
        pick(smasher, R.id.tvCollege, R.id.spinnerCollege, 1);
        // RESULT_OK for a reported ad resets both pickers to their prompts, so the next task
        // starts with no city or college chosen.
        smasher.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("ads_id", "101"));
        assertEquals("Select City", text(smasher, R.id.tvSpinnerCity));
        assertEquals("Select College", text(smasher, R.id.tvCollege));
        pick(smasher, R.id.tvSpinnerCity, R.id.spinnerCity, 1);
        pick(smasher, R.id.tvCollege, R.id.spinnerCollege, 1);
        assertEquals("Mumbai", text(smasher, R.id.tvSpinnerCity));
        assertEquals("IIT Bombay", text(smasher, R.id.tvCollege));
        // Four of these five results reach the server, as the wait for four replies shows. The OK
        // is a view success, one of the two plain non-OK results is a view reject, and the two
        // reject codes are click and install rejects. Both reject codes toast "Failed", even with
        // a null intent.
        smasher.onActivityResult(10, Activity.RESULT_CANCELED, new Intent().putExtra("ads_id", "101"));
        smasher.onActivityResult(10, Activity.RESULT_FIRST_USER, new Intent().putExtra("ads_id", "101"));
        smasher.onActivityResult(10, Constant.RESULT_REJECT_CLICK, new Intent().putExtra("ads_id", "102"));
        assertEquals("Failed", toast());
        ShadowToast.reset();
        smasher.onActivityResult(10, Constant.RESULT_REJECT_INSTALL, null);
        assertEquals("Failed", toast());
        waitForLogs("URL_PENDING_TASK resp", 4);

        // Asks for today's totals directly; this is the second today reply after the one sent on
        // opening.
        smasher.getTodayTask();
        waitForLogs("URL_TODAY_TASK resp", 2);
        // Views come to 2 total = 1 success + 1 reject, while clicks and installs each show 1
        // total with 1 failed.
        assertCounts(smasher, "2", "1", "1");
        smasher.findViewById(R.id.llCheckBill).performClick();
        assertCounts(smasher, "1", "0", "1");
        smasher.findViewById(R.id.llPayBill).performClick();
        assertCounts(smasher, "1", "0", "1");
    }

    @Test
    public void backAndTheBarsBackIconOpenMainActivity() {
        SmasherActivity smasher = app.openSmasher().get();
        // Back starts MainActivity but leaves this screen running. The bar's drawer icon starts
        // MainActivity too and also finishes this screen.
        smasher.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(smasher).getNextStartedActivity().getComponent().getClassName());
        assertFalse(smasher.isFinishing());
        smasher.findViewById(R.id.img_drawer).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(smasher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(smasher.isFinishing());
    }

    @Test
    public void messageDialogClosesByIconOrOkAndPendingInstallIsToasted() {
        SmasherActivity smasher = app.openSmasher().get();
        // The dialog shows the given text and icon. The latest dialog is fetched again for the
        // second message, and both the OK and close icons dismiss it.
        smasher.showMessage("Well done", R.drawable.view_ic);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Well done", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
        assertEquals(R.drawable.view_ic,
                shadowOf(((ImageView) dialog.findViewById(R.id.ivLogo)).getDrawable()).getCreatedFromResId());
        dialog.findViewById(R.id.ivOK).performClick();
        assertFalse(dialog.isShowing());
        smasher.showMessage("Again", R.drawable.add_ic);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ivClose).performClick();
        assertFalse(dialog.isShowing());

        // displayMessage toasts only while pendingInstall is set; while it is false, no toast
        // appears at all.
        smasher.displayMessage();
        assertEquals(null, toast());
        smasher.pendingInstall = true;
        smasher.displayMessage();
        assertEquals("Please Pay bills", toast());
    }
}
