/*
 * Drives MainActivity under Robolectric twice, once with the network up and once with no active
 * network. With the network up, the day's settings land in Constant.mainResp, the start button
 * becomes enabled, and clicking it starts SmasherActivity. Offline, only a toast appears and
 * nothing is loaded. Each test builds its own activity through setup(), so create, start and
 * resume have all run before the first check.
 */
package com.ant.smasher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.ant.smasher.R;
import com.ant.smasher.utils.Constant;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void loadsTheDaysLevelsThenStartOpensTheSmasherScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View start = main.findViewById(R.id.btnStart);
        // The start button is enabled only after the settings reply has been handled, so the
        // checks below wait for it instead of reading mainResp at once, which could still be
        // unset.
        AppRule.waitFor(start::isEnabled);
        assertEquals(5, Constant.mainResp.adSettingData.size());
        assertEquals("Install", Constant.mainResp.adSettingData.get(0).ads_task);
        assertEquals(2, Constant.mainResp.adSettingData.get(0).ads_counter);
        start.performClick();
        assertEquals(SmasherActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineShowsTheToastAndLoadsNothing() {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing the active network before setup makes the activity find no connection. The test
        // then expects the toast, an unset mainResp and a start button that stays disabled.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Required Data for Use App", ShadowToast.getTextOfLatestToast());
        assertNull(Constant.mainResp);
        assertFalse(main.findViewById(R.id.btnStart).isEnabled());
    }
}
