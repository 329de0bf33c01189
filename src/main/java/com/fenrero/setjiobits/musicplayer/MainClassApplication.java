/*
 * Holds app-wide configuration as plain fields with getters and setters: 28 strings, four Boolean
 * flags and one list of restulsong. Android creates a single Application object per process, and
 * screens reach these values by casting getApplication(), as MenuActivity8 does. The strings start
 * empty and the flags start true, so until a setter runs a reader sees "" or true. MenuActivity8
 * treats an empty string as "skip this ad". It uses Fullface7 and Face_ntv3 as Facebook placement
 * ids, Ntv3 and Mobfull8 as AdMob unit ids, and Progress_4 to decide whether its wait dialog
 * appears. The lifecycle overrides add no behaviour of their own.
 */
package com.fenrero.setjiobits.musicplayer;

import androidx.multidex.MultiDexApplication;

import java.util.ArrayList;
import java.util.List;

public class MainClassApplication extends MultiDexApplication {
    /**
     * Starts empty; MenuActivity8 passes getMobfull8() straight to the AdMob interstitial as its
     * ad unit id.
     */
    String Mobfull1 = "";
    String Mobfull2 = "";
    String Mobfull3 = "";
    String Mobfull4 = "";
    String Mobfull5 = "";
    String Mobfull6 = "";
    String Mobfull7 = "";
    String Mobfull8 = "";

    /**
     * Starts empty. MenuActivity8 calls length() on getFullface7() and loads a Facebook
     * interstitial only when it is non-empty, so a null set here would throw there.
     */
    String fullface1 = "";
    String fullface2 = "";
    String fullface3 = "";
    String fullface4 = "";
    String fullface5 = "";
    String fullface6 = "";
    String fullface7 = "";
    String fullface8 = "";

    /**
     * MenuActivity8 passes getNtv3() to the AdMob native ad loader. It does this only when
     * face_ntv3 is empty.
     */
    String ntv1 = "";
    String ntv2 = "";
    String ntv3 = "";
    String ntv4 = "";

    /**
     * A non-empty getFace_ntv3() makes MenuActivity8 load a Facebook native ad instead of the
     * AdMob template. length() is called on it, so it must not be null.
     */
    String face_ntv1 = "";
    String face_ntv2 = "";
    String face_ntv3 = "";
    String face_ntv4 = "";

    /**
     * Boxed Booleans that start true. MenuActivity8 uses getProgress_4() directly in an if, which
     * unboxes it, so a null set here throws a NullPointerException when the wait dialog is
     * requested.
     */
    Boolean isProgress_1 = true;
    Boolean isProgress_2 = true;
    Boolean isProgress_3 = true;
    Boolean isProgress_4 = true;
    /**
     * Shared list of restulsong that starts empty. Any screen holding the Application object sees
     * the same instance.
     */
    List<restulsong> mRestulsongs = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so changes made by the caller are visible to every other
     * reader.
     */
    public List<restulsong> getmRestulsongs() {
        return mRestulsongs;
    }

    /**
     * Stores the caller's list reference itself. Later changes the caller makes to that list show
     * up through getmRestulsongs().
     */
    public void setmRestulsongs(List<restulsong> mRestulsongs) {
        this.mRestulsongs = mRestulsongs;
    }

    /**
     * Does nothing beyond the implicit super call; the Android framework builds this object before
     * any activity runs.
     */
    public MainClassApplication() {

    }

    public String getMobfull1() {
        return Mobfull1;
    }

    public void setMobfull1(String mobfull1) {
        Mobfull1 = mobfull1;
    }

    public String getMobfull2() {
        return Mobfull2;
    }

    public void setMobfull2(String mobfull2) {
        Mobfull2 = mobfull2;
    }

    public String getMobfull3() {
        return Mobfull3;
    }

    public void setMobfull3(String mobfull3) {
        Mobfull3 = mobfull3;
    }

    public String getMobfull4() {
        return Mobfull4;
    }

    public void setMobfull4(String mobfull4) {
        Mobfull4 = mobfull4;
    }

