/*
 * Declares the single HTTP request of the version check as a Retrofit interface.
 */
package com.pelrivo.version.library.server;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ServerInterface {

    /**
     * The path "/" starts with a slash, so Retrofit resolves it against the host root; the four
     * arguments become query parameters.
     */
    @GET("/")
    Call<ServerResponse> checkVersion(@Query("app") String packageName, @Query("os") String os,
                                      @Query("ver") String version, @Query("build") int build);
}
