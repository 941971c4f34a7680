/*
 * Sends a text message to a number through the server and deducts one point per message from a
 * balance kept in shared preferences. onCreate reads the API key, the ad ids and the balance, then
 * preloads an interstitial ad. The click handler sendSms shows the ad, checks the balance and then
 * the inputs, stores the lowered balance and calls requestForSMS. requestForSMS posts the number,
 * text and key, and returns to MainActivity once the server answers with a status.
 */
package com.peldefen.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SendSms extends AppCompatActivity{
	public EditText to;
	public EditText sms;

    /**
     * amt is the balance as a decimal string. sendSms parses it, so a null or non-numeric value
     * throws NumberFormatException there.
     */
    String key,APP_id,APP_unit_id,amt;
	private static String TAG = SignupActivity.class.getSimpleName();
    private PrefManager pref;
    private Button btnRequestSms, btnVerifyOtp;
    /**
     * The ad object is created once in onCreate and loaded again on each send.
     */
    private InterstitialAd interstitialAd;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_sms);

		pref = new PrefManager(getApplicationContext());
		HashMap<String, String> profile = pref.getUserDetails();
		key = profile.get("apikey");
        APP_unit_id = pref.getAdUnit();
        APP_id = pref.getAppID();
		amt = profile.get("amt");

        interstitialAd = new InterstitialAd(SendSms.this);
        interstitialAd.setAdUnitId(APP_unit_id);
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialRequest);

    }

    /**
     * The balance check runs before input validation, so a zero or negative balance redirects to
     * MainActivity even when both fields are filled. For example, amt "0" gives amt1 0, so the
     * toast shows and the activity finishes. amt "5" with both fields filled stores "4" and sends
     * the message.
     */
    public void sendSms(View view){

        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialRequest);
        interstitialAd.show();

        // Both inputs are trimmed, so text made only of spaces counts as empty.
        to = findViewById(R.id.to);	
        sms = findViewById(R.id.sms);	
        String to1 = to.getText().toString().trim();
        String sms1 = sms.getText().toString().trim();
   	 
		Integer  amt1 = Integer.valueOf( amt );
		if(amt1 <= 0 ){
			Toast.makeText(getApplicationContext(),
                    "Your Amount Is Low Please Earn Point", Toast.LENGTH_SHORT)
                    .show();
			Intent intent = new Intent(SendSms.this,
					MainActivity.class);
			startActivity(intent);
			// finish() ends this activity, so back navigation does not return to the send form.
			finish();
		}
		else
		{
			if (to1.length() == 0 || sms1.length() == 0) {
				Toast.makeText(getApplicationContext(),
						"Please enter your details",Toast.LENGTH_SHORT)
						.show();
			}else{			 
			// The point is deducted before the request is queued, so it is spent even if the send
			// fails later.
			Integer NewAmt = amt1 - 1;
				String nNew= String.valueOf(NewAmt);
			
			// PrefManager's own file, so the next onCreate reads the lowered balance.
			SharedPreferences sharedpreferences = getSharedPreferences("peldeFenApp",Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedpreferences.edit();
			editor.putString("amt", nNew);		
			editor.apply();				
			requestForSMS(to1,sms1);
 			}
			
    	} 

  }
 

	/**
	 * to and sms are final because the anonymous getParams reads them later, when Volley builds
	 * the body.
	 */
	private void requestForSMS(final String to, final String sms) {

		StringRequest strReq = new StringRequest(Request.Method.POST,  Config.URL_SEND_SMS,
			new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					Log.d(TAG, response.toString());

	                try {
	                    JSONObject jObj = new JSONObject(response);
						// A reply without status throws JSONException and shows its message
						// instead. The balance stays lowered in both cases.
						String status = jObj.getString("status");
						Toast.makeText(getApplicationContext(),
                                "Sms Send " + status + "fully", Toast.LENGTH_LONG).show();
						// Only a parsed status leads back to MainActivity; on the error paths the
						// user stays on this form.
						Intent intent = new Intent(SendSms.this,
								MainActivity.class);
						startActivity(intent);
						finish();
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

				// Posting parameters to the send sms url
				Map<String, String> params = new HashMap<String, String>();
				// Three form fields are sent: the recipient, the message text and the stored API
				// key.
				params.put("to",to);
				params.put("sms", sms);	
				params.put("key", key);

				Log.e(TAG, "Posting params: " + params.keySet().toString());
                return params;
            }
        };

		// No retry: a timed-out POST may already have been sent, and a retry would send it twice.
		int socketTimeout = 60000;
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		strReq.setRetryPolicy(policy);
		// Adding request to request queue
		MyApplication.getInstance().addToRequestQueue(strReq);

	}

}
