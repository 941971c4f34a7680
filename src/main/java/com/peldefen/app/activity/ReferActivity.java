/*
 * Shows the user's referral list as a four-column table. onCreate first builds the header and
 * divider rows. It then reads the stored API key, loads a banner ad and posts the key to the
 * referral-list endpoint through the shared Volley queue. The response listener parses the
 * REFER_LIST array into ItemHistory objects in mListItem, and only after that calls addData, which
 * appends one row per item below the headers. The tr field and the cell fields are shared scratch
 * slots that addHeaders and addData overwrite as they build each row.
 */
package com.peldefen.app.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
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
import com.peldefen.app.helper.ItemHistory;
import com.peldefen.app.helper.PrefManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReferActivity extends AppCompatActivity{
	private static String TAG = SignupActivity.class.getSimpleName();
	
    /**
     * These hold the cells of the row currently being built, and addData reassigns them for every
     * item. addHeaders uses locals with the same names instead, so these fields stay null until
     * the first data row.
     */
    TextView StatusTV;
    TextView AmountTV;
    TextView TRidTV;
    TextView dateTV;
    TableLayout tl;
    TableRow tr;
    private PrefManager pref;
    /**
     * Only the response listener fills this list, and addData reads it, so it must be populated
     * before addData runs.
     */
    ArrayList<ItemHistory> mListItem;

    /**
     * Both values come from the user details map in onCreate. key is the only POST parameter, and
     * app_id initialises the ads SDK.
     */
    String key, app_id;
	@Override
	 protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payhistry);
		
		
		 // tl must be assigned before addHeaders runs, because addHeaders adds its two rows to it.
		 tl = findViewById(R.id.maintable);
	     
	     
	   	// The headers are added before the request is queued, so they sit above every data row.
	   	// They are the only rows left when the list is empty or the request fails.
	   	addHeaders();
		mListItem = new ArrayList<ItemHistory>();
		pref = new PrefManager(getApplicationContext());

		// Fetching user details from preferences
		HashMap<String, String> profile = pref.getUserDetails();
		key = profile.get("apikey");	
		app_id = profile.get("appid");

        // The ads SDK is initialised with the stored app id before the banner loads its request.
        MobileAds.initialize(ReferActivity.this, app_id);

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
		
		// The request runs asynchronously, and Volley delivers its listeners on the main thread,
		// which lets them add views to tl directly.
		StringRequest strReq2 = new StringRequest(Request.Method.POST, Config.GET_REFERLIST,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.d(TAG, response.toString());

						try {
							JSONObject jObj = new JSONObject(response);
							// A missing REFER_LIST key or any missing field throws JSONException.
							// Items parsed before that point stay in mListItem, but addData is
							// skipped, so none of them are shown.
							JSONArray mArray = jObj.getJSONArray("REFER_LIST");
							for (int i = 0; i < mArray.length(); i++) {
								JSONObject objJson = mArray.getJSONObject(i);
								ItemHistory objItem = new ItemHistory();
								objItem.setTr_mobile(objJson.getString("to_mobile"));
								objItem.setTr_status(objJson.getString("payout_status"));
								// The values are stored crosswise to the setter names: the amount
								// slot holds ref_datetime and the id slot holds refer_amt. This
								// matches addData, which puts getTr_amount under Refer Date and
								// getTr_id under Point.
								objItem.setTr_amount(objJson.getString("ref_datetime"));
								objItem.setTr_id(objJson.getString("refer_amt"));
								objItem.setTr_color(objJson.getString("color"));
								mListItem.add(objItem);
					        }
							// This runs once, after the whole array is parsed, so an empty array
							// adds no rows.
							addData();
						} catch (JSONException e) {
                            // The trailing 1 in this text tells the parse-failure toast apart from
                            // the network-error toast, which ends in 2.
                            Toast.makeText(getApplicationContext(),
                                    "Error: " + "No Internet Connection \n Please check you Internet Connection 1", Toast.LENGTH_LONG).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Network and HTTP failures end here. They produce only a log line and a
						// toast, and the table keeps just its header rows.
						Log.e(TAG, "Error: " + error.getMessage());

                        Toast.makeText(getApplicationContext(),
                                "Error: " + "No Internet Connection \n Please check you Internet Connection 2", Toast.LENGTH_SHORT)
                                .show();

					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				// Posting parameters to the refer list url
				Map<String, String> params = new HashMap<String, String>();
				// Volley calls getParams when it builds the form body, so key is read at send
				// time, after onCreate has set it.
				params.put("key", key);
				Log.e(TAG, "Posting params: " + params.keySet().toString());
				return params;
			}
		};

		// Each attempt gets 60 000 ms, with Volley's default retry count and backoff multiplier,
		// so a slow server has a full minute before the error listener runs.
		int socketTimeout = 60000;
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		strReq2.setRetryPolicy(policy);
		// Adding request to request queue
		MyApplication.getInstance().addToRequestQueue(strReq2);
	}

    /**
     * This method help to add headers in ur table
     */

    public void addHeaders(){

        // Builds two rows, the column titles and then a row of dashed dividers. Each has four
        // cells in the order addData uses: mobile, status, refer date, point.
        tr = new TableRow(this);

        tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));

        /** Header cell for the mobile column **/
        TextView dateTV = new TextView(this);
        // The local TextViews shadow the fields of the same name, so the header cells never touch
        // the fields that addData reassigns.
        dateTV.setText("Mobile");
        dateTV.setTextColor(Color.GRAY);
        dateTV.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        dateTV.setPadding(5, 5, 5, 0);
        tr.addView(dateTV);

        /** Header cell for the status column **/
        TextView StatusTV = new TextView(this);
        StatusTV.setText("Status");
        StatusTV.setTextColor(Color.GRAY);
        StatusTV.setPadding(5, 5, 5, 0);
        StatusTV.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(StatusTV);

        /** Header cell for the refer date column **/

        TextView AmountTV = new TextView(this);
        AmountTV.setText("Refer Date");
        AmountTV.setTextColor(Color.GRAY);
        AmountTV.setPadding(5, 5, 5, 0);
        AmountTV.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(AmountTV);

        /** Header cell for the point column **/
        TextView TRidTV = new TextView(this);
        TRidTV.setText("Point");
        TRidTV.setTextColor(Color.GRAY);
        TRidTV.setPadding(5, 5, 5, 0);
        TRidTV.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(TRidTV);

        /**
         * Adding the header row to the main table layout
         **/
        tl.addView(tr, new TableLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));


        // tr is replaced rather than reused because an Android view can have only one parent, and
        // the header row already belongs to tl.
        tr = new TableRow(this);

        tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));

        /** Divider cells under each header **/
        dateTV = new TextView(this);
        // The same local is reassigned for each of the four divider cells, one per column.
        dateTV.setText("----------");
        dateTV.setTextColor(Color.BLACK);
        dateTV.setPadding(5, 0, 0, 0);
        dateTV.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(dateTV);

        dateTV = new TextView(this);
        dateTV.setText("----------");
        dateTV.setTextColor(Color.BLACK);
        dateTV.setPadding(5, 0, 0, 0);
        dateTV.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(dateTV);

        dateTV = new TextView(this);
        dateTV.setText("----------");
        dateTV.setTextColor(Color.BLACK);
        dateTV.setPadding(5, 0, 0, 0);
        dateTV.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(dateTV);

        dateTV = new TextView(this);
        dateTV.setText("----------");
        dateTV.setTextColor(Color.BLACK);
        dateTV.setPadding(5, 0, 0, 0);
        dateTV.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(dateTV);

        /**
         * Adding the divider row to the main table layout
         **/
        tl.addView(tr, new TableLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Appends one row per mListItem entry to tl, below the header and divider rows. Calling it
     * again would append every item a second time, because the list is never cleared.
     */
    public void addData() {

        for (int i = 0; i < mListItem.size(); i++) {

            /** Create a TableRow dynamically **/
            tr = new TableRow(this);

            tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT));


            /** Mobile value of the row **/
            dateTV = new TextView(this);
            // Each column has a fixed colour: red for mobile, green for status, blue for date and
            // black for points.
            dateTV.setText(mListItem.get(i).getTr_mobile());
            dateTV.setTextColor(Color.RED);
            dateTV.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            dateTV.setPadding(5, 5, 5, 5);
            tr.addView(dateTV);

            /** Status value of the row **/
            StatusTV = new TextView(this);
            StatusTV.setText(mListItem.get(i).getTr_status());
            StatusTV.setTextColor(Color.GREEN);
            StatusTV.setPadding(5, 5, 5, 5);
            StatusTV.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(StatusTV);

            /** Refer date value of the row **/

            AmountTV = new TextView(this);
            AmountTV.setText(mListItem.get(i).getTr_amount());
            AmountTV.setTextColor(Color.BLUE);
            AmountTV.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            AmountTV.setPadding(5, 5, 5, 5);
            tr.addView(AmountTV);

            /** Point value of the row **/
            TRidTV = new TextView(this);
            // getTr_id holds the refer_amt value, which is shown in the Point column.
            TRidTV.setText(mListItem.get(i).getTr_id());
            TRidTV.setTextColor(Color.BLACK);
            TRidTV.setPadding(5, 5, 5, 5);
            TRidTV.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(TRidTV);
            /**
             * Adding the row to the main table layout
             **/
            tl.addView(tr, new TableLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        }
    }
}
