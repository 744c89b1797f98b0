package com.ant.smasher;

import static org.junit.Assert.assertNotNull;

import com.ant.smasher.activity.AdvertiseActivity;
import com.ant.smasher.activity.SmasherActivity;
import com.ant.smasher.gson.MainResp;
import com.ant.smasher.utils.Constant;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void opens() {
        Constant.mainResp = new Gson().fromJson("{adSettingData:[{ads_id:'1',ads_counter:1,ads_task:'Install',ads_type:'Banner',ads_second:13},{},{},{},{}]}", MainResp.class);
        assertNotNull(Robolectric.buildActivity(SmasherActivity.class).setup().get());
        assertNotNull(Robolectric.buildActivity(AdvertiseActivity.class).setup().get());
    }
}
