package com.peldefen.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.peldefen.app.R;
import com.peldefen.app.app.Config;
import com.peldefen.app.app.MyApplication;
import com.peldefen.app.helper.PrefManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Earn_Activity extends AppCompatActivity {
    public static final String KEY_STARTED_AT = "Stemp";
    public static final String KEY_WAIT_UNTIL = "lTemp";
    public static final String WAIT_PREFS = "Andro";


    private static String TAG = SignupActivity.class.getSimpleName();
    private InterstitialAd interstitialAd;
    TextView earnbutton, earnnotice, earnnotice2;
    String APP_unit_id, APP_id;
    String amt, key;
    MCrypt mcrypt = new MCrypt();
    SharedPreferences sharedpreferences;
    SharedPreferences shared;
    JSONObject jObject;
    String encrypted, id, id1, id2, ltemp;
    long seconds;

    private PrefManager pref;


    public Earn_Activity() throws UnsupportedEncodingException {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn);

        sharedpreferences = getSharedPreferences(WAIT_PREFS, Context.MODE_PRIVATE);
        pref = new PrefManager(getApplicationContext());
        HashMap<String, String> profile = pref.getUserDetails();
        key = profile.get("apikey");

        APP_unit_id = pref.getAdUnit();
        APP_id = pref.getAppID();

        earnnotice = findViewById(R.id.earnnotice);
        earnbutton = findViewById(R.id.ads);
        earnnotice2 = findViewById(R.id.earnnotice2);


        StringRequest strReq2 = new StringRequest(Request.Method.POST,
                Config.GET_EARNINFO, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, response.toString());
                try {
                    JSONObject responseObj = new JSONObject(response);
                    earnnotice.setText(responseObj.getString("Earnnotice"));
                    earnbutton.setText(responseObj.getString("Earnbutton"));
                    earnnotice2.setText(responseObj.getString("Earnnotice2"));


                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(),
                            "Error: No Internet Connection \n Please check you Internet Connection 1", Toast.LENGTH_LONG).show();

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        "Error: No Internet Connection \n Please check you Internet Connection 2", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("key", key);
                Log.e(TAG, "Posting params: " + params.keySet());
                return params;
            }
        };
        StringRequest amtReq = new StringRequest(Request.Method.POST,
                Config.GET_AMOUNT, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, response.toString());
                try {
                    JSONObject responseObj = new JSONObject(response);
                    amt = responseObj.getString("Amount");


                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(),
                            "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("key", key);
                Log.e(TAG, "Posting params: " + params.keySet());
                return params;
            }
        };


        int socketTimeout = 60000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq2.setRetryPolicy(policy);
        MyApplication.getInstance().addToRequestQueue(strReq2);


        Long waitUntil = sharedpreferences.getLong(KEY_WAIT_UNTIL, 0);

        Long tsLong = System.currentTimeMillis() / 1000;
        Long waitSeconds = waitUntil - tsLong;

        shared = getSharedPreferences("limit", Context.MODE_PRIVATE);
        Long limitUntil = shared.getLong("time", 0);


        // Still waiting after the last earned point
        if (waitUntil > tsLong) {
            Toast.makeText(getApplicationContext(), "More Earn Please Come Back After " + waitSeconds + " Seconds", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Earn_Activity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else if (limitUntil > tsLong) {
            // Daily limit reached; "time" holds the moment earning opens again
            shared = getSharedPreferences("limit", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shared.edit();
            editor.putLong("todayEarn", 0);
            editor.commit();

            Long limitSeconds = limitUntil - tsLong;
            Long limitHours = (limitSeconds / 60) / 60;

            Toast.makeText(getApplicationContext(), "Today Earning Limit if You want More Earn Come Back Tomorrow", Toast.LENGTH_LONG).show();
            Toast.makeText(getApplicationContext(), "Your Waiting Time is " + limitSeconds + " Seconds Means " + limitHours + " Hour", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Earn_Activity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }




        //AdMob Ads
        MobileAds.initialize(Earn_Activity.this, APP_id);
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //Interstitial, ad unit id comes from the stored preferences
        interstitialAd = new InterstitialAd(Earn_Activity.this);
        interstitialAd.setAdUnitId(APP_unit_id);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest1);
        interstitialAd.show();

    }


    public void Views(View v) {
        if (!interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        if (interstitialAd.isLoading()) {
            Toast.makeText(getApplicationContext(), "Please Wait ADds Is Loading.. ", Toast.LENGTH_LONG).show();
        } else if (interstitialAd.isLoaded()) {

            interstitialAd.show();
            Toast.makeText(getApplicationContext(), " This ADds & View Webpage For 15 Sec To Earn a Point", Toast.LENGTH_LONG).show();

            interstitialAd.setAdListener(new AdListener(){


                @Override
                public void onAdOpened() {
                    Toast.makeText(getApplicationContext(), "ADds open Successfully"  , Toast.LENGTH_SHORT).show();
                    Long tsLong1 = System.currentTimeMillis() / 1000;

                    sharedpreferences = getSharedPreferences("ads", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();

                    Long earnAfter = tsLong1+22;
                    editor.putLong(KEY_STARTED_AT,tsLong1);

                    editor.putLong(KEY_WAIT_UNTIL,earnAfter);
                    editor.clear();
                    editor.commit();
                }

                @Override
                public void onAdLeftApplication() {
                    Long tsLong = System.currentTimeMillis() / 1000;

                    sharedpreferences = getSharedPreferences("ads", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();

                    Long earnAfter = tsLong+22;
                    editor.putLong(KEY_STARTED_AT,tsLong);

                    editor.putLong(KEY_WAIT_UNTIL,earnAfter);
                    editor.clear();
                    editor.commit();

                    Toast.makeText(getApplicationContext(), "Click successfully Wait Minimum 15 sec to Earn Point", Toast.LENGTH_LONG).show();
                    new CountDownTimer(15000, 1000) { // adjust the milli seconds here

                        public void onTick(long millisUntilFinished) {

                            seconds = millisUntilFinished / 1000;
                            Toast.makeText(getApplicationContext(), "Wait " + seconds + " Sec to Earn Point", Toast.LENGTH_LONG).show();

                        }

                        public void onFinish() {


                            Toast.makeText(getApplicationContext(), "Thanks! for wait Now Come Back", Toast.LENGTH_SHORT).show();

                        }
                    }.start();
                    seconds++;


                }

                @Override
                public void onAdClosed() {
                    sharedpreferences = getSharedPreferences("ads", Context.MODE_PRIVATE);
                    Long earnAfter = sharedpreferences.getLong(KEY_WAIT_UNTIL,0);
                    Long tsLong1 = System.currentTimeMillis() / 1000;
                    if( earnAfter < tsLong1) {


                        Toast.makeText(getApplicationContext(), "Congratulation! Successfully Earn 1 Point", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(Earn_Activity.this, MainActivity.class);
                        startActivity(intent);
                        finish();

                        Long stsLong = System.currentTimeMillis() / 1000;

                        sharedpreferences = getSharedPreferences(WAIT_PREFS, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();

                        Long waitUntil = stsLong + 370;
                        editor.putLong(KEY_STARTED_AT,stsLong);

                        editor.putLong(KEY_WAIT_UNTIL, waitUntil);
                        editor.apply();


                        Long tsLong = System.currentTimeMillis() / 1000;

                        shared = getSharedPreferences("limit", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor1 = shared.edit();

                        editor1.putLong("time", tsLong);

                        editor1.commit();





                        limit();

                        try {
                            requestForSMS();
                        } catch (Exception e) {

                        }
                    }
                    else {
                        Toast.makeText(getApplicationContext(), "Sorry! Point Not Added Point Because You can't Run 15 Sec ads", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "Sorry No ADds Found Now Please Come Back After 5 Mint", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Earn_Activity.this, MainActivity.class);
            startActivity(intent);
            finish();

        }
    }


    private void requestForSMS() throws Exception {

        id = UUID.randomUUID().toString();
        id1 = UUID.randomUUID().toString();
        id2 = UUID.randomUUID().toString();
        jObject = new JSONObject();

        jObject.put("id1", id1);
        jObject.put("key", key);
        jObject.put("id2", id2);
        jObject.put("id", id);
        key = MCrypt.bytesToHex(mcrypt.encrypt(jObject.toString()));

        StringRequest strReq = new StringRequest(Request.Method.POST,
                Config.URL_SEND_AMOUNT, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, response.toString());

                try {
                    JSONObject jObj = new JSONObject(response);
                    String message = jObj.getString("status");
                    Toast.makeText(getApplicationContext(), " " + message, Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(),
                            "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("key", key);


                Log.e(TAG, "Posting params: " + params.keySet());
                return params;
            }
        };
        int socketTimeout = 60000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        MyApplication.getInstance().addToRequestQueue(strReq);
    }

    private void limit() {


        Long tsLong = System.currentTimeMillis() / 1000;

        shared = getSharedPreferences("limit", Context.MODE_PRIVATE);
        Long todayEarn = shared.getLong("todayEarn", 0);

        Long newTodayEarn = todayEarn + 1;

        shared = getSharedPreferences("limit", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();

        editor.putLong("time", tsLong);
        editor.putLong("todayEarn", newTodayEarn);

        editor.commit();


        // Daily limit reached: block earning for the next 24 hours
        if (todayEarn >= 15) {

            Long limitUntil = tsLong + 86400;

            shared = getSharedPreferences("limit", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = shared.edit();

            editor1.putLong("time", limitUntil);
            editor1.putLong("todayEarn", newTodayEarn);

            editor1.commit();

        }

    }


}
