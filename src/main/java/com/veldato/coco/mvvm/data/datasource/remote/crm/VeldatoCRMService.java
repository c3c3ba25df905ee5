/*
 * Retrofit interface for one GET request that fetches operators for a mobile country code, with
 * caller and embedding-app details sent as headers.
 */
package com.veldato.coco.mvvm.data.datasource.remote.crm;

import com.veldato.coco.mvvm.data.model.operators.OperatorResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface VeldatoCRMService {

    /**
     * The relative path resolves against the Retrofit base URL, and the returned Call does nothing
     * until the caller executes or enqueues it.
     */
    @GET("external_apps/operators")
    Call<OperatorResponse> getOperators(@Header("caller") String caller,
                                   @Header("embedding_app") String embeddingApp,
                                   @Header("embedding_app_version") String embeddingAppVersion,
                                   @Header("network_type") String networkType,
                                   @Query("mcc") String mcc);

}
