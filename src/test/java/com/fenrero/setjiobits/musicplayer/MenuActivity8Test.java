/*
 * Drives MenuActivity8 in Robolectric against the local server from Phone.serve, checking the four
 * action buttons, the write-settings request, failure handling and back. Each test builds the menu
 * for the server's first tune with menu(), clicks, then lets Phone.untilIdle finish the download
 * thread and the main-looper posts. Results are read from Robolectric's shadows: the queue of
 * started activities, the content resolver's recorded inserts, toasts and Settings.System. done()
 * takes the next started activity off that queue, so it is called once per action.
 */
package com.fenrero.setjiobits.musicplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MenuActivity8Test {
    /**
     * Fails with ClassCastException unless the manifest names MainClassApplication as the
     * application.
     */
    final MainClassApplication app = (MainClassApplication) RuntimeEnvironment.getApplication();
    final ContentResolver resolver = app.getContentResolver();
    /**
     * Where the menu is expected to save the first server tune; the download test compares its
     * bytes with the server's bell.mp3.
     */
    final File tune = new File(Environment.getExternalStorageDirectory(), "My Ringtone/Morning Bell.mp3");
    Server server;

    /**
     * Runs before every test and sets the proxy port again, so a test that points it at a closed
     * port does not affect the next one.
     */
    @Before
    public void serve() throws Exception {
        server = Phone.serve();
    }

    private MenuActivity8 menu() throws Exception {
        // Each call starts a new menu for the same tune, the first of Server.tunes(); setup()
        // takes it through create, start and resume.
        Intent intent = new Intent(app, MenuActivity8.class).putExtra("nameoftune", Server.tunes().get(0));
        return Robolectric.buildActivity(MenuActivity8.class, intent).setup().get();
    }

    /** Runs until the done screen is started, and returns its message after opening it. */
    private String done() throws Exception {
        Phone.untilIdle();
        // The intent is taken off the queue, so a second call sees the next started activity, or
        // null.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CompletedActivity9.class.getName(), intent.getComponent().getClassName());
        CompletedActivity9 completed = Robolectric.buildActivity(CompletedActivity9.class, intent).setup().get();
        return ((TextView) completed.findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void eachButtonDownloadsTheTuneAndMakesItTheDefault() throws Exception {
        // Each row holds the button id, the Settings.System key that button must set, and the
        // message the done screen must show.
        Object[][] kinds = {
                {R.id.ringtone, Settings.System.RINGTONE, "ringtone"},
                {R.id.alarm, Settings.System.ALARM_ALERT, "alarm"},
                {R.id.notificationset, Settings.System.NOTIFICATION_SOUND, "notification"}};
        ShadowContentResolver media = shadowOf(resolver);
        for (int i = 0; i < kinds.length; i++) {
            // The ids are 40, 41 and 42 on the three passes.
            media.setNextDatabaseIdForInserts(40 + i);
            menu().findViewById((Integer) kinds[i][0]).performClick();
            assertEquals(kinds[i][2], done());

            // Each pass downloads the same tune to the same path, so the file must match the
            // server's copy every time.
            assertArrayEquals(Files.readAllBytes(new File(Server.FILES, "bell.mp3").toPath()), Files.readAllBytes(tune.toPath()));
            // Each pass inserts exactly one media row, so insert i belongs to pass i.
            ShadowContentResolver.InsertStatement row = media.getInsertStatements().get(i);
            assertEquals(tune.getAbsolutePath(), row.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
            // Robolectric's resolver answers an insert with the next id after the one set.
            Uri inserted = Uri.withAppendedPath(row.getUri(), String.valueOf(41 + i));
            // On the first pass the id set is 40, so the ringtone setting must be the inserted
            // row's URI ending in /41.
            assertEquals(inserted.toString(), Settings.System.getString(resolver, (String) kinds[i][1]));
        }
    }

    @Test
    public void notificationAfterAnAlarmPressSetsTheNotificationSound() throws Exception {
        // Both presses come before any queued work runs, and only the later one may take effect:
        // the alarm stays unset while the notification sound becomes a content URI.
        MenuActivity8 menu = menu();
        menu.findViewById(R.id.alarm).performClick();
        menu.findViewById(R.id.notificationset).performClick();
        Phone.untilIdle();
        assertNull(Settings.System.getString(resolver, Settings.System.ALARM_ALERT));
        assertTrue(Settings.System.getString(resolver, Settings.System.NOTIFICATION_SOUND).startsWith("content://"));
    }

    @Test
    public void callerTuneDownloadsNothing() throws Exception {
        // Request count before the press; the caller-tune action must add none.
        int requests = server.requests.size();
        menu().findViewById(R.id.callertune).performClick();
        assertEquals("callertune", done());
        assertEquals(requests, server.requests.size());
        // Nothing is written to storage either.
        assertFalse(tune.exists());
    }

    @Test
    public void withoutWriteSettingsItAsksForThem() throws Exception {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Denies this app the write-settings app op, so the menu must ask for it when it is
        // created.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        menu();
        assertEquals("To set ringtone we need permission please enable.", ShadowToast.getTextOfLatestToast());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, intent.getAction());
        // The data names this package, so the settings screen that opens is the one for this app.
        assertEquals("package:" + app.getPackageName(), intent.getDataString());

        // Below API 23 the permission is granted at install and there is no such settings screen.
        int sdk = Build.VERSION.SDK_INT;
        // Fakes an older platform level by reflection; the finally puts the real level back even
        // if menu() throws, so later tests run at their own level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            menu();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The first menu's intent was taken off the queue above, so null here means the launch on
        // the older level started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aFailedDownloadOrARefusedInsertKeepsTheSoundAndSaysSo() throws Exception {
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so the app's proxied download is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        MenuActivity8 menu = menu();
        menu.findViewById(R.id.ringtone).performClick();
        Phone.untilIdle();
        assertEquals("Download failed, please try again.", ShadowToast.getTextOfLatestToast());
        // A failed download must not reach the media store, and the menu stays open for another
        // try.
        assertTrue(shadowOf(resolver).getInsertStatements().isEmpty());
        assertFalse(menu.isFinishing());

        // The working server again, so the second part can fail only at the insert.
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // Replaces the media authority with a provider whose insert returns null, that is, a
        // refused insert.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        // An earlier alarm value that the failed attempt must leave unchanged.
        Settings.System.putString(resolver, Settings.System.ALARM_ALERT, "content://media/internal/audio/media/7");
        menu.findViewById(R.id.alarm).performClick();
        Phone.untilIdle();
        assertEquals("Could not set the tune, please try again.", ShadowToast.getTextOfLatestToast());
        assertEquals("content://media/internal/audio/media/7", Settings.System.getString(resolver, Settings.System.ALARM_ALERT));
        assertFalse(menu.isFinishing());
    }

    @Test
    public void backOpensTheTuneList() throws Exception {
        MenuActivity8 menu = menu();
        // Back must start a new tune list and close the menu.
        menu.onBackPressed();
        assertEquals(SoundActivity7.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }
}
