package com.fenrero.setjiobits.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartAppActivity2Test {

    @Test
    public void opensWithDefaultsUnderTheApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainClassApplication);
        StartAppActivity2 activity = Robolectric.setupActivity(StartAppActivity2.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_template).getVisibility());
        Button startapp = activity.findViewById(R.id.startapp);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shareapp).getVisibility());
        Typeface regular = Typeface.createFromAsset(activity.getAssets(), "Regular.ttf");
        assertEquals(regular, startapp.getTypeface());
    }
}
