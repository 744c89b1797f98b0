/*
 * Lets the user pick one of three task modes (view, add, select), shows that mode's counts for the
 * day from a server reply, and opens AdvertiseActivity for the next due task. Each result comes
 * back through onActivityResult, which reports it to the server with pendingTask. Which task is
 * due comes from Constant.mainResp.adSettingData, indexed by the stored level and compared with
 * the stored index. On every resume the stored smashers are reloaded into a three-column grid on a
 * background task and today's counts are fetched again; a successful count reply clicks the view
 * layout, which selects view mode. Banners come from Facebook or AdMob depending on
 * Constant.ADS_TYPE_BANNER, and an interstitial is loaded at creation and loaded again after each
 * close.
 */
package com.ant.smasher.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.smasher.R;
import com.ant.smasher.adapter.CollegeSpinnerAdapter;
import com.ant.smasher.adapter.SmasherListAdapter;
import com.ant.smasher.adapter.SpinnerAdapter;
import com.ant.smasher.database.DatabaseHandler;
import com.ant.smasher.gson.SmasherInfo;
import com.ant.smasher.gson.TodayTaskResp;
import com.ant.smasher.utils.CityInfo;
import com.ant.smasher.utils.CollegeInfo;
import com.ant.smasher.utils.Constant;
import com.ant.smasher.utils.Debug;
import com.ant.smasher.utils.OnSwipeTouchListener;
import com.ant.smasher.utils.PreferenceManager;
import com.ant.smasher.utils.URLs;
import com.ant.smasher.utils.Utils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implements the Facebook AdListener so that the Facebook banner built in fbbanner reports its
 * events to onError, onAdLoaded, onAdClicked and onLoggingImpression below.
 */
public class SmasherActivity extends AppCompatActivity implements AdListener {

    private static final String TAG = SmasherActivity.class.getSimpleName();
    LinearLayout mainLayout;
    TextView showText;
    ImageView viewButton, checkButton, addButton;
    LinearLayout viewBillLayout, payBillLayout, checkBillLayout;
    ImageView clickIcon;
    LinearLayout clickLayout;
    /**
     * viewMode starts true, matching the initial view selection. Each mode listener sets exactly
     * one of the three flags, and clickButtonListener checks the flag that matches the task that
     * is due.
     */
    boolean viewMode = true, clickMode, addMode;
    AdView admobBanner;
    TextView failedText, successText, totalText, clickText, viewPhotoText, selectPhotoText, addPhotoText;
    /**
     * Recomputed on every tap of clickLayout, so they describe only the last tap. displayMessage
     * reads pendingInstall from that tap.
     */
    boolean pendingInstall, pendingClick, pendingView;
    /**
     * Set only when the user taps a label to open a picker, so a selection event the Spinner fires
     * on its own after getting items does not change the labels. Nothing in this class sets them
     * back to false.
     */
    boolean cityPickerOpened, collegePickerOpened;
    Spinner citySpinner;
    TextView citySelectText;
    Spinner collegeSpinner;
    TextView collegeSelectText;
    CollegeSpinnerAdapter collegeAdapter;
    CountDownTimer countDownTimer;
    /**
     * Null until the first successful today-task reply, which is why the mode listeners check it
     * before filling the counts.
     */
    TodayTaskResp todayTask;
    @Nullable
    private com.facebook.ads.AdView bannerAdView;
    private RelativeLayout bannerAdContainer;
    RecyclerView smasherList;
    SmasherListAdapter smasherAdapter;
    DatabaseHandler database;
    ImageView backButton;
    InterstitialAd interstitialAd;
    FrameLayout twoAdsContainer;
    AdView adView;
    TextView titleText;
    /**
     * Running totals built in onCreate from the five levels' ads_counter values, adding one step
     * per level on top of its counter.
     */
    long adLimit1, adLimit2, adLimit3, adLimit4, adLimit5;
    /**
     * Filled by GetDATA on a background thread and handed to the adapter in onPostExecute on the
     * UI thread.
     */
    ArrayList<SmasherInfo> smashers = new ArrayList<>();
    public static String showToken = "";

