package com.peldefen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.peldefen.app.activity.MainActivity;
import com.peldefen.app.activity.SendSms;
import com.peldefen.app.helper.PrefManager;
import com.peldefen.server.PeldefenServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendSmsTest {

    private static SendSms send(String to, String text) {
        SendSms screen = Robolectric.setupActivity(SendSms.class);
        ((EditText) screen.findViewById(R.id.to)).setText(to);
        ((EditText) screen.findViewById(R.id.sms)).setText(text);
        screen.findViewById(R.id.btn_send).performClick();
        return screen;
    }

    @Test
    public void sendReachesOutboxAndCostsOnePoint() throws Exception {
        PeldefenServer server = TestServer.get();
        PrefManager pref = TestServer.login("key-asha-01", "5");
        SendSms screen = send("9876544444", "Hello from the test");
        TestServer.await(() -> screen.isFinishing());
        assertTrue(server.outbox().contains("9876544444: Hello from the test"));
        assertEquals("Sms Send Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("4", pref.getUserDetails().get("amt"));
    }

    @Test
    public void emptyFieldOrNoBalanceSendsNothing() throws Exception {
        PeldefenServer server = TestServer.get();
        int sent = server.outbox().size();
        PrefManager pref = TestServer.login("key-asha-01", "5");
        SendSms screen = send("9876544444", "");
        assertEquals("Please enter your details", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("5", pref.getUserDetails().get("amt"));

        TestServer.login("key-asha-01", "0");
        screen = send("9876544444", "Hello");
        assertEquals("Your Amount Is Low Please Earn Point", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Thread.sleep(300);
        assertEquals(sent, server.outbox().size());
    }
}
