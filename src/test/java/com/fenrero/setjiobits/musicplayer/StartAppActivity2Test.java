/*
 * Checks the start screen in Robolectric with the ad classes used in these tests, whose loads and
 * closes arrive as main-looper posts. The interstitial tests rely on that: the login screen can
 * only open after Phone.untilIdle has run the posted close. The native-ad test shows which of two
 * ad views the screen uses, depending on whether the Facebook native id is set on the application.
 */
package com.fenrero.setjiobits.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartAppActivity2Test {
    final MainClassApplication app = (MainClassApplication) RuntimeEnvironment.getApplication();

    @Test
    public void opensWithDefaultsUnderTheApplication() {
        // With no ad ids set, the Google template is visible and the share button shows.
        StartAppActivity2 activity = Robolectric.setupActivity(StartAppActivity2.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_template).getVisibility());
        Button startapp = activity.findViewById(R.id.startapp);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shareapp).getVisibility());
        Typeface regular = Typeface.createFromAsset(activity.getAssets(), "Regular.ttf");
        // The start button must use the Regular.ttf font from the assets.
        assertEquals(regular, startapp.getTypeface());
    }

    @Test
    public void startShowsTheInterstitialThenOpensLogin() throws Exception {
        // Gives the screen a second Google interstitial id before it is created.
        app.setMobfull2("admob-full-2");
        StartAppActivity2 activity = Robolectric.setupActivity(StartAppActivity2.class);
        activity.findViewById(R.id.startapp).performClick();
        // The interstitial posts its callbacks, so nothing has started right after the click.
        assertNull(shadowOf(app).getNextStartedActivity());
        Phone.untilIdle();
        assertEquals(LoginActivity3.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clickingTheInterstitialThenClosingItOpensLoginOnce() throws Exception {
        StartAppActivity2 activity = Robolectric.setupActivity(StartAppActivity2.class);
        activity.findViewById(R.id.startapp).performClick();
        // Runs one posted task, then calls the click callback by hand on the listener the screen
        // gave its interstitial, read from the field "listener".
        shadowOf(Looper.getMainLooper()).runOneTask();
        ReflectionHelpers.<AdListener>getField(activity.interstitialAd, "listener").onAdClicked();
        Phone.untilIdle();
        assertEquals(LoginActivity3.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A click followed by the close must open login only once; a second start would show up
        // here.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void shareSendsTheAppLink() {
        StartAppActivity2 activity = Robolectric.setupActivity(StartAppActivity2.class);
        activity.findViewById(R.id.shareapp).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text must end with the store link for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.fenrero.setjiobits.musicplayer"));
    }

    @Test
    public void nativeAdIsFacebooksWhenSetElseTheTemplate() throws Exception {
        StartAppActivity2 admob = Robolectric.setupActivity(StartAppActivity2.class);
        Phone.untilIdle();
        // Without a Facebook native id, nothing is added to the container.
        assertEquals(0, ((ViewGroup) admob.findViewById(R.id.native_ad_container)).getChildCount());

        // Set on the shared application before the next screen is created, so that screen reads
        // it.
        app.setFace_ntv1("facebook-native-1");
        StartAppActivity2 facebook = Robolectric.setupActivity(StartAppActivity2.class);
        Phone.untilIdle();
        assertEquals(View.GONE, facebook.findViewById(R.id.my_template).getVisibility());
        View container = facebook.findViewById(R.id.native_ad_container);
        // The container now holds a view with the Facebook layout's call-to-action id, while the
        // template is hidden.
        assertNotNull(container.findViewById(R.id.native_ad_call_to_action));
    }
}
