package com.ralnerel.betwayandroidapps

import org.junit.After
import android.net.ConnectivityManager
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
    private var server: cdn.CdnServer? = null

    @After
    fun stop() {
        server?.close()
    }

    /** Launches the app as its launcher does and reaches the main screen with the Dev tab's list. */
    private fun start(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val intent = waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        return startMain(intent, com.ralnerel.betwayandroidapps.utils.Data.productList!!)
    }

    @Test
    fun startShowsTheCountries() {
        server = cdn.CdnServer()
        System.setProperty("api.base.url", server!!.baseUrl)
        val list = start().shownList()
        val countries = (0 until list.adapter!!.itemCount).map { list.row(it).openOptions.text.toString() }
        println("Dev tab lists: " + countries.joinToString(", "))
        assertEquals(listOf("Ghana", "South Africa", "Zambia"), countries)
    }

    @Test
    fun versionServerFailingStillReachesTheList() {
        server = serve(mapOf("apkData.json" to stubFile("apkData.json")))
        assertEquals(3, start().shownList().adapter!!.itemCount)
    }

    @Test
    fun offlineShowsNoNetwork() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals("No Network", waitFor { ShadowToast.getTextOfLatestToast() })
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun httpErrorShowsErrorFetchingData() {
        server = serve(mapOf("BPA.json" to stubFile("BPA.json")))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals("Error Fetching Data", waitFor { ShadowToast.getTextOfLatestToast() })
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun unreachableServerShowsServerNotResponding() {
        serve(emptyMap()).close()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals("Server not Responding", waitFor { ShadowToast.getTextOfLatestToast() })
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
