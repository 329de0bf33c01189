/*
 * Holds a response made of plain string fields, four Boolean flags and a list of restulsong
 * entries, each with a getter and setter pair. The serviceclasss GET call declares this type as
 * its response body, so an instance is what that call yields on success. The constructor sets all
 * four flags to true, and the list starts empty rather than null, so a fresh instance can be read
 * without null checks on those five members. Each accessor touches only its own field, so no state
 * is shared between them and they can be called in any order.
 */
package com.fenrero.setjiobits.musicplayer;

import java.util.ArrayList;
import java.util.List;

public class restultnt {

    /**
     * The string fields form four numbered families: str_full and str_fullface run from 1 to 9,
     * while str_net and str_netface stop at 4.
     */
    private String str_fullface_9;
    private String str_full_5,str_full_6,str_full_7,str_full_8,str_full_9;
    private String str_fullface_5,str_fullface_6,str_fullface_7,str_fullface_8;
    private String str_fullface_4;
    private String str_full_4;
    /**
     * Boxed Boolean rather than boolean, so a setter can store null, and unboxing that result of
     * getProgress_4() would then throw a NullPointerException.
     */
    private Boolean isProgress_4;
    private String str_full_3;
    private String str_full_1;
    private String str_full_2;
    private String str_netface_4;
    private String str_netface_3;
    private String str_netface_2;
    private String str_netface_1;
    private String str_fullface_3;
    private String str_fullface_1;
    private String str_fullface_2;

    private String str_net_4;
    private String str_net_3;
    private String str_net_2;
    private String str_net_1;
    /**
     * These flags hold true only because the constructor assigns them; the declarations alone
     * would leave them null.
     */
    private Boolean isProgress_1;
    private Boolean isProgress_2;
    private Boolean isProgress_3;

    /**
     * Returns the stored list itself, so changes made through the result show up in this object.
     */
    public List<restulsong> getData() {
        return data;
    }

    /**
     * Stores the given reference as is; passing null makes getData() return null from then on.
     */
    public void setData(List<restulsong> data) {
        this.data = data;
    }

    /**
     * Package-private and declared below its accessors, but its initializer still runs before the
     * constructor body, so every new instance starts with an empty ArrayList.
     */
    List<restulsong> data = new ArrayList<>();

    public String getStr_fullface_9() {
        return str_fullface_9;
    }

    public void setStr_fullface_9(String str_fullface_9) {
        this.str_fullface_9 = str_fullface_9;
    }

    /**
     * Like every other string accessor here, it reads or writes one field with no checks, so null
     * and empty values pass through unchanged.
     */
    public String getStr_full_5() {
        return str_full_5;
    }

    public void setStr_full_5(String str_full_5) {
        this.str_full_5 = str_full_5;
    }

    public String getStr_full_6() {
        return str_full_6;
    }

    public void setStr_full_6(String str_full_6) {
        this.str_full_6 = str_full_6;
    }

    public String getStr_full_7() {
        return str_full_7;
    }

    public void setStr_full_7(String str_full_7) {
        this.str_full_7 = str_full_7;
    }

    public String getStr_full_8() {
        return str_full_8;
    }

    public void setStr_full_8(String str_full_8) {
        this.str_full_8 = str_full_8;
    }

    public String getStr_full_9() {
        return str_full_9;
    }

    public void setStr_full_9(String str_full_9) {
        this.str_full_9 = str_full_9;
    }

    public String getStr_fullface_5() {
        return str_fullface_5;
    }

    public void setStr_fullface_5(String str_fullface_5) {
        this.str_fullface_5 = str_fullface_5;
    }

    public String getStr_fullface_6() {
        return str_fullface_6;
    }

    public void setStr_fullface_6(String str_fullface_6) {
        this.str_fullface_6 = str_fullface_6;
    }

    public String getStr_fullface_7() {
        return str_fullface_7;
    }

    public void setStr_fullface_7(String str_fullface_7) {
        this.str_fullface_7 = str_fullface_7;
    }

    public String getStr_fullface_8() {
        return str_fullface_8;
    }

    public void setStr_fullface_8(String str_fullface_8) {
        this.str_fullface_8 = str_fullface_8;
    }

    public String getStr_net_2() {
        return str_net_2;
    }

    public void setStr_net_2(String str_net_2) {
        this.str_net_2 = str_net_2;
    }

    public String getStr_net_3() {
        return str_net_3;
    }

    public void setStr_net_3(String str_net_3) {
        this.str_net_3 = str_net_3;
    }

    public String getStr_net_4() {
        return str_net_4;
    }

    public void setStr_net_4(String str_net_4) {
        this.str_net_4 = str_net_4;
    }

    public String getStr_netface_2() {
        return str_netface_2;
    }

    public void setStr_netface_2(String str_netface_2) {
        this.str_netface_2 = str_netface_2;
    }

    public String getStr_netface_3() {
        return str_netface_3;
    }

    public void setStr_netface_3(String str_netface_3) {
        this.str_netface_3 = str_netface_3;
    }

    public String getStr_netface_4() {
        return str_netface_4;
    }

    public void setStr_netface_4(String str_netface_4) {
        this.str_netface_4 = str_netface_4;
    }

    public String getStr_netface_1() {
        return str_netface_1;
    }

    public void setStr_netface_1(String str_netface_1) {
        this.str_netface_1 = str_netface_1;
    }

    public String getStr_fullface_1() {
        return str_fullface_1;
    }

    public void setStr_fullface_1(String str_fullface_1) {
        this.str_fullface_1 = str_fullface_1;
    }

    public String getStr_fullface_2() {
        return str_fullface_2;
    }

    public void setStr_fullface_2(String str_fullface_2) {
        this.str_fullface_2 = str_fullface_2;
    }

    public String getStr_fullface_3() {
        return str_fullface_3;
    }

    public void setStr_fullface_3(String str_fullface_3) {
        this.str_fullface_3 = str_fullface_3;
    }

    public String getStr_fullface_4() {
        return str_fullface_4;
    }

    public void setStr_fullface_4(String str_fullface_4) {
        this.str_fullface_4 = str_fullface_4;
    }

    public String getStr_full_4() {
        return str_full_4;
    }

    public void setStr_full_4(String str_full_4) {
        this.str_full_4 = str_full_4;
    }

    /**
     * Returns the boxed value, which stays true unless setProgress_4 replaced it.
     */
    public Boolean getProgress_4() {
        return isProgress_4;
    }

    public void setProgress_4(Boolean isProgress_4) {
        this.isProgress_4 = isProgress_4;
    }

    public String getStr_full_3() {
        return str_full_3;
    }

    public void setStr_full_3(String str_full_3) {
        this.str_full_3 = str_full_3;
    }

    public String getStr_full_1() {
        return str_full_1;
    }

    public void setStr_full_1(String str_full_1) {
        this.str_full_1 = str_full_1;
    }

    public String getStr_full_2() {
        return str_full_2;
    }

    public void setStr_full_2(String str_full_2) {
        this.str_full_2 = str_full_2;
    }

    public String getStr_net_1() {
        return str_net_1;
    }

    public void setStr_net_1(String str_net_1) {
        this.str_net_1 = str_net_1;
    }

    /**
     * Every flag becomes true here; the string fields stay null until their setters run.
     */
    public restultnt() {
        isProgress_1 = true;

        isProgress_2 = true;

        isProgress_3 = true;

        isProgress_4 = true;
    }


    public Boolean getProgress_1() {
        return isProgress_1;
    }

    /**
     * Accepts null, which a later unboxing of getProgress_1() would turn into a
     * NullPointerException.
     */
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
}
