/*
 * Unit-checks two utilities under Robolectric. For the network monitor, the test feeds changes in
 * capabilities and a loss into the one callback it registered, then checks what reaches its result
 * lambda. For the colour helper, it checks which colour ends up in a shape inside a
 * StateListDrawable.
 */
package com.ralnerel.betwayandroidapps

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.ralnerel.betwayandroidapps.utils.ChangeColour
import com.ralnerel.betwayandroidapps.utils.ConnectionType
import com.ralnerel.betwayandroidapps.utils.NetworkMonitorUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    @Test
    fun networkMonitorReportsTransportsLossAndNoNetwork() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val reports = mutableListOf<Pair<Boolean, ConnectionType?>>()
        // Every report is an (online, type) pair and goes into reports in the order it arrives.
        val monitor = NetworkMonitorUtil(app).apply { result = { online, type -> reports += online to type } }
        monitor.register()
        // single() checks that register added exactly one callback.
        val callback = connectivity.networkCallbacks.single()
        // One shadow network is used for every change and for the loss, so all the reports refer
        // to the same network.
        val network = ShadowNetwork.newInstance(1)
        for (transport in listOf(NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_ETHERNET)) {
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addTransportType(transport)
            callback.onCapabilitiesChanged(network, capabilities)
        }
        // A loss reports offline with no connection type.
        callback.onLost(network)
        assertEquals(listOf(true to ConnectionType.Wifi, true to ConnectionType.Cellular, false to null), reports)
        monitor.unregister()
        assertTrue(connectivity.networkCallbacks.isEmpty())

        reports.clear()
        // With no active network, hasNetwork is false, and register reports that at once, before
        // any callback fires.
        connectivity.setActiveNetworkInfo(null)
        assertFalse(monitor.hasNetwork())
        monitor.register()
        assertEquals(listOf(false to null), reports)
    }

    @Test
    fun changeColourTintsTheFirstShapesFillOrStroke() {
        val shape = GradientDrawable()
        // An empty state set matches any state, so the shape is the drawable's first and only
        // child.
        val states = StateListDrawable().apply { addState(intArrayOf(), shape) }
        ChangeColour().changeSolidOrStroke(states, "#112233", false)
        assertEquals(Color.parseColor("#112233"), shape.color!!.defaultColor)
        // An empty colour, and the literal string "null", both fall back to #439539.
        ChangeColour().changeSolidOrStroke(states, "", false)
        assertEquals(Color.parseColor("#439539"), shape.color!!.defaultColor)
        // true selects the stroke, so this sets the stroke colour and leaves the fill alone.
        ChangeColour().changeSolidOrStroke(states, "null", true)
        assertEquals(Color.parseColor("#439539"), shadowOf(shape).strokeColor)
    }
}
