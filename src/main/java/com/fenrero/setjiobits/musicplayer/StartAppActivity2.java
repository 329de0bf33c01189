/*
 * Home screen shown after the splash screen. It applies one asset font to every text view, shows a
 * Facebook interstitial when the Fullface1 ID is non-empty, and fills the native ad area with a
 * Facebook native ad when Face_ntv1 is set, or otherwise with a Google template ad from Ntv1. All
 * IDs and the Progress_2 dialog flag come from the MainClassApplication values stored by the
 * splash screen. The start button loads a Google interstitial from Mobfull2 and then leaves for
 * LoginActivity3, and the share button sends a plain-text intent. onDestroy releases both Facebook
 * ad objects.
 */
package com.fenrero.setjiobits.musicplayer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

public class StartAppActivity2 extends AppCompatActivity {
    ProgressDialog progressDialog;
    MainClassApplication mainClassApplication;
    InterstitialAd interstitialAd;
    NativeAd nativeAd;
    NativeAdLayout nativeAdLayout;
    LinearLayout adView;
    com.facebook.ads.InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startapp);
        // The root content view is walked recursively by setTypeface to restyle every text view in
        // the layout.
        ViewGroup contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        setTypeface(contentView);
        mainClassApplication = (MainClassApplication) getApplication();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("please wait...");
        // An empty ID means the Facebook interstitial is not configured, so it is skipped.
        if (mainClassApplication.getFullface1().length() > 0) {
            showfbads();
        }
        // Only one native source is used. A non-empty Face_ntv1 selects Facebook, and anything
        // else falls back to the Google template.
        if (mainClassApplication.getFace_ntv1().length() > 0) {
            loadNativeADs();
        } else {
            findViewById(R.id.my_template).setVisibility(View.VISIBLE);
            nativeads();
        }
    }

    /**
     * Shows the dialog only if Progress_2 is set, and closes it on error or load. Nothing
     * navigates here, so after the ad the user stays on this screen.
     */
    private void showfbads() {
        showdialog();
        String placementId = mainClassApplication.getFullface1();
        mInterstitialAd = new com.facebook.ads.InterstitialAd(getApplicationContext(), placementId);
        mInterstitialAd.loadAd();
        mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // On a load error only the dialog is closed, and the screen stays usable.
                dismissdialog();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                dismissdialog();
                mInterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    private void loadNativeADs() {
        nativeAd = new NativeAd(getApplicationContext(), mainClassApplication.getFace_ntv1());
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
                // Ignores callbacks for any ad object other than the one stored in the field.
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
        nativeAd.loadAd();
    }

    /**
     * The ad is unregistered first so that an earlier view registration is cleared before the new
     * layout is bound.
     */
    private void inflateAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // attachToRoot is false, so the view is added explicitly on the next line rather than
        // twice.
        adView = (LinearLayout) inflater.inflate(R.layout.facebook_native, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        // Looked up through the activity after adView is attached. It is found whether it sits in
        // the activity layout or in the inflated ad view.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), nativeAd, nativeAdLayout);
        // Clearing first keeps repeated inflations from stacking several AdOptionsView instances.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action button react to clicks on the ad.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    protected void onDestroy() {
        // The Facebook interstitial and native ad are released here.
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Uses ad unit Mobfull2. Every ending path (closed, clicked or failed) moves to LoginActivity3
     * and finishes this screen, once.
     */
    private void showAdsAndNextActivity() {
        // This screen uses ad unit Mobfull2, while the splash screen uses Mobfull1.
        String placementId = mainClassApplication.getMobfull2();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(placementId);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (interstitialAd.isLoaded()) {
            dismissdialog();
            startActivity(new Intent(getApplicationContext(), LoginActivity3.class));
            finish();
        } else {
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // A click and the close that follows it both end here; only the first moves on.
                    if (isFinishing()) return;
                    Intent intent = new Intent(getApplicationContext(), LoginActivity3.class);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (isFinishing()) return;
                    Intent intent = new Intent(getApplicationContext(), LoginActivity3.class);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    dismissdialog();
                    interstitialAd.show();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.e("adError", "onError: " + errorCode);
                    dismissdialog();
                    Intent intent = new Intent(getApplicationContext(), LoginActivity3.class);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    /**
     * Dispatches on the clicked view's ID. Views other than startapp and shareapp do nothing.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.startapp:
                // The dialog depends on Progress_2 and is closed by the ad listener when the ad
                // loads or fails.
                showdialog();
                showAdsAndNextActivity();
                break;
            case R.id.shareapp:
                // An ACTION_SEND intent with plain text is started directly, without a chooser.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Hey check out this music app for set caller tune : https://play.google.com/store/apps/details?id=com.fenrero.setjiobits.musicplayer");
                intent.setType("text/plain");
                startActivity(intent);
                break;
        }
    }

    private void nativeads() {
        // Uses the Google native unit Ntv1. This path is only taken when Face_ntv1 is empty.
        AdLoader adLoader = new AdLoader.Builder(this, mainClassApplication.getNtv1())
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // A default style is used, so the template's own layout decides how the ad
                        // looks.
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
     * Whether the dialog appears is decided by the server's Progress_2 flag.
     */
    public void showdialog() {
        if (mainClassApplication.getProgress_2()) {
            progressDialog.show();
        }
    }

    /**
     * Safe to call from any ad callback, because it does nothing when the dialog is not showing.
     */
    public void dismissdialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Walks the view tree depth-first, recursing into each ViewGroup child and setting the asset
     * font on each TextView. A new Typeface is created from "Regular.ttf" for every text view
     * found. An empty group returns at once.
     */
    public void setTypeface(View v) {
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            if (vg.getChildCount() == 0) return;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                setTypeface(child);
            }
        } else if (v instanceof TextView) {
            TextView textView = (TextView) v;
            textView.setTypeface(Typeface.createFromAsset(getAssets(), "Regular.ttf"));
        } else if (v instanceof Button) {
            Button button = (Button) v;
            button.setTypeface(Typeface.createFromAsset(getAssets(), "Regular.ttf"));
        }
    }
}
