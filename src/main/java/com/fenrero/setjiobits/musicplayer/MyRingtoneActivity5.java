/*
 * Home layout with one working button, which starts the tune list on top without finishing this
 * screen.
 */
package com.fenrero.setjiobits.musicplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen. It stays open beneath the tune list.
 */
public class MyRingtoneActivity5 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myringtone);
    }

    public void OnClick(View view) {
        // Views other than R.id.tunes fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.tunes:
                startActivity(new Intent(getApplicationContext(), SoundActivity7.class));
                break;
        }
    }
}
