/*
 * Once created, the launcher posts the stored device id and key to the daily-list endpoint, parses
 * the reply into the shared Constant.mainResp and ties the start button's enabled state to whether
 * that reply carried level settings. The button opens SmasherActivity. The reply handler is an
 * inner class so that it can reach that button, and the screen shows whatever the outcome of the
 * request.
 */
package com.ant.smasher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.ant.smasher.R;
import com.ant.smasher.gson.MainResp;
import com.ant.smasher.utils.Constant;
import com.ant.smasher.utils.Debug;
import com.ant.smasher.utils.PreferenceManager;
import com.ant.smasher.utils.URLs;
import com.ant.smasher.utils.Utils;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * The launcher: loads the day's level settings into Constant.mainResp, then lets the user start.
 */
public class MainActivity extends AppCompatActivity {

    Button startButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Looked up before dailyTaskList runs, because the reply handler writes to this field.
        startButton = findViewById(R.id.btnStart);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SmasherActivity.class));
            }
        });
        dailyTaskList();
    }

    public void dailyTaskList() {
        // When offline, no request is made and Constant.mainResp keeps its value, which is null on
        // a first launch.
        if (Utils.isInternetConnected(this)) {
            RequestParams params = new RequestParams();
            params.put("user_imei", PreferenceManager.getIEMI());
            params.put("auth_key", PreferenceManager.getAuthKey());
            params.put("post_token", Constant.TOKEN);

            // The post returns at once; AsyncHttpClient hands the reply to the handler later, on
            // the main thread that made the call.
            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("Token", Constant.Auth_TOKEN);
            client.setTimeout(Constant.TIMEOUT);
            client.post(URLs.URL_DAILY_TASK_LIST_SPLASH, params, new DailyTaskListResponseHandler());
            Debug.e("URL_DAILY_TASK_LIST_SPLASH", params.toString() + "-");
        } else {
            Toast.makeText(this, "Required Data for Use App", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Keeps the day's settings and enables the start control once they are in.
     */
    public class DailyTaskListResponseHandler extends JsonHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            Debug.e("URL_DAILY_TASK_LIST_SPLASH resp", response + "- -");
            // Gson leaves adSettingData null when the reply lacks that key, and the button is then
            // disabled.
            Constant.mainResp = new Gson().fromJson(response.toString(), MainResp.class);
            startButton.setEnabled(Constant.mainResp.adSettingData != null);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            // A failed request is only logged; mainResp and the button keep their state.
            Debug.e("Failed", responseString + " - ");
        }
    }
}
