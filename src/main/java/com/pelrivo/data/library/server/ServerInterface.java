/*
 * Declares three Retrofit endpoints, resolved against the base URL: the version list, a data page
 * and a single item.
 */
package com.pelrivo.data.library.server;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

interface ServerInterface {

    @GET("get/dv.php")
    Call<VersionResponse> getVersions();

    /**
     * encoded = true keeps the slashes of the filled-in template from being escaped.
     */
    @GET("{dataURL}")
    Call<KonsoleDataResponse> getData(@Path(value = "dataURL", encoded = true) String dataURL);

    @GET("data/getSingle.php")
    Call<SingleDataResponse> getSingleData(@Query("id") long id, @Query("typ") String type, @Query("subtyp") String subType);
}
