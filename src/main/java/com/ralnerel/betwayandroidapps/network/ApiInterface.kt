/*
 * Declares a Retrofit GET of apkData.json, relative to the client's base URL, sending the caller's
 * header map and yielding a ProductResponse call.
 */
package com.ralnerel.betwayandroidapps.network

import com.ralnerel.betwayandroidapps.models.ProductResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface ApiInterface {
    @GET("apkData.json")
    fun getApkData(@HeaderMap header: Map<String, String>): Call<ProductResponse>

}
