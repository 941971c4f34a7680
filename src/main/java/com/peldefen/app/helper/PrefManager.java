/*
 * Keeps the app's session and settings in the private SharedPreferences file peldeFenApp.
 * createLogin stores the login fields and sets the logged-in flag, and isLoggedIn and
 * getUserDetails read them back. clearSession wipes the whole file. Most setters commit
 * synchronously through the shared editor, while the ad and app id setters swap in a fresh editor
 * and apply asynchronously.
 */
package com.peldefen.app.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class PrefManager {
    SharedPreferences pref;

    /**
     * Created once in the constructor but replaced by the ad and app id setters, so later writes
     * and clearSession use whichever editor was set last.
     */
    SharedPreferences.Editor editor;

    Context _context;

    int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String PREF_NAME = "peldeFenApp";

    private static final String KEY_IS_WAITING_FOR_SMS = "IsWaitingForSms";

    private static final String KEY_MOBILE_NUMBER = "mobile_number";

    private static final String KEY_IS_LOGGED_IN = "isLoggedIn";

    private static final String KEY_AMT = "amt";

    private static final String KEY_MOBILE = "mobile";

    private static final String KEY_STATUS = "status";

    private static final String KEY_API = "apikey";

    private static final String KEY_APP_ID = "appid";

    private static final String KEY_UNIT_ID="unitid";

    private static final String VER = "ver";


    public PrefManager(Context context) {
        this._context = context;

        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);

        editor = pref.edit();
    }

    public void setIsWaitingForSms(boolean isWaiting) {
        editor.putBoolean(KEY_IS_WAITING_FOR_SMS, isWaiting);
        editor.commit();
    }

    public boolean isWaitingForSms() {
        return pref.getBoolean(KEY_IS_WAITING_FOR_SMS, false);
    }

    public void setMobileNumber(String mobileNumber) {
        editor.putString(KEY_MOBILE_NUMBER, mobileNumber);
        editor.commit();
    }

    public String getMobileNumber() {
        // Returns null until setMobileNumber has run, and again after clearSession.
        return pref.getString(KEY_MOBILE_NUMBER, null);
    }

    /**
     * Create login session
     */
    public void createLogin(String amt, String apikey,String mobile, String unitid,String appid,String ver) {
        editor.putString(KEY_AMT, amt);
        editor.putString(KEY_API, apikey);
        editor.putString(KEY_MOBILE, mobile);
        editor.putBoolean(KEY_IS_LOGGED_IN, true);
        editor.putString(KEY_UNIT_ID, unitid);
        editor.putString(KEY_APP_ID, appid);
        editor.putString(VER, ver);

        // A single commit writes all seven values together and blocks until they are saved.
        editor.commit();
    }
    public void setApp_id(String app){
        editor=pref.edit();
        // The key app_id is separate from the appid key that createLogin writes, and getAppID
        // reads this one.
        editor.putString("app_id",app);
        editor.apply();
    }

    public void setAdUnit(String adunitID){
        editor=pref.edit();
        editor.putString("ad_unit_id",adunitID);
        editor.apply();
    }
    public void setBannerAd(String bannerAdID){
        editor=pref.edit();
        editor.putString("banner_ad",bannerAdID);
        editor.apply();
    }

    public String getAdUnit(){
        return pref.getString("ad_unit_id",null);
    }

    public String getAppID(){
        return pref.getString("app_id",null);
    }
    public boolean isLoggedIn() {
        return pref.getBoolean(KEY_IS_LOGGED_IN, false);
    }

    public void clearSession() {
        // Removes every key in the file, not only the login ones, including the waiting-for-SMS
        // flag, the stored mobile number and the ad ids.
        editor.clear();
        editor.commit();
    }

    public HashMap<String, String> getUserDetails() {
        // Map keys are the stored preference names such as amt and apikey, and any value never
        // stored maps to null. The logged-in flag is not included.
        HashMap<String, String> user = new HashMap<>();
        user.put(KEY_AMT, pref.getString(KEY_AMT, null));
        user.put(KEY_API, pref.getString(KEY_API, null));
        user.put(KEY_MOBILE, pref.getString(KEY_MOBILE, null));
        user.put(KEY_UNIT_ID, pref.getString(KEY_UNIT_ID, null));
        user.put(KEY_APP_ID, pref.getString(KEY_APP_ID, null));
        user.put(VER, pref.getString(VER, null));
        return user;
    }
}
