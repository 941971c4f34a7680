package com.peldefen.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.peldefen.app.R;

/**
 * The launcher screen: one button for each of the app's screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void openEarn(View v) {
        startActivity(new Intent(this, Earn_Activity.class));
    }

    public void openInviteFriend(View v) {
        startActivity(new Intent(this, InviteFriendActivity.class));
    }

    public void openReferList(View v) {
        startActivity(new Intent(this, ReferActivity.class));
    }

    public void openSendSms(View v) {
        startActivity(new Intent(this, SendSms.class));
    }
}
