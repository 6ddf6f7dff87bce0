package co.za.ralnerel.android_ralnerel_update.apiclasses

import android.app.Activity
import co.za.ralnerel.android_ralnerel_update.classes.UpdateToLatest
import com.google.gson.Gson
import java.net.URL
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LatestVersion(private val activity: Activity) {

    /**
     * Fetches <base address><appId>.json off the main thread and answers on it. The base address
     * is the system property "api.base.url", or the CDN's.
     */
    @OptIn(DelicateCoroutinesApi::class)
    fun checkLatestVersion(appId: String, onResponse: (VersionResponse?) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            // No answer, an HTTP error and JSON that can't be read all leave the response null.
            val response = try {
                val baseUrl = System.getProperty("api.base.url", "https://cdn.app-host.example/app/qa/")
                Gson().fromJson(URL("$baseUrl$appId.json").readText(), VersionResponse::class.java)
            } catch (e: Exception) {
                null
            }
            withContext(Dispatchers.Main) {
                if (response != null) {
                    onResponse(response)
                } else {
                    UpdateToLatest().onError(activity as? UpdateToLatest.AppVersionCheckerListenerInterface)
                }
            }
        }
    }
}
