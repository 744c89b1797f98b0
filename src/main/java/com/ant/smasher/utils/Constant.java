/*
 * Process-wide values shared as static fields: request settings, shared flags and result codes.
 * The non-final ones change at run time, and AppRule puts them back before each test.
 */
package com.ant.smasher.utils;

import android.app.Activity;

import com.ant.smasher.gson.MainResp;

public class Constant {

    /** The day's level settings, loaded from the server by MainActivity. */
    public static MainResp mainResp;

    /** Ad networks: "Google" or "facebook", switchable at run time. */
    public static String ADS_TYPE_BANNER = "Google";
    public static String ADS_TYPE_INTERSTRIAL = "Google";
    public static String ADS_TYPE_NATIVE = "Google";

    public static String BANNER_ADS = "smasher_banner";
    public static String INTERSTIAL_ADS = "smasher_interstitial";
    public static String NATIVE_ADS = "smasher_rewarded_video";

    /**
     * MainActivity sends this as post_token; Auth_TOKEN goes in the Token header.
     */
    public static final String TOKEN = "smasher";
    public static final String Auth_TOKEN = "smasher";
    /**
     * Milliseconds for AsyncHttpClient.setTimeout, so 20 seconds.
     */
    public static final int TIMEOUT = 20000;

    public static boolean IS_FIRST_TIME = true;
    /** True while an install task waits for the PACKAGE_ADDED broadcast. */
    public static boolean IS_INSTALL = false;

    public static final String SUCCESS_VIEW = "success_view";
    public static final String REJECT_VIEW = "reject_view";
    public static final String SUCCESS_CLICK = "success_click";
    public static final String REJECT_CLICK = "reject_click";
    public static final String SUCCESS_INSTALL = "success_install";
    public static final String REJECT_INSTALL = "reject_install";

    /** Result codes of AdvertiseActivity, apart from RESULT_OK, RESULT_CANCELED and RESULT_FIRST_USER. */
    public static final int RESULT_REJECT_CLICK = Activity.RESULT_FIRST_USER + 1;
    /**
     * RESULT_FIRST_USER is 1, so RESULT_REJECT_CLICK is 2 and this one is 3, clear of RESULT_OK
     * (-1) and RESULT_CANCELED (0).
     */
    public static final int RESULT_REJECT_INSTALL = Activity.RESULT_FIRST_USER + 2;
}
