/*
 * Gson fills these fields by name, and a missing key leaves null or 0; that is why MainActivity
 * checks adSettingData for null before enabling its start button.
 */
package com.ant.smasher.gson;

import java.util.ArrayList;

/**
 * The day's level settings from URL_DAILY_TASK_LIST_SPLASH: one entry a level, in order.
 */
public class MainResp {

    public ArrayList<AdSettingData> adSettingData;

    public static class AdSettingData {
        public String ads_id;
        /** How many views the level takes before its own task. */
        public int ads_counter;
        /** "Install", or any other value for a click task. */
        public String ads_task;
        public String ads_type;
        public int ads_second;
    }
}
