package com.peldefen.app.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Sign-up screen; the other screens use its class name as their log tag.
 */
public class SignupActivity extends AppCompatActivity {
}
