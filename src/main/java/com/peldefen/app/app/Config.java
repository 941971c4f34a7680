package com.peldefen.app.app;

public class Config{
    /**
     * Every endpoint below is appended straight onto this base, so it must keep its trailing slash
     * (e.g. "…/peldeFen/" + "signup.php"). The system property peldefen.base_url points it elsewhere,
     * such as at the server stand-in on this machine.
     */
    public static final String BASE_URL=System.getProperty("peldefen.base_url", "https://peldefen-api.example/peldeFen/");
    /**
     * The paths mix "include/" and root-level scripts, so each one must be matched exactly to
     * where it lives under the base.
     */
    public static final String URL_SEND_SMS = BASE_URL+"include/sendsms.php";
    public static final String URL_REQUEST_SMS = BASE_URL+"signup.php";
    public static final String URL_VERIFY_OTP = BASE_URL+"verify_otp.php";
    public static final String URL_PAYTM = BASE_URL+"include/redeem.php";
    public static final String URL_DELETE = BASE_URL+"include/delete.php";
    public static final String URL_SEND_AMOUNT = BASE_URL+"include/point_add.php";
    public static final String GET_REFERLIST = BASE_URL+"refer_list.php";
    public static final String GET_EARNINFO = BASE_URL+"include/earninfo.php";
    public static final String GET_AMOUNT = BASE_URL+"include/get_point.php";
    public static final String GET_REFERINFO = BASE_URL+"refer_info.php";
    public static final String GET_WEB_NOTICE = BASE_URL+"web_notice.php";
    public static final String GET_PAYHISTORY = BASE_URL+"pay_history.php";
    public static final String OTP_DELIMITER = ":";
    public static final String SMS_ORIGIN = "eREWRD";
}