    public String getMobfull5() {
        return Mobfull5;
    }

    public void setMobfull5(String mobfull5) {
        Mobfull5 = mobfull5;
    }

    public String getMobfull6() {
        return Mobfull6;
    }

    public void setMobfull6(String mobfull6) {
        Mobfull6 = mobfull6;
    }

    public String getMobfull7() {
        return Mobfull7;
    }

    public void setMobfull7(String mobfull7) {
        Mobfull7 = mobfull7;
    }

    public String getMobfull8() {
        return Mobfull8;
    }

    public void setMobfull8(String mobfull8) {
        Mobfull8 = mobfull8;
    }

    public String getFullface1() {
        return fullface1;
    }

    public void setFullface1(String fullface1) {
        this.fullface1 = fullface1;
    }

    public String getFullface2() {
        return fullface2;
    }

    public void setFullface2(String fullface2) {
        this.fullface2 = fullface2;
    }

    public String getFullface3() {
        return fullface3;
    }

    public void setFullface3(String fullface3) {
        this.fullface3 = fullface3;
    }

    public String getFullface4() {
        return fullface4;
    }

    public void setFullface4(String fullface4) {
        this.fullface4 = fullface4;
    }

    public String getFullface5() {
        return fullface5;
    }

    public void setFullface5(String fullface5) {
        this.fullface5 = fullface5;
    }

    public String getFullface6() {
        return fullface6;
    }

    public void setFullface6(String fullface6) {
        this.fullface6 = fullface6;
    }

    public String getFullface7() {
        return fullface7;
    }

    public void setFullface7(String fullface7) {
        this.fullface7 = fullface7;
    }

    public String getFullface8() {
        return fullface8;
    }

    public void setFullface8(String fullface8) {
        this.fullface8 = fullface8;
    }

    public String getNtv1() {
        return ntv1;
    }

    public void setNtv1(String ntv1) {
        this.ntv1 = ntv1;
    }

    public String getNtv2() {
        return ntv2;
    }

    public void setNtv2(String ntv2) {
        this.ntv2 = ntv2;
    }

    public String getNtv3() {
        return ntv3;
    }

    public void setNtv3(String ntv3) {
        this.ntv3 = ntv3;
    }

    public String getNtv4() {
        return ntv4;
    }

    public void setNtv4(String ntv4) {
        this.ntv4 = ntv4;
    }

    public String getFace_ntv1() {
        return face_ntv1;
    }

    public void setFace_ntv1(String face_ntv1) {
        this.face_ntv1 = face_ntv1;
    }

    public String getFace_ntv2() {
        return face_ntv2;
    }

    public void setFace_ntv2(String face_ntv2) {
        this.face_ntv2 = face_ntv2;
    }

    public String getFace_ntv3() {
        return face_ntv3;
    }

    public void setFace_ntv3(String face_ntv3) {
        this.face_ntv3 = face_ntv3;
    }

    public String getFace_ntv4() {
        return face_ntv4;
    }

    public void setFace_ntv4(String face_ntv4) {
        this.face_ntv4 = face_ntv4;
    }

    public Boolean getProgress_1() {
        return isProgress_1;
    }

    public void setProgress_1(Boolean progress_1) {
        isProgress_1 = progress_1;
    }

    public Boolean getProgress_2() {
        return isProgress_2;
    }

    public void setProgress_2(Boolean progress_2) {
        isProgress_2 = progress_2;
    }

    public Boolean getProgress_3() {
        return isProgress_3;
    }

    public void setProgress_3(Boolean progress_3) {
        isProgress_3 = progress_3;
    }

    public Boolean getProgress_4() {
        return isProgress_4;
    }

    public void setProgress_4(Boolean progress_4) {
        isProgress_4 = progress_4;
    }

    /**
     * Only delegates to MultiDexApplication. None of the fields above are filled here, so they
     * hold their initial values until a setter runs.
     */
    @Override
    public void onCreate() {
        super.onCreate();

    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();

    }
}
