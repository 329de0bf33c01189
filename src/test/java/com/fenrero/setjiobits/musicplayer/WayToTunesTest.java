/*
 * Follows the path from login to a tune's menu one screen at a time. Login stores goTo and opens
 * home, and home's tunes button opens the list. The list then shows the application's tunes and
 * hands the tapped one to MenuActivity8.
 */
package com.fenrero.setjiobits.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WayToTunesTest {
    final MainClassApplication app = (MainClassApplication) RuntimeEnvironment.getApplication();

    @Test
    public void loginStoresGoToAndOpensHome() {
        LoginActivity3 login = Robolectric.setupActivity(LoginActivity3.class);
        login.findViewById(R.id.login).performClick();
        // Read back from the same "Ringtone" preferences the splash uses; false is returned if the
        // flag was never written.
        assertTrue(app.getSharedPreferences("Ringtone", MainClassApplication.MODE_PRIVATE).getBoolean("goTo", false));
        assertEquals(MyRingtoneActivity5.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void tunesOpensTheTuneList() {
        MyRingtoneActivity5 home = Robolectric.setupActivity(MyRingtoneActivity5.class);
        home.findViewById(R.id.tunes).performClick();
        assertEquals(SoundActivity7.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tuneListShowsTheNamesAndATapOpensThatTune() throws Exception {
        // The list reads its tunes from the application, so they must be set before the screen is
        // created.
        app.setmRestulsongs(Server.tunes());
        SoundActivity7 list = Robolectric.setupActivity(SoundActivity7.class);
        ListView songs = list.findViewById(R.id.songs);
        assertEquals(2, songs.getAdapter().getCount());
        // Rows show names in server order, so row 1 is "Soft Chime".
        assertEquals("Soft Chime", songs.getAdapter().getItem(1));

        shadowOf(songs).performItemClick(1);
        Intent menu = shadowOf(app).getNextStartedActivity();
        assertEquals(MenuActivity8.class.getName(), menu.getComponent().getClassName());
        // The extra carries the whole restulsong, and the list closes itself after the tap.
        assertEquals("Soft Chime", ((restulsong) menu.getSerializableExtra("nameoftune")).getName());
        assertTrue(list.isFinishing());
    }
}
