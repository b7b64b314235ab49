/*
 * Retrofit declaration of the reverse-geocoding GET request. Each parameter becomes a query
 * parameter, and the call yields an AdressResponse parsed by Gson.
 */
package com.pelrivo.library.server;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GeoCoderInterface {
    @GET("/maps/api/geocode/json")
    Call<AdressResponse> getDetailedLocationList(@Query("latlng") String latlng,
                                                 @Query("key") String key,
                                                 @Query("result_type") String resultType,
                                                 @Query("language") String language);
}
