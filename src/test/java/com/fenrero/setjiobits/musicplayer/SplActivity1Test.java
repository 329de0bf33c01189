/*
 * Launches the splash the way the launcher does, against the local server, and checks where it
 * goes. If the server answers, it fills MainClassApplication and opens StartAppActivity2; if goTo
 * is stored, it opens MyRingtoneActivity5. With no network, a refused connection or an HTTP 500,
 * it shows the retry button and opens nothing. Every test starts online; launch() waits with
 * Phone.untilIdle until the fetch and its callbacks are done, and next() takes one started
 * activity off Robolectric's queue.
 */
package com.fenrero.setjiobits.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class SplActivity1Test {
    final Application app = RuntimeEnvironment.getApplication();
    Server server;

    @Before
    public void phone() throws Exception {
        // Sets the proxy port each time, which also undoes the port changes made in
        // unreachableOrFailingServerShowsRetry.
        server = Phone.serve();
        Phone.online(true);
    }

    private SplActivity1 launch() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the manifest's launcher is still the splash, since the tests below build
        // that activity directly.
        assertEquals(SplActivity1.class.getName(), launch.getComponent().getClassName());
        SplActivity1 splash = Robolectric.buildActivity(SplActivity1.class, launch).setup().get();
        Phone.untilIdle();
        return splash;
    }

    private String next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Null when the splash started nothing.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void fetchFillsTheApplicationThenOpensStart() throws Exception {
        SplActivity1 splash = launch();
        MainClassApplication main = (MainClassApplication) app;
        // Values from the server's JSON: an ad id, the progress flag and the two tunes, of which
        // the second is "Soft Chime".
        assertEquals("admob-full-1", main.getMobfull1());
        assertFalse(main.getProgress_3());
        assertEquals(2, main.getmRestulsongs().size());
        assertEquals("Soft Chime", main.getmRestulsongs().get(1).getName());
        assertEquals(StartAppActivity2.class.getName(), next());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedGoToOpensMyRingtone() throws Exception {
        // commit() writes synchronously, so the flag is stored before the splash reads it.
        app.getSharedPreferences("Ringtone", Application.MODE_PRIVATE).edit().putBoolean("goTo", true).commit();
        launch();
        assertEquals(MyRingtoneActivity5.class.getName(), next());
    }

    @Test
    public void offlineShowsRetryAndRetryFetchesOnceOnline() throws Exception {
        Phone.online(false);
        // The offline launch must not reach the server, so the count stays the same.
        int requests = server.requests.size();
        SplActivity1 splash = launch();
        assertEquals("Internet not available", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.retry).getVisibility());
        assertEquals(requests, server.requests.size());
        assertNull(next());

        Phone.online(true);
        // Retry fetches again and, now online, moves on as a normal launch does.
        splash.findViewById(R.id.retry).performClick();
        Phone.untilIdle();
        assertEquals(StartAppActivity2.class.getName(), next());
    }

    @Test
    public void unreachableOrFailingServerShowsRetry() throws Exception {
        // A free port with nothing listening once the socket is closed, so the fetch fails with a
        // refused connection.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        SplActivity1 splash = launch();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.retry).getVisibility());
        assertNull(next());

        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            // Status 500 with length -1, which means no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        // The HTTP server's own threads join Phone.host; otherwise Phone.untilIdle could count
        // them as app work and never see the app idle.
        Phone.host.addAll(Thread.getAllStackTraces().keySet());
        System.setProperty("http.proxyPort", String.valueOf(failing.getAddress().getPort()));
        splash = launch();
        // Stops the server at once; launch() has already waited until the splash handled the 500.
        failing.stop(0);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.retry).getVisibility());
        assertNull(next());
    }
}
