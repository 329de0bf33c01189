/*
 * Declares one Retrofit GET call that fetches appprokey.json as restultnt.
 */
package com.fenrero.setjiobits.musicplayer;

import retrofit2.Call;
import retrofit2.http.GET;

public interface serviceclasss {

    @GET("appprokey.json")
    public Call<restultnt> getdatafromserver();

}
