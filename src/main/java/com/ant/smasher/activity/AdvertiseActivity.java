package com.ant.smasher.activity;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.smasher.R;
import com.ant.smasher.database.DatabaseHandler;
import com.ant.smasher.utils.AlertMessages;
import com.ant.smasher.utils.CollegeInfo;
import com.ant.smasher.utils.Constant;
import com.ant.smasher.utils.Debug;
import com.ant.smasher.utils.PreferenceManager;
import com.ant.smasher.utils.URLs;
import com.ant.smasher.utils.Utils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardData;
import com.facebook.ads.S2SRewardedVideoAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class AdvertiseActivity extends AppCompatActivity implements
        AdListener, S2SRewardedVideoAdListener, RewardedVideoAdListener {

    private static final String TAG = "AdvertiseActivity";
    private RelativeLayout bannerAdContainer;
    private RelativeLayout bannerAdContainer_two;
    @Nullable
    private AdView bannerAdView;
    @Nullable
    private AdView bannerAdView_one;
    private InterstitialAd interstitialAd;
    String interstitialAdType;
    String bannerAdType;
    String nativeAdType;
    String adsId, nativeAdsId;
    CountDownTimer successTimer, installTimer, doneTimer, countTimer, waitTimer;
    private RewardedVideoAd mRewardedVideoAd;
    public static AdvertiseActivity finalActivity;
    private com.facebook.ads.RewardedVideoAd rewardedVideoAd;
    com.google.android.gms.ads.InterstitialAd googleInterstitial;
    FrameLayout twoAdsLayout;
    AddPackagerReceiver packageReceiver;
    public static class AddPackagerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getData().getEncodedSchemeSpecificPart();
            if (Constant.IS_INSTALL) {
                Toast.makeText(context, "Success", Toast.LENGTH_SHORT).show();
                finalActivity.pendingTask(Constant.SUCCESS_INSTALL);
            }
        }
    }

    TextView counterView, titleView, messageView, nextView, bannerTextOne, bannerTextTwo,
            collegeView, websiteView, emailView, phoneView, cityView;
    CollegeInfo collegeInfo;
    ProgressBar circleProgress;
    ProgressDialog progressDialog;
    String cityName;
    AlertMessages alertMessages;
    ImageView cityImage;

    int adsSeconds = 0;

    private void fbbanner() {

        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }

        // Create a banner's ad view with a unique placement ID.
        bannerAdView = new AdView(this, Constant.BANNER_ADS, AdSize.BANNER_HEIGHT_50);

        bannerAdContainer.addView(bannerAdView);
        // Set a listener to get notified on changes or when the user interact with the ad.
        bannerAdView.setAdListener(this);

        // Initiate a request to load an ad.
        bannerAdView.loadAd();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 130);

        // Create transparent views on top of the banners
        bannerTextOne = new TextView(this);
        bannerTextOne.setBackgroundColor(Color.TRANSPARENT);
        bannerTextTwo = new TextView(this);
        bannerTextTwo.setBackgroundColor(Color.TRANSPARENT);

        bannerTextOne.setLayoutParams(params);
        bannerTextTwo.setLayoutParams(params);
        bannerAdContainer.addView(bannerTextOne);
        bannerAdContainer_two.addView(bannerTextTwo);
        if (!specialTask) {
            bannerTextOne.setOnClickListener(noopClickListener);
            bannerTextTwo.setOnClickListener(noopClickListener);
        }
    }

    private void fbbannerspecial() {

        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }

        // Create a banner's ad view with a unique placement ID.
        bannerAdView = new AdView(this, Constant.BANNER_ADS, AdSize.BANNER_HEIGHT_50);

        bannerAdContainer.addView(bannerAdView);
        // Set a listener to get notified on changes or when the user interact with the ad.
        bannerAdView.setAdListener(this);

        // Initiate a request to load an ad.
        bannerAdView.loadAd();

    }

    private void goToNextLevel() {
        googleInterstitial = newInterstitialAd();
        loadInterstitial();
    }

    private void loadAdTwoView() {

        if (bannerAdView_one != null) {
            bannerAdView_one.destroy();
            bannerAdView_one = null;
        }

        bannerAdView_one = new AdView(this, Constant.BANNER_ADS, AdSize.BANNER_HEIGHT_50);

        bannerAdContainer_two.addView(bannerAdView_one);

        bannerAdView_one.setAdListener(this);

        bannerAdView_one.loadAd();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 130);

        // Create transparent views on top of the banners
        bannerTextOne = new TextView(this);
        bannerTextOne.setBackgroundColor(Color.TRANSPARENT);
        bannerTextTwo = new TextView(this);
        bannerTextTwo.setBackgroundColor(Color.TRANSPARENT);

        bannerTextOne.setLayoutParams(params);
        bannerTextTwo.setLayoutParams(params);
        bannerAdContainer.addView(bannerTextOne);
        bannerAdContainer_two.addView(bannerTextTwo);
        if (!specialTask) {
            bannerTextOne.setOnClickListener(noopClickListener);
            bannerTextTwo.setOnClickListener(noopClickListener);
        }
    }

    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        googleInterstitial.loadAd(adRequest);

    }

    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(nativeAdsId, new AdRequest.Builder().build());
    }

    private void setLabel(String s) {

    }

    private com.google.android.gms.ads.InterstitialAd newInterstitialAd() {
        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(Constant.INTERSTIAL_ADS);
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdClosed() {
                if (successTimer != null) {
                    successTimer.cancel();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Debug.e("errorCode", errorCode + " - ");
            }

            @Override
            public void onAdLoaded() {
            }
        });
        return interstitialAd;
    }

    private void rewardAds() {

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
    }

    private void showInterstitial() {
        Log.e("mInterstitialAd", "call");
        if (googleInterstitial != null && googleInterstitial.isLoaded()) {
            Log.e("mInterstitialAd", "call_inside");
            googleInterstitial.show();
        } else {
            goToNextLevel();
        }
    }

    boolean selectPhotoPending;
    TextView nextTitle;
    boolean specialTask;
    boolean taskSubmitted;
    boolean taskSucceeded;
    int currentLevel;
    ImageView drawerImage, titleImage;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertise);
        finalActivity = this;
        resumeFromInstall = false;

        bannerAdContainer = findViewById(R.id.bannerAdContainer);
        bannerAdContainer_two = findViewById(R.id.bannerAdContainer_two);

        bannerAdType = Constant.ADS_TYPE_BANNER;
        interstitialAdType = Constant.ADS_TYPE_INTERSTRIAL;
        nativeAdType = Constant.ADS_TYPE_NATIVE;

        if (bannerAdType.equalsIgnoreCase("facebook")) {
            fbbanner();
        } else {
            admobbanner();
        }
        nativeAdsId = Constant.NATIVE_ADS;
        Log.e("video_code", nativeAdsId);

        collegeInfo = (CollegeInfo) getIntent().getSerializableExtra("collegeInfo");
        cityName = getIntent().getStringExtra("city_name");

        collegeView = findViewById(R.id.tvCollege);
        websiteView = findViewById(R.id.tvWebsite);
        emailView = findViewById(R.id.tvEmail);
        phoneView = findViewById(R.id.tvPhone);
        cityView = findViewById(R.id.tvCity);
        cityImage = findViewById(R.id.ivCity);
        nextView = findViewById(R.id.tvNext);
        twoAdsLayout = findViewById(R.id.llTwoAds);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);

        messageView = findViewById(R.id.tvMessage);
        circleProgress = findViewById(R.id.circle_progress_normal);
        databaseHandler = new DatabaseHandler(this);
        alertMessages = new AlertMessages(this);

        Debug.e("level_get_level", PreferenceManager.getLevel() + " - ");
        Debug.e("index", PreferenceManager.getIndex() + " - ");
        currentLevel = PreferenceManager.getLevel();
        if (Constant.mainResp != null && Constant.mainResp.adSettingData != null) {
            adsId = Constant.mainResp.adSettingData.get(PreferenceManager.getLevel()).ads_id;
            if (Constant.mainResp.adSettingData.get(PreferenceManager.getLevel()).ads_counter == PreferenceManager.getIndex()) {
                // Special Task
                specialTask = true;
                adsPending = false;
            } else {
                // Normal Task
                adsPending = true;
            }
        }

        if (specialTask) {
            if (Constant.mainResp != null && Constant.mainResp.adSettingData != null) {
                if (Constant.mainResp.adSettingData.get(PreferenceManager.getLevel()).ads_task.equals("Install")) {
                    if (Constant.mainResp.adSettingData.get(PreferenceManager.getLevel()).ads_type.equals("Banner")) {
                        // Add Photo to get Reward
                        Toast.makeText(this, "Add Photo", Toast.LENGTH_SHORT).show();
                        installBannerTask = true;
                        if (bannerAdType.equalsIgnoreCase("facebook"))
                            fbbannerspecial();
                        else
                            bannerAds();
                    } else {
                        // initiate install task
                        installTask = true;
                        installTimer = new CountDownTimer(5000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                showInterstitial();
                                if (bannerAdType.equalsIgnoreCase("facebook"))
                                    fbbanner();
                                else
                                    bannerAds();
                                Toast.makeText(AdvertiseActivity.this, "Please Add Photo", Toast.LENGTH_LONG).show();
                            }
                        }.start();
                    }
                } else {
                    // Add Photo to Get Reward
                    if (bannerAdType.equalsIgnoreCase("facebook"))
                        fbbanner();
                    else
                        bannerAds();
                    Toast.makeText(this, "Please Select Photo", Toast.LENGTH_LONG).show();
                    selectPhotoPending = true;
                }
            }
        }

        if (Constant.mainResp != null && Constant.mainResp.adSettingData != null)
            adsSeconds = Constant.mainResp.adSettingData.get(PreferenceManager.getLevel()).ads_second;
        counterView = findViewById(R.id.tvCounter);
        admobFrameBanner = new com.google.android.gms.ads.AdView(this);
        admobFrameBanner.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        twoAdsLayout.addView(admobFrameBanner);
        admobFrameBanner.setVisibility(View.GONE);

        drawerImage = findViewById(R.id.img_drawer);
        titleImage = findViewById(R.id.img_title);
        drawerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        drawerImage.setImageResource(R.drawable.back_ic);
        nextTitle = findViewById(R.id.tvTitle);
        nextTitle.setVisibility(View.VISIBLE);
        goToNextLevel();
        // Back Click Listener
        nextView.setOnClickListener(backClickListener);
    }

    public void generate_randome() {
        Random rand = new Random();
        int rand_int1 = rand.nextInt(9) + 3;
        Log.d("randome", "" + rand_int1);
        int randomeminute = rand_int1 * 600;
        Log.e("convert_miliseconds", "" + randomeminute);
        WaitCounter(randomeminute);
    }

    public void WaitCounter(int j) {
        waitTimer = new CountDownTimer(j, 50) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (interstitialAdType.equalsIgnoreCase("Google"))
                    showInterstitial();
                else
                    InterstitialFbLoad();
                Log.d("Call", "wait_finish_call");
            }
        }.start();
    }

    public void initTimer() {
        doneTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Toast.makeText(AdvertiseActivity.this, "Done", Toast.LENGTH_SHORT).show();
            }
        }.start();
    }

    boolean adsPending;

    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    View.OnClickListener noopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };


    static boolean resumeFromInstall;

    @Override
    protected void onPause() {
        super.onPause();
        if (specialTask) {
            resumeFromInstall = true;
        }
        if (selectPhotoPending) {
            waitTimer = new CountDownTimer(45000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    Toast.makeText(AdvertiseActivity.this, "Success", Toast.LENGTH_SHORT).show();
                    pendingTask(Constant.SUCCESS_CLICK);
                }
            }.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (selectPhotoPending) {
            if (waitTimer != null)
                waitTimer.cancel();
        }
        if (resumeFromInstall) {
            resumeFromInstall = false;
            Constant.IS_INSTALL = false;
            if (packageReceiver != null) {
                try {
                    unregisterReceiver(packageReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Debug.e("call", "back press");
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (adsPending && !taskSucceeded) {
            Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show();
        }
        if (waitTimer != null) {
            waitTimer.cancel();
        }
        Intent intent = new Intent();
        intent.putExtra("ads_id", adsId);
        if (specialTask) {
            int result;
            if (!taskSubmitted) {
                if (installBannerTask || installTask)
                    result = Constant.RESULT_REJECT_INSTALL;
                else
                    result = Constant.RESULT_REJECT_CLICK;
                setResult(result, intent);

            }
        } else {
            if (adsLoadPending) {
                setResult(RESULT_FIRST_USER, intent);
            } else if (taskSucceeded) {
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_CANCELED, intent);
            }
        }
        finish();
        overridePendingTransition(R.anim.anim_slide_out_right, R.anim.anim_slide_in_left);
    }

    static DatabaseHandler databaseHandler;
    boolean pendingSubmit = false;
    boolean adsLoadPending = true;
    int progressOffset = 0;

    public void adsLoaded() {
        progressDialog.dismiss();
        adsLoadPending = false;
        if (specialTask) { // if special task
            Debug.e("call", "Specil task");
            PreferenceManager.setIndex(0);
            PreferenceManager.setLevel(PreferenceManager.getLevel() + 1);
        } else {
            Debug.e("call", "normal task");
            PreferenceManager.setIndex(PreferenceManager.getIndex() + 1);
        }

        if (installBannerTask || installTask) {
            Constant.IS_INSTALL = true;
            packageReceiver = new AddPackagerReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_INSTALL);
            intentFilter.addDataScheme("package");
            registerReceiver(packageReceiver, intentFilter);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (packageReceiver != null)
            try {
                unregisterReceiver(packageReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        if (successTimer != null) {
            successTimer.cancel();
        }
        if (waitTimer != null) {
            waitTimer.cancel();
        }
        if (installTimer != null) {
            installTimer.cancel();
        }
        if (countTimer != null) {
            countTimer.cancel();
        }
        for (Ad ad : new Ad[]{bannerAdView, bannerAdView_one, interstitialAd, rewardedVideoAd})
            if (ad != null)
                ad.destroy();
        for (com.google.android.gms.ads.AdView ad : new com.google.android.gms.ads.AdView[]{admobBannerOne, admobBannerTwo, admobFrameBanner})
            if (ad != null)
                ad.destroy();
        if (finalActivity == this)
            finalActivity = null;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

        if (ad == bannerAdView) {
            setLabel("");
            loadAdTwoView();

        }
        if (ad == rewardedVideoAd) {
            Log.d("fb_video_load", "yessssss");
            showfbrewardvide();


        }
        if (ad == bannerAdView_one) {
            Log.e("BAnnertwofb", "load banner two");
            if (!specialTask) {
                callTimer();
            }
        }

        if (specialTask) {
            bannerAdView.setAdListener(this);
        }
        if (adsLoadPending) {
            adsLoaded();
        }
    }

    public void callTimer() {
        ObjectAnimator animation = ObjectAnimator.ofInt(circleProgress, "progress", 0, 50);
        animation.setDuration(13000); //in milliseconds
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
        generate_randome();
        timer(13000);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        if (ad == bannerAdView) {
            setLabel("Ad failed to load: " + error.toString());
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

    public void timer(int seconds) {
        countTimer = new CountDownTimer(seconds, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                String str = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                counterView.setText(str);

            }

            @Override
            public void onFinish() {
                nextView.setEnabled(true);
                counterView.setText("Done");
                circleProgress.setProgress(progressOffset + 10);
                if (!specialTask) {
                    pendingSubmit = true;
                    taskSucceeded = true;
                    pendingTask(Constant.SUCCESS_VIEW);
                    Toast.makeText(AdvertiseActivity.this, "Success", Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(AdvertiseActivity.this, SmasherActivity.class);
                    startActivity(i);
                }

            }
        }.start();
    }


    boolean installTask, installBannerTask;
    com.google.android.gms.ads.AdView admobBannerOne, admobFrameBanner, admobBannerTwo;

    public void pendingTask(String task_type) {
        pendingSubmit = true;
        RequestParams params = new RequestParams();
        params.put("task_type", task_type);
        params.put("user_imei", PreferenceManager.getIEMI());
        params.put("ads_id", adsId);
        params.put("auth_key", PreferenceManager.getAuthKey());
        params.put("post_token", Constant.TOKEN);

        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader("Token", Constant.Auth_TOKEN);
        client.setTimeout(Constant.TIMEOUT);
        client.post(URLs.URL_PENDING_TASK, params, new PendingTaskResponseHandler());
        // Only non-secret values are logged
        Debug.e("URL_PENDING_TASK", task_type + " " + adsId + "-");
    }

    public void fbrewardvideoLoad() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }

        rewardedVideoAd = new com.facebook.ads.RewardedVideoAd(this, nativeAdsId);
        rewardedVideoAd.setAdListener(this);
        rewardedVideoAd.loadAd(true);

        rewardedVideoAd.setRewardData(new RewardData("YOUR_USER_ID", "YOUR_REWARD"));

    }


    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    public void bannerAds() {
        if (Utils.isInternetConnected(this)) {
            progressDialog.show();
        } else {
            alertMessages.showErrornInConnection();
        }
        admobBannerOne = new com.google.android.gms.ads.AdView(this);
        admobBannerOne.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        bannerAdContainer.addView(admobBannerOne);
        admobBannerOne.setAdUnitId(Constant.BANNER_ADS);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        admobBannerOne.loadAd(adRequest);

        admobBannerTwo = new com.google.android.gms.ads.AdView(this);
        admobBannerTwo.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        bannerAdContainer_two.addView(admobBannerTwo);
        admobBannerTwo.setAdUnitId(Constant.BANNER_ADS);
        AdRequest adRequesttwo = new AdRequest.Builder()
                .build();
        admobBannerTwo.loadAd(adRequesttwo);

        admobBannerTwo.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (adsLoadPending) {
                    adsLoaded();
                }
            }
        });
    }

    public void admobbanner() {
        admobBannerOne = new com.google.android.gms.ads.AdView(this);
        admobBannerOne.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        bannerAdContainer.addView(admobBannerOne);
        admobBannerOne.setVisibility(View.VISIBLE);
        admobBannerOne.setAdUnitId(Constant.BANNER_ADS);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        admobBannerOne.loadAd(adRequest);

        admobBannerTwo = new com.google.android.gms.ads.AdView(this);
        admobBannerTwo.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        bannerAdContainer_two.addView(admobBannerTwo);
        admobBannerTwo.setAdUnitId(Constant.BANNER_ADS);
        AdRequest adRequesttwo = new AdRequest.Builder()
                .build();
        admobBannerTwo.loadAd(adRequesttwo);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 130);

        // Create transparent views on top of the banners
        bannerTextOne = new TextView(this);
        bannerTextOne.setBackgroundColor(Color.TRANSPARENT);
        bannerTextTwo = new TextView(this);
        bannerTextTwo.setBackgroundColor(Color.TRANSPARENT);

        bannerTextOne.setLayoutParams(params);
        bannerTextTwo.setLayoutParams(params);
        bannerAdContainer.addView(bannerTextOne);
        bannerAdContainer_two.addView(bannerTextTwo);
        if (!specialTask) {
            bannerTextOne.setOnClickListener(noopClickListener);
            bannerTextTwo.setOnClickListener(noopClickListener);
        }
        admobBannerTwo.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                progressDialog.dismiss();
                if (adsLoadPending) {
                    adsLoaded();
                }
                if (!specialTask) {
                    callTimer();
                }
                if (installTask) {
                    twoAdsLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardServerSuccess() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    @Override
    public void onRewardServerFailed() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoClosed() {

    }

    public void startTimer() {
        if (!specialTask) {
            successTimer = new CountDownTimer(0, 0) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    taskSucceeded = true;
                    Toast.makeText(AdvertiseActivity.this, "Success", Toast.LENGTH_SHORT).show();
                }
            }.start();
        } else {
            if (installTask) {
                showInterstitial();
            }
        }
    }

    public void InterstitialFbLoad() {
        interstitialAd = new InterstitialAd(this, Constant.INTERSTIAL_ADS);
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

        interstitialAd.loadAd();
    }

    public void showfbrewardvide() {
        Log.d("fb_video_show", "yessssss");
        if (rewardedVideoAd == null) {
            return;
        }
        if (!rewardedVideoAd.isAdLoaded()) {
            return;
        }

        rewardedVideoAd.show();

    }


    public class PendingTaskResponseHandler extends JsonHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            Debug.e("URL_PENDING_TASK resp", response + "- -");
            if (!pendingSubmit && !selectPhotoPending) {
                onBackPressed();
            }
            pendingSubmit = false;
            taskSubmitted = true;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            Debug.e("Failed", responseString + " - ");
        }

        @Override
        public void onFinish() {
            super.onFinish();

        }
    }
}
