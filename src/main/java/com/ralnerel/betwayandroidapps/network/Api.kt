package com.ralnerel.betwayandroidapps.network

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object Api {
    /**
     * Every service shares the GetData route's base URL; callbacks run on the main thread.
     */
    fun <S> service(serviceClass: Class<S>): S = Retrofit.Builder()
        .baseUrl(ApiRoute.GetData.getBaseUrl())
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()
        .create(serviceClass)
}
