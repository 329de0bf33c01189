/*
 * Last screen after a tune action: it shows, in its message view, whatever text the starting
 * intent carried; the tests expect a kind such as "alarm" or "callertune" there.
 */
package com.fenrero.setjiobits.musicplayer;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Done screen: shows what was set, as given in the extra "message".
 */
public class CompletedActivity9 extends AppCompatActivity {
    TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed);
        message = findViewById(R.id.message);
        // With no such extra the value is null and the view stays empty.
        message.setText(getIntent().getStringExtra("message"));
    }
}
