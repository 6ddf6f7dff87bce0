/*
 * Turns Retrofit's Callback into two abstract hooks. A response with a 2xx status goes to
 * onSuccess with its body, which may be null. Any other status, or a transport failure, goes to
 * onError. On a failure, the exception type is first mapped to a toast message shown through
 * GetContext.context, and then onError gets a null response, so a null tells a failure apart from
 * an HTTP error.
 */
package com.ralnerel.betwayandroidapps.network

import android.widget.Toast
import com.ralnerel.betwayandroidapps.utils.GetContext
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class ApiCallback<T> : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            onSuccess(response.body())
        } else {
            onError(errorResponse = response)
        }
    }

    override fun onFailure(call: Call<T>, error: Throwable) {
        // Branch order matters: the first three types are all IOException subclasses, so putting
        // the IOException branch above them would hide their messages. For a plain IOException the
        // toast text is its message, which may be null.
        val errorMessage: String? = when (error) {
            is SocketTimeoutException -> "Connection Timed Out"
            is UnknownHostException -> "Unknown host"
            is ConnectException -> "Server not Responding"
            is JSONException, is JsonSyntaxException -> "Parse Error"
            is IOException -> error.message
            is IllegalStateException -> "Illegal State Exception"
            is InternalError -> "Internal Server Error"
            else -> "Something Wrong"
        }
        // Transport failures show a toast, then reach onError with no response.
        Toast.makeText(GetContext.context, errorMessage, Toast.LENGTH_LONG).show()
        onError(errorResponse = null)
    }

    abstract fun onSuccess(response: T?)

    abstract fun onError(errorResponse: Response<T>?)

}
