/*
 * Gson target for the today-task reply: a flag, a message and nine counts kept as strings, giving
 * total, success and rejected for views, installs and clicks.
 */
package com.ant.smasher.gson;

/**
 * Today's totals from URL_DAILY_TODAY_TASK.
 */
public class TodayTaskResp {

    public boolean result;
    public String responseMsg;
    public ResultData resultData;

    public static class ResultData {
        public String today_views;
        public String success_views;
        public String reject_views;
        public String today_install;
        public String success_install;
        public String reject_install;
        public String today_click;
        public String success_click;
        public String reject_click;
    }
}
