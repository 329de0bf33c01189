/*
 * Splash screen that checks connectivity, decrypts a base URL from static strings, fetches ad unit
 * IDs, flags and song data through Retrofit into the shared MainClassApplication, then after a
 * two-second pause tries a Google interstitial and opens one of two screens chosen by a stored
 * flag. onCreate must set host before the first getData call, because getmydata builds Retrofit
 * from it. Whenever connectivity or the request fails, the retry button appears and repeats the
 * same check-and-fetch path. The fetch and the ad step share one progress dialog.
 */
package com.fenrero.setjiobits.musicplayer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SplActivity1 extends AppCompatActivity {
    /**
     * Shown while the server request runs. It is shown again before the ad step only if the
     * server's Progress_1 flag is true.
     */
    ProgressDialog progressDialog;
    Button retry;
    MainClassApplication mainClassApplication;
    InterstitialAd interstitialAd;
    SharedPreferences sharedPref;
    /**
     * Filled once in onCreate from getmyurl. It is an empty string if decryption failed.
     */
    public String host = "";
    /**
     * Base64 key text passed to getmyurl as keyText.
     */
    public static String jki = "yuiWpv3qjo9tzsidaTL4Bg";
    /**
     * The three pieces are joined as sss1 + sss3 + sss2, which is not declaration order, to form
     * the Base64 ciphertext.
     */
    public static String sss1 = "BjRBybcB0pFKFz";
    public static String sss2 = "bP/8OLZvqWeBWf08QN4";
    public static String sss3 = "SU8ehfnLoV";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spl);
        // The cast requires the manifest's application class to be MainClassApplication, which
        // holds every value fetched below for later screens.
        mainClassApplication = (MainClassApplication) getApplication();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("please wait...");
        // This must run before getData at the end of onCreate, since getmydata uses host as the
        // Retrofit base URL.
        host = getmyurl(jki, sss1 + sss3 + sss2);
        // The "Ringtone" preferences file holds the goTo flag that isGotoMobile reads to pick the
        // next screen.
        sharedPref = getSharedPreferences("Ringtone", MODE_PRIVATE);
        retry = findViewById(R.id.retry);
        // The button only becomes visible after a failed check or request, and pressing it runs
        // the whole check-and-fetch path again.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        // The first attempt runs automatically. Later attempts come only from the retry button.
        getData();
    }

    /**
     * The request is attempted only when a Wi-Fi or mobile network is connected. Otherwise the
     * user gets a toast and the retry button.
     */
    public void getData() {
        if (isInternetAvailable()) {
            getmydata();
        } else {
            retry.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Internet not available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Scans every network the system reports and returns true as soon as any WIFI or MOBILE entry
     * is connected. Networks of other type names are ignored, so they alone give false.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cn = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo[] nfs = cn.getAllNetworkInfo();
        boolean wifiAvailable = false;
        boolean mobileAvailable = false;
        for (NetworkInfo nf : nfs) {
            if (nf.getTypeName().equalsIgnoreCase("WIFI"))
                if (nf.isConnected())
                    wifiAvailable = true;
            if (nf.getTypeName().equalsIgnoreCase("MOBILE"))
                if (nf.isConnected())
                    mobileAvailable = true;
        }
        return wifiAvailable || mobileAvailable;
    }

    /**
     * Both arguments are Base64 text. The key gets "==" appended so that a key text written
     * without padding still decodes. A 22-character key becomes 24 characters, which decode to 16
     * bytes, an AES-128 key. The ciphertext is decrypted with the provider's default mode and
     * padding for "AES", and the bytes are read as UTF-8. Each caught exception prints its stack
     * trace and falls through to the empty-string return.
     */
    public String getmyurl(String keyText, String cipherText) {
        try {
            byte[] keyin = Base64.decode(keyText + "==", Base64.NO_WRAP);
            SecretKeySpec key = new SecretKeySpec(keyin, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] plainText = cipher.doFinal(
                    Base64.decode(cipherText, Base64.NO_WRAP));
            return new String(plainText, "UTF-8");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Defaults to false when the flag was never stored, which sends the user to StartAppActivity2.
     */
    public boolean isGotoMobile() {
        return sharedPref.getBoolean("goTo", false);
    }

    private void showAdsAndNextActivity() {
        // Ad unit ID Mobfull1 is set by getmydata, so this method must only run after a successful
        // response.
        String placementId = mainClassApplication.getMobfull1();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(placementId);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (interstitialAd.isLoaded()) {
            dismissdialog();
            if (isGotoMobile()) {
                startActivity(new Intent(getApplicationContext(), MyRingtoneActivity5.class));
                finish();
            } else {
                startActivity(new Intent(getApplicationContext(), StartAppActivity2.class));
                finish();
            }
        } else {
            // The load result arrives through the listener below. Navigation happens there, not in
            // this method.
            interstitialAd.loadAd(adRequest);
            // Every ending path (closed, clicked or failed) starts the next screen and finishes
            // this one, once. A load only shows the ad, and navigation waits for the close or
            // click.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // A click and the close that follows it both end here; only the first moves on.
                    if (isFinishing()) return;
                    if (isGotoMobile()) {
                        Intent intent = new Intent(getApplicationContext(), MyRingtoneActivity5.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(getApplicationContext(), StartAppActivity2.class);
                        startActivity(intent);
                        finish();
                    }
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (isFinishing()) return;
                    if (isGotoMobile()) {
                        Intent intent = new Intent(getApplicationContext(), MyRingtoneActivity5.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(getApplicationContext(), StartAppActivity2.class);
                        startActivity(intent);
                        finish();
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The dialog from showdialog is closed before the full-screen ad covers the
                    // activity.
                    dismissdialog();
                    interstitialAd.show();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed load still moves on, so the user is never left on the splash
                    // screen.
                    super.onAdFailedToLoad(errorCode);
                    Log.e("adError", "onError: " + errorCode);
                    dismissdialog();
                    if (isGotoMobile()) {
                        Intent intent = new Intent(getApplicationContext(), MyRingtoneActivity5.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(getApplicationContext(), StartAppActivity2.class);
                        startActivity(intent);
                        finish();
                    }
                }
            });
        }
    }

    //#############################Server Data#########################################

    public void getmydata() {
        // Closed again in both onResponse and onFailure.
        progressDialog.show();
        // Retrofit requires the decrypted host to be a full URL ending in a slash.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(host).addConverterFactory(GsonConverterFactory.create()).build();
        serviceclasss service = retrofit.create(serviceclasss.class);
        // enqueue runs the request off the main thread and delivers the callbacks on the Android
        // main thread, so views can be touched there.
        Call<restultnt> call = service.getdatafromserver();
        call.enqueue(new Callback<restultnt>() {
            @Override
            public void onResponse(Call<restultnt> call, Response<restultnt> response) {
                try {
                    dismissdialog();
                    // Each value is copied into the application object for later screens. In the
                    // shown code, Mobfull1 and Progress_1 are used here, and Mobfull2, Ntv1,
                    // Fullface1, Face_ntv1 and Progress_2 are used in StartAppActivity2.
                    mainClassApplication.setMobfull1(response.body().getStr_full_1());
                    mainClassApplication.setMobfull2(response.body().getStr_full_2());
                    mainClassApplication.setMobfull3(response.body().getStr_full_3());
                    mainClassApplication.setMobfull4(response.body().getStr_full_4());
                    mainClassApplication.setMobfull5(response.body().getStr_full_5());
                    mainClassApplication.setMobfull6(response.body().getStr_full_6());
                    mainClassApplication.setMobfull7(response.body().getStr_full_7());
                    mainClassApplication.setMobfull8(response.body().getStr_full_8());
                    mainClassApplication.setNtv1(response.body().getStr_net_1());
                    mainClassApplication.setNtv2(response.body().getStr_net_2());
                    mainClassApplication.setNtv3(response.body().getStr_net_3());
                    mainClassApplication.setNtv4(response.body().getStr_net_4());
                    mainClassApplication.setFullface1(response.body().getStr_fullface_1());
                    mainClassApplication.setFullface2(response.body().getStr_fullface_2());
                    mainClassApplication.setFullface3(response.body().getStr_fullface_3());
                    mainClassApplication.setFullface4(response.body().getStr_fullface_4());
                    mainClassApplication.setFullface5(response.body().getStr_fullface_5());
                    mainClassApplication.setFullface6(response.body().getStr_fullface_6());
                    mainClassApplication.setFullface7(response.body().getStr_fullface_7());
                    mainClassApplication.setFullface8(response.body().getStr_fullface_8());
                    mainClassApplication.setFace_ntv1(response.body().getStr_netface_1());
                    mainClassApplication.setFace_ntv2(response.body().getStr_netface_2());
                    mainClassApplication.setFace_ntv3(response.body().getStr_netface_3());
                    mainClassApplication.setFace_ntv4(response.body().getStr_netface_4());
                    mainClassApplication.setProgress_1(response.body().getProgress_1());
                    mainClassApplication.setProgress_2(response.body().getProgress_2());
                    mainClassApplication.setProgress_3(response.body().getProgress_3());
                    mainClassApplication.setProgress_4(response.body().getProgress_4());
                    // The song list from the same response is stored alongside the ad settings.
                    mainClassApplication.setmRestulsongs(response.body().getData());
                    // The Handler is created on the main thread, so after 2000 ms the runnable
                    // runs there. It re-shows the dialog if Progress_1 is true, then starts the ad
                    // step.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showdialog();
                            showAdsAndNextActivity();
                        }
                    }, 2000);
                } catch (Exception e) {
                    Log.e("onResponseVersionUpdate", "" + e.getMessage());
                    // An error status leaves no body; as on a failure, the user can fetch again.
                    retry.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onFailure(Call<restultnt> call, Throwable t) {
                try {
                    // Network or parse failures close the dialog and offer the retry button. No ad
                    // IDs are stored in that case.
                    dismissdialog();
                    retry.setVisibility(View.VISIBLE);
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Whether the user sees a dialog during the ad load is decided by the server's Progress_1
     * flag.
     */
    public void showdialog() {
        if (mainClassApplication.getProgress_1()) {
            progressDialog.show();
        }
    }

    /**
     * The null and isShowing checks let every callback call this without tracking whether the
     * dialog is open.
     */
    public void dismissdialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
