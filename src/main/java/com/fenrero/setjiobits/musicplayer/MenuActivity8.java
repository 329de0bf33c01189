/*
 * Lets the user take a song passed in the launching intent and set it as the device ringtone,
 * alarm or notification sound, or skip straight to the result screen. OnClick sets the
 * isRing/isAlarm flags and starts a DownloadTask, which saves the song under external storage off
 * the main thread. Its onPostExecute then calls setringtune to register the file with MediaStore
 * and apply it. After that, showAdsAndNextActivity shows an AdMob interstitial and opens
 * CompletedActivity9 with a message naming what was set. onCreate also loads Facebook or AdMob ads
 * using ids read from MainClassApplication, and opens the write-settings screen when that
 * permission is missing. One ProgressDialog is shared by the download task, the ad loaders and the
 * navigation step.
 */
package com.fenrero.setjiobits.musicplayer;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class MenuActivity8 extends AppCompatActivity {
    /**
     * Built in onCreate. showdialog, dismissdialog and DownloadTask all use it, so none of them
     * may run before onCreate.
     */
    ProgressDialog progressDialog;
    /**
     * Starts as a default instance and is replaced by the "nameoftune" extra. Its name becomes the
     * file name and MediaStore title, and its link is the download URL.
     */
    restulsong mSong = new restulsong();
    /**
     * isRing wins over isAlarm in setringtune. Neither set means notification, so every click
     * handler must set both consistently.
     */
    boolean isRing = true, isAlarm = false;
    /**
     * Assigned in onCreate after the ad requests are made; it holds the application context, not
     * the activity.
     */
    Context context;
    /**
     * Facebook interstitial, created only when Fullface7 is non-empty and released in onDestroy.
     */
    com.facebook.ads.InterstitialAd mInterstitialAd;
    MainClassApplication mainClassApplication;

    /**
     * AdMob interstitial, replaced by a new instance on every showAdsAndNextActivity call.
     */
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // Walks the whole content view tree once so every text view uses the bundled font.
        setTypeface(getWindow().getDecorView().findViewById(android.R.id.content));
        // The cast succeeds only if the process's Application object is a MainClassApplication;
        // otherwise it throws ClassCastException.
        mainClassApplication = (MainClassApplication) getApplication();
        progressDialog = new ProgressDialog(MenuActivity8.this);
        progressDialog.setMessage("please wait...");
        // Without this extra, mSong keeps its default values, which then become the download link
        // and file name.
        if (getIntent().hasExtra("nameoftune")) {
            mSong = (restulsong) getIntent().getSerializableExtra("nameoftune");
        }
        // An empty placement id skips the Facebook interstitial and its wait dialog entirely.
        if (mainClassApplication.getFullface7().length() > 0) {
            showfbads();
        }

        // Exactly one native ad path runs: Facebook when Face_ntv3 is set, otherwise the AdMob
        // template, which is made visible before its ad arrives.
        if (mainClassApplication.getFace_ntv3().length() > 0) {
            loadNativeADs();
        } else {
            findViewById(R.id.my_template).setVisibility(View.VISIBLE);
            nativeads();
        }
        context = getApplicationContext();
        boolean settingsCanWrite = true;
        // Below API 23 the write-settings permission is granted at install and neither
        // Settings.System.canWrite nor the settings screen exists, so settingsCanWrite stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            settingsCanWrite = Settings.System.canWrite(context);
        }

        // The settings screen opens on top of this activity, so the check repeats on every
        // onCreate until the user grants the permission.
        if (!settingsCanWrite) {
            Toast.makeText(getApplicationContext(), "To set ringtone we need permission please enable.", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            startActivity(intent);
        }
    }

    /**
     * Back always opens SoundActivity7 and closes this screen instead of returning along the back
     * stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(MenuActivity8.this, SoundActivity7.class);
        startActivity(intent);
        finish();
    }

    /**
     * The DownloadTask constructor shows the dialog on the calling thread. The "" argument is not
     * read, because doInBackground uses the link stored in the task.
     */
    public void download(String link) {
        new DownloadTask(link).execute("");
    }

    /**
     * Runs on the main thread from onPostExecute. It inserts a MediaStore row for the downloaded
     * file, then makes that row's URI the default sound for the type chosen by the flags, then
     * moves on to the ad and CompletedActivity9.
     */
    public void setringtune(File file) {
        ContentResolver contentResolver = getApplicationContext().getContentResolver();
        // Seconds since the epoch. For example, 12,345,678 ms becomes "12345", giving a title such
        // as "Tune_12345", so repeated saves of one song get distinct titles.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, mSong.getName() + "_" + timestamp);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.Audio.Media.ARTIST, mSong.getName());
        // All four type flags are set regardless of which button was pressed, so the row is
        // offered in every sound picker.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, true);
        Uri newUri = null;
        try {
            // Each failure here and below is logged, the user is told and nothing more is done;
            // otherwise the flow continues to the ad and CompletedActivity9.
            newUri = contentResolver.insert(MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), values);
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
        // Null here means the insert either threw or returned no row.
        if (newUri == null) {
            Toast.makeText(getApplicationContext(), "Could not set the tune, please try again.", Toast.LENGTH_LONG).show();
            return;
        }
        // Same order as the existing flag rule: ringtone first, then alarm, otherwise
        // notification.
        if (isRing) {
            try {
                RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE, newUri);
                Settings.System.putString(contentResolver, Settings.System.RINGTONE, newUri.toString());
            } catch (Exception e) {
                Log.e("Exception", "" + e.getMessage());
                Toast.makeText(getApplicationContext(), "Could not set the tune, please try again.", Toast.LENGTH_LONG).show();
                return;
            }
        } else if (isAlarm) {
            try {
                RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_ALARM, newUri);
                Settings.System.putString(contentResolver, Settings.System.ALARM_ALERT, newUri.toString());
            } catch (Exception e) {
                Log.e("Exception", "" + e.getMessage());
                Toast.makeText(getApplicationContext(), "Could not set the tune, please try again.", Toast.LENGTH_LONG).show();
                return;
            }
        } else {
            try {
                RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION, newUri);
                Settings.System.putString(contentResolver, Settings.System.NOTIFICATION_SOUND, newUri.toString());
            } catch (Exception e) {
                Log.e("Exception", "" + e.getMessage());
                Toast.makeText(getApplicationContext(), "Could not set the tune, please try again.", Toast.LENGTH_LONG).show();
                return;
            }
        }
        // Shows the dialog before the interstitial request; showAdsAndNextActivity dismisses it on
        // load, on failure or when already loaded.
        showdialog();
        // The message repeats the branch taken above, so CompletedActivity9 receives "ringtone",
        // "alarm" or "notification".
        if (isRing) {
            showAdsAndNextActivity("ringtone");
        } else if (isAlarm) {
            showAdsAndNextActivity("alarm");
        } else {
            showAdsAndNextActivity("notification");
        }
    }





    /**
     * The dialog is shown before loading and is dismissed by both onAdLoaded and onError.
     * Dismissing the ad leaves the user on this screen.
     */
    private void showfbads() {
        showdialog();
        String placementId = mainClassApplication.getFullface7();
        mInterstitialAd = new com.facebook.ads.InterstitialAd(getApplicationContext(), placementId);
        mInterstitialAd.loadAd();
        mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                dismissdialog();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                dismissdialog();
                mInterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
    }

    /**
     * Facebook native ad state; inflateAd fills nativeAdLayout and adView, and onDestroy destroys
     * nativeAd.
     */
    NativeAd nativeAd;
    NativeAdLayout nativeAdLayout;
    LinearLayout adView;

    /**
     * On error only a log line is written. The native container stays empty, and the AdMob
     * template is not tried as a fallback.
     */
    private void loadNativeADs() {
        nativeAd = new NativeAd(getApplicationContext(), mainClassApplication.getFace_ntv3());
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("onError", "onError : " + adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a callback for an ad object that is no longer the current field value.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Inflates the facebook_native layout into the container and fills it from the ad's metadata.
     * It then registers the view so the SDK tracks impressions and clicks.
     */
    private void inflateAd(NativeAd nativeAd) {

        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        // Inflates with attachToRoot false and then calls addView explicitly, so the container's
        // layout parameters apply to adView.
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.facebook_native, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), nativeAd, nativeAdLayout);
        // Clears earlier option views so a second load does not stack a second AdOptionsView.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are clickable. The media and icon views are
        // passed separately to registerViewForInteraction.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }


    /**
     * The Facebook interstitial and native ad are destroyed here; the AdMob objects are left
     * alone.
     */
    @Override
    protected void onDestroy() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }


    /**
     * Every exit from this method starts CompletedActivity9 with the given message and finishes
     * this screen, once.
     */
    private void showAdsAndNextActivity(String message) {
        // The AdMob unit id comes from Mobfull8; an empty value is still passed to setAdUnitId.
        String mobFull = mainClassApplication.getMobfull8();
        interstitialAd = new InterstitialAd(MenuActivity8.this);
        interstitialAd.setAdUnitId(mobFull);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener drives navigation. Loaded shows the ad, closed or clicked moves on, and a
        // failed load moves on at once.
        if (!interstitialAd.isLoaded()) {
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {

                public void onAdClosed() {

                    super.onAdClosed();
                    // finish() in the first of onAdClosed or onAdClicked makes isFinishing() true,
                    // so the later one returns early.
                    if (isFinishing()) return;
                    Intent intent = new Intent(getApplicationContext(), CompletedActivity9.class);
                    intent.putExtra("message", message);
                    startActivity(intent);
                    finish();
                }

                // A click also navigates; whichever of onAdClosed and onAdClicked comes first
                // starts CompletedActivity9.
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                    super.onAdClicked();
                    if (isFinishing()) return;
                    Intent intent = new Intent(getApplicationContext(), CompletedActivity9.class);
                    intent.putExtra("message", message);
                    startActivity(intent);
                    finish();
                }

                public void onAdLoaded() {

                    super.onAdLoaded();
                    // Dismissed before show() so the dialog is not left behind the interstitial.
                    dismissdialog();
                    interstitialAd.show();
                }


                // Unlike the closed and clicked paths, this one has no isFinishing() guard.
                public void onAdFailedToLoad(int errorCode) {

                    super.onAdFailedToLoad(errorCode);
                    Log.e("adError", "onError: " + errorCode);
                    dismissdialog();
                    Intent intent = new Intent(getApplicationContext(), CompletedActivity9.class);
                    intent.putExtra("message", message);
                    startActivity(intent);
                    finish();
                }


            });
        } else {
            // Navigates at once without showing an ad, and closes the dialog first.
            dismissdialog();
            Intent intent = new Intent(getApplicationContext(), CompletedActivity9.class);
            intent.putExtra("message", message);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Loads an AdMob native ad into my_template with default styles. No failure listener is set,
     * so the template, already visible from onCreate, stays without an ad if loading fails.
     */
    private void nativeads() {
        AdLoader adLoader = new AdLoader.Builder(this, mainClassApplication.getNtv3())
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        TemplateView template = findViewById(R.id.my_template);
                        template.setVisibility(View.VISIBLE);
                        template.setStyles(styles);
                        template.setNativeAd(unifiedNativeAd);

                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Shows the dialog only while getProgress_4() is true, which it is by default. DownloadTask's
     * constructor bypasses this check.
     */
    public void showdialog() {
        if (mainClassApplication.getProgress_4()) {
            progressDialog.show();
        }
    }

    /**
     * Safe to call whether or not the dialog is showing, which is why every ad callback uses it.
     */
    public void dismissdialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * The alarm and notification cases set both flags. Ringtone sets isRing only, leaving isAlarm
     * as it was, but isRing already takes precedence.
     */
    public void OnClick(View view) {
        // Only the alarm, ringtone and notification cases download; callertune and any other id
        // skip straight to the ad and the next screen.
        switch (view.getId()) {
            case R.id.alarm:
                isRing = false;
                isAlarm = true;
                download(mSong.getLink());
                break;
            case R.id.callertune:
                showdialog();
                showAdsAndNextActivity("callertune");
                break;
            case R.id.ringtone:
                isRing = true;
                download(mSong.getLink());
                break;
            case R.id.notificationset:
                isRing = false;
                isAlarm = false;
                download(mSong.getLink());
                break;
            default:
                showdialog();
                showAdsAndNextActivity("");
                break;
        }
    }

    /**
     * Recurses through ViewGroups and sets Regular.ttf on the leaves. A new Typeface is built from
     * the asset for each matching view.
     */
    public void setTypeface(View view) {
        if (view instanceof ViewGroup) {
            if (((ViewGroup) view).getChildCount() != 0) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) {
                    setTypeface(((ViewGroup) view).getChildAt(i));
                }
            } else {
                if (view instanceof TextView) {
                    ((TextView) view).setTypeface(Typeface.createFromAsset(getAssets(), "Regular.ttf"));
                } else if (view instanceof Button) {
                    ((Button) view).setTypeface(Typeface.createFromAsset(getAssets(), "Regular.ttf"));
                }
            }
        } else if (view instanceof TextView) {
            ((TextView) view).setTypeface(Typeface.createFromAsset(getAssets(), "Regular.ttf"));
        } else if (view instanceof Button) {
            ((Button) view).setTypeface(Typeface.createFromAsset(getAssets(), "Regular.ttf"));
        }
    }

    /**
     * The String parameters are unused. doInBackground returns the saved File on success or null
     * on any exception, and onPostExecute turns null into a toast.
     */
    class DownloadTask extends AsyncTask<String, Void, File> {
        String link;

        public DownloadTask(String link) {
            this.link = link;
            // Shows the dialog unconditionally, unlike showdialog.
            progressDialog.show();
        }

        @Override
        protected File doInBackground(String... strings) {
            File file = null;
            try {
                URL url = null;
                // Files go into a "My Ringtone" folder at the root of external storage, which
                // mkdirs creates when it is absent.
                String path = Environment.getExternalStorageDirectory().toString();
                File mediaStorageDir = new File(path + "/" + "My Ringtone");
                // Create the storage directory if it does not exist
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }
                // Keeps only the last path segment of the song name. For example, the name
                // "Rock/Intro" becomes "Intro.mp3", so the file always lands directly in the
                // folder.
                String fileName = new File(mSong.getName() + ".mp3").getName();
                File mediaFile = new File(mediaStorageDir, fileName);
                // An existing file with the same name is deleted and then rewritten, so the newest
                // download replaces it.
                if (mediaFile.exists()) {
                    mediaFile.delete();
                    file = mediaFile;
                } else {
                    file = mediaFile;
                }
                url = new URL(link);
                URLConnection connection = url.openConnection();
                connection.connect();
                // The reported length is only logged; the copy loop below reads until end of
                // stream instead.
                int lengthOfFile = connection.getContentLength();
                Log.e("lengthOfFile", "" + lengthOfFile);
                InputStream input = new BufferedInputStream(url.openStream());
                OutputStream output = new FileOutputStream(file);
                // Each read fills at most 1024 bytes, so a 3000-byte body needs at least three
                // reads: for example 1024, 1024 and 952 bytes give a total of 3.
                byte[] data = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // counts the chunks read so far
                    total += 1;
                    Log.e("while", "" + total);
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return file;
        }

        @Override
        protected void onPostExecute(File file) {
            // Dismissed directly because this task always showed the dialog. On success,
            // setringtune may show it again for the interstitial.
            progressDialog.dismiss();
            if (file == null) {
                Toast.makeText(getApplicationContext(), "Download failed, please try again.", Toast.LENGTH_LONG).show();
                return;
            }
            // Runs on the main thread, after the dialog has been dismissed and the file has been
            // fully written.
            setringtune(file);
        }
    }
}
