/*
 * Runs the real launch path: SplashActivity fetches its data from a local CDN server and then
 * starts MainActivity. Each test sets up the server a different way (the full stub folder, one
 * file left out, or a closed port) and checks either the list that results or the toast the splash
 * shows. The splash's network work finishes on other threads, so waitFor idles and polls until a
 * started activity or a toast appears.
 */
package com.ralnerel.betwayandroidapps

import android.net.ConnectivityManager
import cdn.CdnServer
import com.ralnerel.betwayandroidapps.network.ApiInterface
import com.ralnerel.betwayandroidapps.network.ApiRepo
import com.ralnerel.betwayandroidapps.network.ApiRoute
import com.ralnerel.betwayandroidapps.utils.Data
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Nullable because the offline test starts no server, and the unreachable test closes its own
     * right away.
     */
    private var server: CdnServer? = null

    @After
    fun stop() {
        // Frees the loopback port after each test; serve and CdnServer both open a new one.
        server?.close()
    }

    /** Launches the app as its launcher does and reaches the main screen with the Dev tab's list. */
    private fun start(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash starts MainActivity only after its fetch returns, so this has to poll.
        val intent = waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // Passes on the splash's own intent and the list the splash stored in Data, so the check
        // covers what the app really loaded and not the test's stub.
        return startMain(intent, Data.productList!!)
    }

    /** Launches the app and sees it show [toast] and go no further than the splash screen. */
    private fun startStaysOnSplashWith(toast: String) {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(toast, waitFor { ShadowToast.getTextOfLatestToast() })
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun startShowsTheCountries() {
        // With no folder given, CdnServer serves the whole stubs/cdn folder.
        server = CdnServer()
        System.setProperty("api.base.url", server!!.baseUrl)
        val list = start().shownList()
        val countries = (0 until list.adapter!!.itemCount).map { list.row(it).openOptions.text.toString() }
        println("Dev tab lists: " + countries.joinToString(", "))
        assertEquals(listOf("Ghana", "South Africa", "Zambia"), countries)
    }

    @Test
    fun versionServerFailingStillReachesTheList() {
        // Only the product list is served, so BPA.json answers 404. The version check fails, yet
        // all 3 products still show.
        server = serve(mapOf("apkData.json" to stubFile("apkData.json")))
        assertEquals(3, start().shownList().adapter!!.itemCount)
    }

    @Test
    fun offlineShowsNoNetwork() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        startStaysOnSplashWith("No Network")
    }

    @Test
    fun httpErrorShowsErrorFetchingData() {
        // Only BPA.json is served, so the product list answers 404.
        server = serve(mapOf("BPA.json" to stubFile("BPA.json")))
        startStaysOnSplashWith("Error Fetching Data")
    }

    @Test
    fun unreachableServerShowsServerNotResponding() {
        // serve points the app at the new port, and closing the server right away leaves a port
        // that refuses connections.
        serve(emptyMap()).close()
        startStaysOnSplashWith("Server not Responding")

        // The caller still hears back: no body, no response, but the request was sent.
        val repo = ApiRepo(ApiInterface::class.java)
        var answer: List<Any?>? = null
        repo.apiCall(RuntimeEnvironment.getApplication(), repo.apiService.getApkData(ApiRoute.GetData.getHeaders())) { body, response, sent ->
            answer = listOf(body, response, sent)
        }
        // Polled, because the callback arrives from the network thread.
        assertEquals(listOf(null, null, true), waitFor { answer })
    }
}
