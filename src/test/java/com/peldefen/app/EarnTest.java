package com.peldefen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.peldefen.app.activity.Earn_Activity;
import com.peldefen.app.activity.MainActivity;
import com.peldefen.server.PeldefenServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EarnTest {
    private PeldefenServer server;
    private Context app;

    @Before
    public void login() throws Exception {
        server = TestServer.get();
        app = RuntimeEnvironment.getApplication();
        TestServer.login("key-ravi-02", "5");
    }

    /** Lets the ad that Earn loads on open arrive, taps the earn button and returns its ad, opened. */
    private Dialog openEarnAd(Earn_Activity earn) {
        shadowOf(Looper.getMainLooper()).idle();
        earn.findViewById(R.id.ads).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String started(Earn_Activity earn) {
        return shadowOf(earn).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void adWatchedLongEnoughEarnsAPointOnTheServer() throws Exception {
        app.getSharedPreferences("limit", Context.MODE_PRIVATE).edit().putLong("todayEarn", 15).commit();
        int before = server.points("key-ravi-02");
        Earn_Activity earn = Robolectric.setupActivity(Earn_Activity.class);
        TextView notice = earn.findViewById(R.id.earnnotice);
        TestServer.await(() -> notice.getText().length() > 0);
        assertEquals("Watch Ad and Earn", ((TextView) earn.findViewById(R.id.ads)).getText().toString());

        Dialog ad = openEarnAd(earn);
        assertTrue(ad.isShowing());
        Thread.sleep(23_500);
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("Congratulation! Successfully Earn 1 Point"));
        assertEquals(MainActivity.class.getName(), started(earn));
        TestServer.await(() -> server.points("key-ravi-02") == before + 1);
        TestServer.await(() -> ShadowToast.getTextOfLatestToast().contains("Point Added"));

        // Within the 370-second wait, Earn sends the user back.
        Earn_Activity again = Robolectric.setupActivity(Earn_Activity.class);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("More Earn Please Come Back After 3"));
        assertEquals(MainActivity.class.getName(), started(again));

        // That was the 16th earn of the day: once the wait is over, the daily limit holds.
        app.getSharedPreferences(Earn_Activity.WAIT_PREFS, Context.MODE_PRIVATE).edit().putLong(Earn_Activity.KEY_WAIT_UNTIL, 0).commit();
        Earn_Activity limited = Robolectric.setupActivity(Earn_Activity.class);
        assertTrue(ShadowToast.showedToast("Today Earning Limit if You want More Earn Come Back Tomorrow"));
        assertEquals(MainActivity.class.getName(), started(limited));
    }

    @Test
    public void adClosedSoonerEarnsNothing() throws Exception {
        Earn_Activity earn = Robolectric.setupActivity(Earn_Activity.class);
        openEarnAd(earn).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("Sorry! Point Not Added Point Because You can't Run 15 Sec ads"));
        assertNull(shadowOf(earn).getNextStartedActivity());
        assertFalse(earn.isFinishing());
        assertEquals(0, app.getSharedPreferences("limit", Context.MODE_PRIVATE).getLong("todayEarn", 0));
    }
}