    static {
        // Runs once when the class is loaded, before any instance exists. It throws
        // UnsatisfiedLinkError if the library is not packaged for the device.
        System.loadLibrary("native-lib");
    }

    // ---------------banner_ads-------------------------

    private void fbbanner() {
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
        Log.d("sms_banner_id", Constant.BANNER_ADS);

        bannerAdView = new com.facebook.ads.AdView(SmasherActivity.this, Constant.BANNER_ADS, AdSize.BANNER_HEIGHT_50);
        bannerAdContainer.addView(bannerAdView);
        // The listener is this activity, so load errors arrive in onError, which logs only when
        // the ad is the current bannerAdView.
        bannerAdView.setAdListener(this);
        bannerAdView.loadAd();
    }

    /**
     * Replaces the interstitial with a new instance and starts loading it. It runs from onCreate,
     * from onAdClosed, and from showInterstitial when nothing is ready, so a fresh ad is always
     * being prepared.
     */
    private void goToNextLevel() {
        interstitialAd = newInterstitialAd();
        loadInterstitial();
    }

    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * The listener only reacts to closing. A load failure is ignored, and the next load is
     * attempted only when showInterstitial finds no ad ready.
     */
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(Constant.INTERSTIAL_ADS);
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                // Prepare a fresh interstitial once the current one is closed.
                goToNextLevel();
            }
        });
        return interstitialAd;
    }

    /**
     * If the ad has not finished loading, nothing is shown and a new load starts instead, so an
     * early call shows no ad.
     */
    private void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            goToNextLevel();
        }
    }


    /**
     * Uses the same Constant.BANNER_ADS unit id as the Facebook path. The view is kept in
     * admobBanner so that onDestroy can destroy it.
     */
    public void admobbanner() {
        admobBanner = new AdView(this);
        admobBanner.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        bannerAdContainer.addView(admobBanner);
        admobBanner.setAdUnitId(Constant.BANNER_ADS);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        admobBanner.loadAd(adRequest);

    }

    // ---------------api calling---------------
    public void dailyTask() {
        // When offline, only a toast appears and no request is sent. The same check and toast
        // guard pendingTask and getTodayTask.
        if (Utils.isInternetConnected(this)) {
            Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            RequestParams params = new RequestParams();
            // These three parameters plus the Token header form the common request shape;
            // pendingTask adds task_type and ads_id, and getTodayTask uses them unchanged.
            params.put("user_imei", PreferenceManager.getIEMI());
            params.put("auth_key", PreferenceManager.getAuthKey());
            params.put("post_token", Constant.TOKEN);


            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("Token", Constant.Auth_TOKEN);
            client.setTimeout(Constant.TIMEOUT);
            // The post is asynchronous. The handler's callbacks run later, after this method has
            // returned.
            client.post(URLs.URL_DAILY_TASK_LIST_SPLASH, params, new DailyTaskResponseHandler());
            Debug.e("daily_task", params.toString() + "-");

        } else {
            Toast.makeText(this, "Required Data for Use App", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * The daily task reply is only logged. Nothing in the activity's state depends on it.
     */
    public class DailyTaskResponseHandler extends JsonHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            Debug.e("daily_task resp", response + "- -");
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            Debug.e("daily_task Failed", responseString + " - ");
        }
    }



    /**
     * Shows the reminder only when the last clickLayout tap found an install task due.
     */
    public void displayMessage() {
        if (pendingInstall) {
            Toast.makeText(this, "Please Pay bills", Toast.LENGTH_SHORT).show();
        }
    }

    public void timer() {

    }



    /**
     * Reports one task outcome. task_type is one of the Constant task codes chosen in
     * onActivityResult, and ads_id is whatever AdvertiseActivity returned. The reply is only
     * logged, and a failed post is not retried.
     */
    public void pendingTask(String task_type, String ads_id) {
        if (Utils.isInternetConnected(this)) {

            RequestParams params = new RequestParams();
            params.put("task_type", task_type);
            params.put("user_imei", PreferenceManager.getIEMI());
            params.put("ads_id", ads_id);
            params.put("auth_key", PreferenceManager.getAuthKey());
            params.put("post_token", Constant.TOKEN);


            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("Token", Constant.Auth_TOKEN);
            client.setTimeout(Constant.TIMEOUT);
            // Fire-and-forget post; onActivityResult has already reset the labels before this
            // request completes.
            client.post(URLs.URL_PENDING_TASK, params, new PendingTaskResponseHandler());
            Debug.e("URL_PENDING_TASK", params.toString() + "-");

        } else {
            Toast.makeText(this, "Required Data for Use App", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Logs the reply or failure for a reported task. No state is changed here.
     */
    public class PendingTaskResponseHandler extends JsonHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            Debug.e("URL_PENDING_TASK resp", response + "- -");
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            Debug.e("Failed", responseString + " - ");
        }
    }



    /**
     * Picks the due task for the stored level L and index I. If size equals L, every level is
     * done. Otherwise, if level L's ads_counter equals I, the level's own task is due; any other
     * index means a view. For example, with ads_counter 5 at level 0, indexes 0 to 4 give a view
     * and index 5 gives the Install or click task. The matching mode must be selected, or a toast
     * names the mode to pick.
     */
    View.OnClickListener clickButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without the main settings reply the tap does nothing at all, not even a toast.
            if (Constant.mainResp != null && Constant.mainResp.adSettingData != null) {
                // Cleared first so that exactly one flag is true after the checks below.
                pendingInstall = false;
                pendingClick = false;
                pendingView = false;
                if (Constant.mainResp.adSettingData.size() != PreferenceManager.getLevel()) {
                    Debug.e("size_list", PreferenceManager.getLevel() + " - " + Constant.mainResp.adSettingData.size());
                    // Once the counter of the current level is reached, the level's task is due instead of a view
                    if (Constant.mainResp.adSettingData.get(PreferenceManager.getLevel()).ads_counter == PreferenceManager.getIndex()) {
                        // The comparison is exact and case-sensitive: any ads_task other than
                        // "Install" is treated as a click task.
                        if (Constant.mainResp.adSettingData.get(PreferenceManager.getLevel()).ads_task.equals("Install")) {
                            pendingInstall = true;
                        } else {
                            pendingClick = true;
                        }
                    } else {
                        pendingView = true;
                    }

                    if (pendingView) {
                        if (viewMode) {
                            Intent intent = new Intent(SmasherActivity.this, AdvertiseActivity.class);
                            // Every launch uses request code 10. onActivityResult does not check
                            // the code and handles all results the same way.
                            startActivityForResult(intent, 10);
                        } else {
                            Toast.makeText(SmasherActivity.this, "Please View Photo", Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (pendingInstall) {
                        if (addMode) {
                            Intent intent = new Intent(SmasherActivity.this, AdvertiseActivity.class);
                            startActivityForResult(intent, 10);
                        } else {
                            Toast.makeText(SmasherActivity.this, "Please Add Photo", Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (pendingClick) {
                        if (clickMode) {
                            Intent intent = new Intent(SmasherActivity.this, AdvertiseActivity.class);
                            startActivityForResult(intent, 10);
                        } else {
                            Toast.makeText(SmasherActivity.this, "Please Select Photo", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(SmasherActivity.this, "All photos added for today.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };


    /**
     * Selects view mode: highlights its button and label, greys out the other two, and shows the
     * view counts. TodayTaskResponseHandler also triggers this listener through performClick on
     * viewBillLayout.
     */
    View.OnClickListener viewButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkButton.setImageResource(R.drawable.click_btn);
            addButton.setImageResource(R.drawable.add_btn);
            viewButton.setImageResource(R.drawable.view_sel_btn);

            viewMode = true;
            addMode = false;
            clickMode = false;
            clickIcon.setImageResource(R.drawable.view_ic);

            viewPhotoText.setTextColor(getResources().getColor(R.color.sky));
            addPhotoText.setTextColor(getResources().getColor(R.color.gray));
            selectPhotoText.setTextColor(getResources().getColor(R.color.gray));


            // Before the first reply the three counters keep whatever text they already had.
            if (todayTask != null) {
                totalText.setText(todayTask.resultData.today_views);
                successText.setText(todayTask.resultData.success_views);
                failedText.setText(todayTask.resultData.reject_views);
            }
            clickText.setText("View Photo");
        }
    };

    /**
     * Same steps as the view listener, for add mode and the install counts.
     */
    View.OnClickListener addButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkButton.setImageResource(R.drawable.click_btn);
            addButton.setImageResource(R.drawable.add_sel_btn);
            viewButton.setImageResource(R.drawable.view_btn);

            viewMode = false;
            addMode = true;
            clickMode = false;
            clickIcon.setImageResource(R.drawable.add_ic);

            addPhotoText.setTextColor(getResources().getColor(R.color.sky));
            selectPhotoText.setTextColor(getResources().getColor(R.color.gray));
            viewPhotoText.setTextColor(getResources().getColor(R.color.gray));

            if (todayTask != null) {
                totalText.setText(todayTask.resultData.today_install);
                successText.setText(todayTask.resultData.success_install);
                failedText.setText(todayTask.resultData.reject_install);
            }
            clickText.setText("Add Photo");
        }
    };

    /**
     * Same steps as the view listener, for select mode and the click counts.
     */
    View.OnClickListener selectButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkButton.setImageResource(R.drawable.click_sel_btn);
            addButton.setImageResource(R.drawable.add_btn);
            viewButton.setImageResource(R.drawable.view_btn);

            viewMode = false;
            addMode = false;
            clickMode = true;
            clickIcon.setImageResource(R.drawable.click_ic);


            selectPhotoText.setTextColor(getResources().getColor(R.color.sky));
            viewPhotoText.setTextColor(getResources().getColor(R.color.gray));
            addPhotoText.setTextColor(getResources().getColor(R.color.gray));

            if (todayTask != null) {
                totalText.setText(todayTask.resultData.today_click);
                successText.setText(todayTask.resultData.success_click);
                failedText.setText(todayTask.resultData.reject_click);
            }
            clickText.setText("Select Photo");
        }
    };

    /**
     * Attached to showText. It opens AdvertiseActivity with the chosen college and city name, but
     * only while levels remain, a city label has been picked and a college has been chosen.
     */
    View.OnClickListener cityButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Constant.mainResp != null && Constant.mainResp.adSettingData != null) {
                if (Constant.mainResp.adSettingData.size() != PreferenceManager.getLevel()) {
                    // The label text itself is the "nothing picked" marker. onActivityResult
                    // writes the same string back, so a new city must be picked after every
                    // return.
                    if (citySelectText.getText().toString().equals("Select City")) {
                        Toast.makeText(SmasherActivity.this, "Please select city", Toast.LENGTH_SHORT).show();
                    } else {
                        if (selectedCollege != null) {
                            Intent cityIntent = new Intent(SmasherActivity.this, AdvertiseActivity.class);
                            // Intent.putExtra accepts a CollegeInfo here only as a Serializable or
                            // Parcelable value.
                            cityIntent.putExtra("collegeInfo", selectedCollege);
                            cityIntent.putExtra("city_name", citySelectText.getText().toString());
                            startActivityForResult(cityIntent, 10);
                        } else {
                            Toast.makeText(SmasherActivity.this, "Please select college", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(SmasherActivity.this, "Close Admission for today", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    ArrayList<CityInfo> cities = new ArrayList<>();
    ArrayList<CollegeInfo> colleges = new ArrayList<>();
    /**
     * Null until a college is picked. A city change clears it, so a college from an earlier city
     * is never sent.
     */
    CollegeInfo selectedCollege = null;

    /**
     * Builds both pickers. The city list comes from Utils.getData. colleges starts empty, so the
     * college picker has no entries until a city is chosen.
     */
    public void initSpinner() {
        collegeAdapter = new CollegeSpinnerAdapter(this);
        // Appends to cities. initSpinner runs once from onCreate, so the list is filled once.
        cities.addAll(Utils.getData());

        citySpinner = findViewById(R.id.spinnerCity);
        citySelectText = findViewById(R.id.tvSpinnerCity);
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (cityPickerOpened) {
                    citySelectText.setText(cities.get(position).city);
                    // The field is replaced by the chosen city's list, so a college position
                    // picked afterwards indexes that city's colleges.
                    colleges = cities.get(position).collegeName;
                    collegeAdapter.addAll(colleges);
                    collegeSelectText.setText("Select College");
                    selectedCollege = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The listener is set before the adapter, so a selection event caused by filling the
        // adapter is already caught by the cityPickerOpened check.
        SpinnerAdapter adapter = new SpinnerAdapter(this);
        citySpinner.setAdapter(adapter);
        adapter.addAll(cities);
        citySelectText.setOnClickListener(cityClickListener);

        collegeSpinner = findViewById(R.id.spinnerCollege);
        collegeSelectText = findViewById(R.id.tvCollege);
        collegeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (collegePickerOpened) {
                    collegeSelectText.setText(colleges.get(position).name);
                    selectedCollege = colleges.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        collegeSpinner.setAdapter(collegeAdapter);
        collegeAdapter.addAll(colleges);
        collegeSelectText.setOnClickListener(collegeClickListener);
    }

    /**
     * Opens the hidden city dropdown from its text label, then sets the flag so the next selection
     * updates the labels.
     */
    View.OnClickListener cityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            citySpinner.performClick();
            cityPickerOpened = true;

        }
    };

    /**
     * Same as cityClickListener, for the college dropdown and its flag.
     */
    View.OnClickListener collegeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            collegeSpinner.performClick();
            collegePickerOpened = true;
        }
    };


    /**
     * The request code is not checked, so AdvertiseActivity's results for both buttons
     * are handled alike. ads_id stays empty when no data comes back. RESULT_CANCELED and RESULT_OK
     * are reported as a rejected and a successful view. Any other code outside the two reject
     * constants sends nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String ads_id = "";
        // Both labels reset on every return, whatever the result, so cityButtonListener needs a
        // fresh city and college each time.
        citySelectText.setText("Select City");
        collegeSelectText.setText("Select College");
        if (data != null) {
            // Intent.getStringExtra returns null when the extra is absent, so ads_id can be null,
            // not just empty, when data lacks it.
            ads_id = data.getStringExtra("ads_id");
        }

        if (resultCode == RESULT_CANCELED) {
            pendingTask(Constant.REJECT_VIEW, ads_id);


        } else if (RESULT_OK == resultCode) {
            pendingTask(Constant.SUCCESS_VIEW, ads_id);
        } else if (Constant.RESULT_REJECT_CLICK == resultCode) {
            // Only the two reject codes show the "Failed" toast. The post is asynchronous, so the
            // toast appears before or after sending without waiting for the server.
            pendingTask(Constant.REJECT_CLICK, ads_id);
            Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show();
        } else if (Constant.RESULT_REJECT_INSTALL == resultCode) {
            Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show();
            pendingTask(Constant.REJECT_INSTALL, ads_id);
        }

    }


    /**
     * Parses the whole reply into TodayTaskResp with Gson. When result is true, it clicks
     * viewBillLayout so view mode is selected and its counts are shown. Otherwise it shows the
     * server's message. todayTask is assigned before the check, so the mode listeners use this
     * reply even when result is false.
     */
    public class TodayTaskResponseHandler extends JsonHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            Debug.e("URL_TODAY_TASK resp", response + "- -");
            String json = response.toString();

            Gson gson = new Gson();
            // TodayTaskResp is not generic, so this type is the same as TodayTaskResp.class.
            Type type = new TypeToken<TodayTaskResp>() {
            }.getType();

            todayTask = gson.fromJson(json, type);


            // Catches failures such as a reply missing fields, which would otherwise surface here
            // through todayTask.result or its message.
            try {
                if (todayTask.result) {
                    viewBillLayout.performClick();
                } else {
                    Toast.makeText(SmasherActivity.this, todayTask.responseMsg, Toast.LENGTH_SHORT).show();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // A failed fetch leaves todayTask at its previous value, which is null before the
            // first success.
            super.onFailure(statusCode, headers, responseString, throwable);
            Debug.e("Failed", responseString + " - ");
        }
    }

    /**
     * Same parameters and header as dailyTask, posted to the today-task URL. Its reply drives the
     * counts shown by the three mode listeners.
     */
    public void getTodayTask() {
        if (Utils.isInternetConnected(this)) {


            RequestParams params = new RequestParams();

            params.put("user_imei", PreferenceManager.getIEMI());
            params.put("auth_key", PreferenceManager.getAuthKey());
            params.put("post_token", Constant.TOKEN);


            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("Token", Constant.Auth_TOKEN);
            client.setTimeout(Constant.TIMEOUT);
            client.post(URLs.URL_DAILY_TODAY_TASK, params, new TodayTaskResponseHandler());
            Debug.e("URL_DAILY_TODAY_TASK", params.toString() + "-");

        } else {
            Toast.makeText(this, "Required Data for Use App", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads the stored smashers off the UI thread behind a loading dialog.
     */
    public class GetDATA extends AsyncTask<Void, Integer, String> {

        /**
         * Created in onPreExecute and dismissed in onPostExecute, both on the UI thread.
         */
        ProgressDialog progressDialog;
        String tag = getClass().getSimpleName();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(SmasherActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Cleared first because GetDATA runs on every resume, then filled level by level from
            // 1 to 5, so the grid lists level 1's smashers first.
            smashers.clear();

            smashers.addAll(database.getSmasher(1));
            smashers.addAll(database.getSmasher(2));
            smashers.addAll(database.getSmasher(3));
            smashers.addAll(database.getSmasher(4));
            smashers.addAll(database.getSmasher(5));

            // The returned text is passed to onPostExecute, which ignores it.
            return "You are at PostExecute";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The adapter gets the list only after the background load has finished, and the
            // dialog is dismissed after that.
            smasherAdapter.addAll(smashers);
            progressDialog.dismiss();


        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

        }
    }


    /**
     * Looks up the views, builds the banner, computes the level limits, sets up the grid, preloads
     * the interstitial and wires the pickers and listeners. The counts and the list themselves are
     * loaded in onResume.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smasher);
        database = new DatabaseHandler(this);

        mainLayout = findViewById(R.id.llMain);
        showText = findViewById(R.id.tvShow);
        titleText = findViewById(R.id.txt_title);
        viewBillLayout = findViewById(R.id.llViewBill);
        payBillLayout = findViewById(R.id.llPayBill);
        checkBillLayout = findViewById(R.id.llCheckBill);
        clickIcon = findViewById(R.id.ivClick);
        clickLayout = findViewById(R.id.llClick);
        viewButton = findViewById(R.id.tvViewBill);
        addButton = findViewById(R.id.ivPayBill);
        checkButton = findViewById(R.id.tvCheckBill);
        backButton = findViewById(R.id.img_drawer);
        twoAdsContainer = findViewById(R.id.llTwoAds);
        failedText = findViewById(R.id.tvFailed);
        successText = findViewById(R.id.tvSuccess);
        totalText = findViewById(R.id.tvTotal);
        clickText = findViewById(R.id.tvClick);
        viewPhotoText = findViewById(R.id.txt_view_photo);
        selectPhotoText = findViewById(R.id.txt_select_photo);
        addPhotoText = findViewById(R.id.txt_add_photo);

        // Must be looked up before fbbanner or admobbanner runs, because both add their view to
        // this container.
        bannerAdContainer = findViewById(R.id.bannerAdContainer);

        if (Constant.ADS_TYPE_BANNER.equalsIgnoreCase("facebook")) {
            fbbanner();
        } else {
            admobbanner();
        }
        smasherAdapter = new SmasherListAdapter(this);


        // Reads indexes 0 to 4, so adSettingData needs at least five entries. For counters 3, 4,
        // 2, 5 and 1, the limits are 3, 3+1+4=8, 8+1+2=11, 11+1+5=17 and 17+1+1=19. With 0-based
        // steps, each limit is the position of that level's task step after its views.
        if (Constant.mainResp != null && Constant.mainResp.adSettingData != null) {
            adLimit1 = Constant.mainResp.adSettingData.get(0).ads_counter;
            adLimit2 = adLimit1 + 1 + Constant.mainResp.adSettingData.get(1).ads_counter;
            adLimit3 = adLimit2 + 1 + Constant.mainResp.adSettingData.get(2).ads_counter;
            adLimit4 = adLimit3 + 1 + Constant.mainResp.adSettingData.get(3).ads_counter;
            adLimit5 = adLimit4 + 1 + Constant.mainResp.adSettingData.get(4).ads_counter;
        }


        smasherList = findViewById(R.id.rcSmaher);
        smasherList.setHasFixedSize(true);
        // Three columns per row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        smasherList.setLayoutManager(layoutManager);
        smasherList.setAdapter(smasherAdapter);
        // Starts loading the first interstitial so one may be ready before showInterstitial is
        // called.
        goToNextLevel();
        AnimationUtils.loadAnimation(this, R.anim.scale_down);
        AnimationUtils.loadAnimation(this, R.anim.scale_up);
        AnimationUtils.loadAnimation(this, R.anim.bounce);
        backButton.setImageResource(R.drawable.back_ic);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the activity is finished after starting MainActivity. onBackPressed only
                // starts MainActivity and does not call super, so this activity stays in the back
                // stack.
                startActivity(new Intent(SmasherActivity.this, MainActivity.class));
                finish();
            }
        });
        initSpinner();

        // The daily task request is sent only when Constant.IS_FIRST_TIME is set. This class does
        // not clear that flag.
        if (Constant.IS_FIRST_TIME) {
            dailyTask();
        }
        showText.setOnClickListener(cityButtonListener);
        // An empty click listener makes the main layout clickable. Its taps do nothing.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // All four swipe callbacks do nothing and return true.
        mainLayout.setOnTouchListener(new OnSwipeTouchListener() {
            @Override
            public boolean onSwipeRight() {
                return true;
            }

            @Override
            public boolean onSwipeLeft() {
                return true;
            }

            @Override
            public boolean onSwipeTop() {
                return true;
            }

            @Override
            public boolean onSwipeBottom() {
                return true;
            }
        });

        // Mode buttons and the task button are wired last, after the pickers and views they rely
        // on are ready.
        viewBillLayout.setOnClickListener(viewButtonListener);
        payBillLayout.setOnClickListener(addButtonListener);
        checkBillLayout.setOnClickListener(selectButtonListener);
        clickLayout.setOnClickListener(clickButtonListener);


    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(SmasherActivity.this, MainActivity.class));
    }


    /**
     * Shows a full-screen dialog with a transparent background, the given message and logo. The
     * close icon, the OK text and the back key each dismiss it.
     */
    public void showMessage(String message, int imageSource) {
        final Dialog dialog = new Dialog(SmasherActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_message);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);

        TextView messageText = dialog.findViewById(R.id.tvMessage);
        ImageView crossButton = dialog.findViewById(R.id.ivClose);
        TextView okButton = dialog.findViewById(R.id.ivOK);
        ImageView logoImage = dialog.findViewById(R.id.ivLogo);

        messageText.setText(message);
        logoImage.setImageResource(imageSource);

        crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Computes 1 minus e^(-time/mAmplitude) times cos(mFrequency·time), a cosine swing whose size
     * shrinks over time. Both fields are read here and set nowhere in this class.
     */
    class MyBounceInterpolator implements Interpolator {

        private double mAmplitude;
        private double mFrequency;

        @Override
        public float getInterpolation(float time) {
            return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) *
                    Math.cos(mFrequency * time) + 1);
        }
    }

    /**
     * Cancels the countdown, if one was set, so it does not keep running while the activity is
     * paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The smasher list and today's counts are fetched again on every resume, so they refresh when
     * AdvertiseActivity returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        new GetDATA().execute(new Void[0]);
        getTodayTask();
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
        timer();
    }

    /**
     * Destroys whichever banner was created before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (bannerAdView != null)
            bannerAdView.destroy();
        if (admobBanner != null)
            admobBanner.destroy();
        super.onDestroy();
    }

    /**
     * Only errors from the current Facebook banner are logged. Other ads reporting to this
     * listener are ignored.
     */
    @Override
    public void onError(Ad ad, AdError error) {
        if (ad == bannerAdView) {
            Log.e("Error", error.getErrorMessage() + error.getErrorCode() + error.toString());
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (bannerAdView != null) {
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(TAG, "onAdClicked");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(TAG, "onLoggingImpression");
    }
}
