package com.peldefen.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteFriendActivity extends AppCompatActivity {

    private static String TAG = SignupActivity.class.getSimpleName();
    Button _inviteFriend;
    TextView _refercode,_referinfo;
    String app_id;
    String key,referCode;
    private PrefManager pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);

        pref = new PrefManager(getApplicationContext());
        HashMap<String, String> profile = pref.getUserDetails();
        key = profile.get("apikey");
        app_id = profile.get("appid");

        MobileAds.initialize(this, app_id);
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        _inviteFriend = findViewById(R.id.btn_invite);
        _referinfo = findViewById(R.id.referinfo);
        _refercode = findViewById(R.id.referCode);


        _inviteFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              inviteFriend();
            }
        });

        getInviteLink();

    }

    private void inviteFriend(){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + getResources().getString(R.string.share_msg) + referCode + getResources().getString(R.string.app_link) + getPackageName());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    private  void getInviteLink(){
        StringRequest request = new StringRequest(Request.Method.POST,
                Config.GET_REFERINFO, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, response.toString());
                try {
                    JSONObject responseObj = new JSONObject(response);
                    referCode = responseObj.getString("refercode");
                    _referinfo.setText( responseObj.getString("refer_notice"));
                    _refercode.setText(responseObj.getString("refercode"));

                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(),
                            "Error: No Internet Connection \n Please check you Internet Connection", Toast.LENGTH_LONG).show();

                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                Log.e(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        "Error: No Internet Connection \n Please check you Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams(){
                Map<String, String> params = new HashMap<String, String>();
                params.put("key", key);

                Log.e(TAG, "Posting params: " + params.keySet());
                return params;
            }};
        int socketTimeout = 60000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        MyApplication.getInstance().addToRequestQueue(request);

    }

}
