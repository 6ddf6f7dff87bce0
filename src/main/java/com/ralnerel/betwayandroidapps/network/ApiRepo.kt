/*
 * Builds a service of the given interface type through Api.service and runs calls on it only when
 * NetworkMonitorUtil reports a network.
 */
package com.ralnerel.betwayandroidapps.network

import android.content.Context
import com.ralnerel.betwayandroidapps.utils.NetworkMonitorUtil
import retrofit2.Call
import retrofit2.Response

class ApiRepo<S>(apiResponse: Class<S>) {
    val apiService: S = Api.service(apiResponse)
    /**
     * The completion gets (body, error response, online flag). Success passes the body. An error
     * passes the HTTP error response, or null on a transport failure. With no network, the call is
     * never enqueued and completion gets null, null, false at once.
     */
    fun <T> apiCall(
        context: Context,
        call: Call<T>, completion: (T?, Response<T>?, Boolean) -> Unit
    ) {
        val connection = NetworkMonitorUtil(context)
        if (connection.hasNetwork()) {
            call.enqueue(object : ApiCallback<T>() {
                override fun onSuccess(response: T?) {
                    completion(response, null, true)
                }

                override fun onError(errorResponse: Response<T>?) {
                    completion(null, errorResponse, true)
                }
            })
        } else {
            completion(null, null, false)
        }
    }
}
