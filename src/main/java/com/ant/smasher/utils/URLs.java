/*
 * Each endpoint is BASE_URL plus a path, so changing BASE_URL moves all three.
 */
package com.ant.smasher.utils;

public class URLs {

    /** The app's server: the replacement in stubs/ listens on this machine at this port. */
    public static final String BASE_URL = "http://127.0.0.1:8089/";

    public static final String URL_DAILY_TASK_LIST_SPLASH = BASE_URL + "daily_task_list";
    public static final String URL_PENDING_TASK = BASE_URL + "pending_task";
    public static final String URL_DAILY_TODAY_TASK = BASE_URL + "today_task";
}
