/*
 * Turns a latitude/longitude pair into city-level place names through the Google Maps
 * reverse-geocoding endpoint. getInstance builds one shared instance on its first call, with
 * Retrofit, Gson and OkHttp pointed at a base URL from resources. getAPIKeyFromManifest supplies
 * the key that getDetailedLocationList needs. Results come back asynchronously through the
 * caller's Retrofit callback as an AdressResponse.
 */
package com.pelrivo.library.server;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.pelrivo.library.R;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.apache.commons.lang.StringUtils;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * This API manager does the reverse geocoding search on google maps API endpoints to turn lat/lon coordinates
 * into named places, based on the location.
 */

public class GeoCoderAPIManager {
    /**
     * Limits results to locality entries, so only city-level names come back, and LANGUAGE asks
     * for them in German.
     */
    private static final String RESULT_TYPE = "locality";
    private static final String LANGUAGE = "de";

    /**
     * Caches the key after the first successful manifest read. It stays empty or null until that
     * read succeeds.
     */
    private static String apiKey = ""; // populate once from the manifest file
    private static GeoCoderAPIManager instance;
    private static final String TAG = GeoCoderAPIManager.class.getSimpleName();

    private GeoCoderInterface geoCoderInterface;

    /**
     * The context is used only on the first call, to read the base URL; later calls return the
     * same instance and ignore the context.
     */
    public static GeoCoderAPIManager getInstance(Context context) {
        if (instance == null) {
            instance = new GeoCoderAPIManager();

            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.geocoder_base_url))
                    .addConverterFactory(GsonConverterFactory.create());

            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .build();

            Retrofit retrofit = builder
                    .client(httpClient)
                    .callFactory(new Call.Factory() {
                        // Every request is rebuilt with a tag, an array holding one null element,
                        // before the call is created on httpClient.
                        @Override
                        public Call newCall(Request request) {
                            return httpClient.newCall(request.newBuilder()
                                    .tag(new Integer[] { null })
                                    .build());
                        }
                    })
                    .build();
            instance.geoCoderInterface = retrofit.create(GeoCoderInterface.class);
        }
        return instance;

    }

    /**
     * The coordinates are sent as "lat,lon", for example 48.1 and 11.5 become "48.1,11.5". The key
     * comes from the caller, typically from getAPIKeyFromManifest. enqueue returns at once and
     * delivers the result or failure to the callback.
     */
    public void getDetailedLocationList(LatLng loc, String apiKey, Callback<AdressResponse> callback) {
        retrofit2.Call<AdressResponse> locationResponseCall = geoCoderInterface.getDetailedLocationList(loc.latitude+","+loc.longitude, apiKey, RESULT_TYPE, LANGUAGE);
        // the API key is left out of the logged url
        Log.d(TAG, "getDetailedLocationList - url: "+locationResponseCall.request().url().newBuilder().removeAllQueryParameters("key").build());
        locationResponseCall.enqueue(callback);
    }

    /**
     * Reads the Maps API key from the application meta-data only while the cache is empty. If the
     * key entry is missing, getString gives null, so the next call tries again. If the package
     * lookup fails, the stack trace is printed and the current cached value is returned.
     */
    public static String getAPIKeyFromManifest(Context ctx) {
        if (StringUtils.isEmpty(apiKey)) {
            ApplicationInfo ai = null;
            try {
                ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = ai.metaData;
                apiKey = bundle.getString("com.google.android.maps.v2.API_KEY");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return apiKey;
    }
}
