/*
 * Builds the tune list from the songs the application object holds, and hands the tapped song to
 * MenuActivity8. names is built in the same order as mRestulsongs, so a row's position indexes the
 * song list directly. The application's list must already be filled when this screen is created.
 */
package com.fenrero.setjiobits.musicplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tune list from the server. A tap opens MenuActivity8 with the tune as "nameoftune"; that
 * screen's back opens this one again.
 */
public class SoundActivity7 extends AppCompatActivity {
    ListView songs;
    MainClassApplication mainClassApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound);
        // The cast needs the manifest's application class to be MainClassApplication; any other
        // class throws ClassCastException here.
        mainClassApplication = (MainClassApplication) getApplication();
        // Declared final so the click listener below can read the same list that built the rows.
        final List<restulsong> mRestulsongs = mainClassApplication.getmRestulsongs();
        List<String> names = new ArrayList<>();
        for (restulsong song : mRestulsongs) {
            names.add(song.getName());
        }
        songs = findViewById(R.id.songs);
        // simple_list_item_1 shows one line per row, holding the tune's name.
        songs.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        songs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), MenuActivity8.class);
                // The whole song goes as a Serializable extra, not only its name; for example, in
                // the tests a tap on row 1 sends the song named "Soft Chime".
                intent.putExtra("nameoftune", mRestulsongs.get(position));
                startActivity(intent);
                // Closing the list means back from the menu cannot return to it; the menu's back
                // starts a new list instead.
                finish();
            }
        });
    }
}
