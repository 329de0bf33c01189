// The start: runs the app in Robolectric as a phone would (mvn -B test -Dtest=Phone). It starts the
// server stand-in as the app's proxy, names the networks as a phone has them, launches the
// manifest's launcher activity, keeps the started screens as a back stack, performs the taps given
// in -Dtaps and prints what the phone shows. -Doffline=true starts it with no connection.
package com.fenrero.setjiobits.musicplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {
    static Server server;
    /** Threads that were there before the app ran: the JVM's, the test runner's and the server's. */
    static final Set<Thread> host = new HashSet<>(Thread.getAllStackTraces().keySet());

    final Application app = RuntimeEnvironment.getApplication();
    /** The app's screens, the one shown on top. */
    final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    int toasts, screenshots;
    String shown = "";

    /** Starts the server stand-in once and makes it the JVM's HTTP proxy. */
    static Server serve() throws Exception {
        if (server == null) server = new Server();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        host.addAll(Thread.getAllStackTraces().keySet());
        return server;
    }

    /** A phone's networks: MOBILE connected and WIFI, their types named; or none at all. */
    static void online(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Application.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED) : null);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    /**
     * Runs the main looper until the app is idle: no work on the app's own threads (Retrofit,
     * AsyncTask) and nothing due; then lets the next delayed post come due, as time passes on a phone.
     */
    static void untilIdle() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int quiet = 0; ; ) {
            looper.idle();
            Thread.sleep(20);
            if (working() || !looper.isIdle()) {
                quiet = 0;
            } else if (++quiet == 5) {
                if (looper.getNextScheduledTaskTime().equals(Duration.ZERO)) return;
                looper.runToNextTask();
                quiet = 0;
            }
        }
    }

    /** Whether a thread the app started runs Java code; idle pool threads wait. */
    private static boolean working() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            Thread.State state = thread.getKey().getState();
            if (!host.contains(thread.getKey()) && thread.getValue().length > 0
                    && (state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED)) return true;
        }
        return false;
    }

    @Test
    public void run() throws Exception {
        serve();
        online(!Boolean.getBoolean("offline"));
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) continue;
            if (screens.isEmpty()) break;
            Activity activity = screens.peek().get();
            if (tap.equals("back")) {
                activity.onBackPressed();
            } else if (tap.matches("\\d+")) {
                ListView list = find(activity.getWindow().getDecorView(), ListView.class);
                shadowOf(list).performItemClick(Integer.parseInt(tap));
            } else {
                activity.findViewById(app.getResources().getIdentifier(tap, "id", app.getPackageName())).performClick();
            }
            settle();
        }
        ContentResolver resolver = app.getContentResolver();
        System.out.println("settings: ringtone=" + Settings.System.getString(resolver, Settings.System.RINGTONE)
                + " alarm=" + Settings.System.getString(resolver, Settings.System.ALARM_ALERT)
                + " notification=" + Settings.System.getString(resolver, Settings.System.NOTIFICATION_SOUND));
        File[] files = new File(Environment.getExternalStorageDirectory(), "My Ringtone").listFiles();
        if (files == null) files = new File[0];
        Arrays.sort(files);
        for (File file : files) {
            System.out.println("file: " + file.getName() + " " + file.length());
        }
    }

    /** Opens a screen of the app on top; an intent for another app is printed. */
    private void open(Intent intent) throws Exception {
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
            System.out.println("intent: " + intent.getAction() + " " + intent.getData() + " " + intent.getStringExtra(Intent.EXTRA_TEXT));
            return;
        }
        if (!screens.isEmpty()) screens.peek().pause().stop();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screens.push(Robolectric.buildActivity(type, intent).setup());
        show();
    }

    /** Runs until idle, opening what the app starts and closing what it finishes, as Android does. */
    private void settle() throws Exception {
        for (;;) {
            untilIdle();
            List<Toast> shownToasts = shadowOf(app).getShownToasts();
            for (; toasts < shownToasts.size(); toasts++) {
                System.out.println("toast: " + ReflectionHelpers.getField(shadowOf(shownToasts.get(toasts)), "text"));
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            boolean finished = !screens.isEmpty() && screens.peek().get().isFinishing();
            if (finished) {
                screens.pop().pause().stop().destroy();
            }
            if (next != null) {
                open(next);
            } else if (finished && !screens.isEmpty()) {
                screens.peek().restart().resume();
            } else if (!finished) {
                break;
            }
        }
        show();
    }

    /** Prints the screen on top, its visible texts and a screenshot, when they have changed. */
    private void show() throws Exception {
        if (screens.isEmpty()) return;
        Activity activity = screens.peek().get();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        texts(decor, texts);
        String screen = "screen: " + activity.getClass().getSimpleName() + "\ntext: " + String.join(" | ", texts);
        if (screen.equals(shown)) return;
        shown = screen;
        System.out.println(screen);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/phone", ++screenshots + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }

    private static void texts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
