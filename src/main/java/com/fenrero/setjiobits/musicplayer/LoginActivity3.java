/*
 * Shows the login layout and waits for the login button, whose one action writes the flag, opens
 * the home screen and closes this screen, so later launches skip it.
 */
package com.fenrero.setjiobits.musicplayer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Login screen. Continuing stores goTo in the "Ringtone" preferences, so that the splash opens
 * MyRingtoneActivity5 directly from then on.
 */
public class LoginActivity3 extends AppCompatActivity {
    SharedPreferences sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // This is the same file and key that the splash reads, so both sides must keep the name
        // "Ringtone".
        sharedPref = getSharedPreferences("Ringtone", MODE_PRIVATE);
    }

    /**
     * Reached by a click on the login view (the test clicks R.id.login); a view with any other id
     * does nothing.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.login:
                // apply() saves in the background but updates the in-memory value at once, so a
                // later read in this process already sees true.
                sharedPref.edit().putBoolean("goTo", true).apply();
                startActivity(new Intent(getApplicationContext(), MyRingtoneActivity5.class));
                // Finishing removes login from the back stack, so back on the home screen does not
                // return here.
                finish();
                break;
        }
    }
}
