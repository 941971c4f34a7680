package com.peldefen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;


import com.peldefen.app.activity.Earn_Activity;
import com.peldefen.app.activity.InviteFriendActivity;
import com.peldefen.app.activity.MainActivity;
import com.peldefen.app.activity.ReferActivity;
import com.peldefen.app.activity.SendSms;
import com.peldefen.app.service.MyAndroidFirebaseMsgService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void eachMainButtonOpensItsScreen() throws Exception {
        TestServer.login("key-ravi-02", "5");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        int[] buttons = {R.id.btn_earn, R.id.btn_invite_friend, R.id.btn_refer_list, R.id.btn_send_sms};
        Class<?>[] screens = {Earn_Activity.class, InviteFriendActivity.class, ReferActivity.class, SendSms.class};
        int[] views = {R.id.ads, R.id.btn_invite, R.id.maintable, R.id.sms};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup().get();
            assertNotNull(screen.findViewById(views[i]));
        }
    }

    @Test
    public void firebaseServiceStartsAndRefusesBinding() {
        MyAndroidFirebaseMsgService service = Robolectric.setupService(MyAndroidFirebaseMsgService.class);
        assertThrows(UnsupportedOperationException.class, () -> service.onBind(new Intent()));
    }
}
