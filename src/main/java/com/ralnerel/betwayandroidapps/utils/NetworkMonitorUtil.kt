/*
 * Reports connectivity changes to the result callback, which must be assigned before register is
 * called or the lateinit access throws. On API 28 and above, register installs a default network
 * callback; below that, it registers a broadcast receiver for CONNECTIVITY_ACTION. unregister
 * removes whichever one was used, and both update the shared isRegistered flag. hasNetwork gives a
 * one-off check without registering anything.
 */
package com.ralnerel.betwayandroidapps.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build

class NetworkMonitorUtil(context: Context) {

    private var context: Context? = context
    /**
     * Called with (true, type) when a network is usable and (false, null) when none is.
     */
    lateinit var result: (Boolean, ConnectionType?) -> Unit

    fun register() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val cm = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Reports offline at once when no network is active; otherwise the first report comes
            // from the callback.
            if (cm.activeNetwork == null) {
                result(false, null)
            }
            networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onLost(network: Network) {
                    super.onLost(network)
                    result(false, null)
                }

                override fun onCapabilitiesChanged(
                    network: Network,
                    networkCapabilities: NetworkCapabilities
                ) {
                    super.onCapabilitiesChanged(network, networkCapabilities)
                    // Every transport other than Wi-Fi, including ethernet, is reported as
                    // Cellular, and repeated capability changes can repeat the same report.
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        // wifi
                        result(true, ConnectionType.Wifi)
                    } else {
                        // mobile network
                        result(true, ConnectionType.Cellular)
                    }
                }
            }
            networkCallback?.let {
                cm.registerDefaultNetworkCallback(
                    it
                )
            }
        } else {
            val filter = IntentFilter().apply {
                addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            }
            context!!.registerReceiver(networkChangeReceiver, filter)
        }
        // Set on both branches; the flag lives in the companion, so all instances share it.
        isRegistered = true
    }

    fun unregister() {
        // networkCallback is assigned only in the API 28+ branch of register. Below that the
        // broadcast receiver is unregistered instead.
        if (networkCallback != null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val cm =
                    context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                networkCallback?.let {
                    cm.unregisterNetworkCallback(
                        it
                    )
                }
            } else {
                // unregisterReceiver throws if the receiver was never registered, so on this path
                // unregister must follow register.
                context!!.unregisterReceiver(networkChangeReceiver)
            }
            // On API 28 and above, when no callback was ever stored, this branch is skipped and
            // the flag keeps its value.
            isRegistered = false
        }
    }

    /**
     * Used only below API 28: the active network's type maps TYPE_WIFI to Wifi and any other type
     * to Cellular, and no active network means offline.
     */
    private val networkChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val connectivityManager =
                context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            if (activeNetwork != null) {
                if (activeNetwork.type == ConnectivityManager.TYPE_WIFI) {
                    result(true, ConnectionType.Wifi)
                } else {
                    result(true, ConnectionType.Cellular)
                }
            } else {
                result(false, null)
            }
        }
    }

    /**
     * Keeps the registered callback so unregister can hand the same instance back to
     * ConnectivityManager.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    fun hasNetwork(): Boolean {
        val connectivityManager =
            context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        // True while connecting as well as when connected; no active network gives false.
        return activeNetwork?.isConnectedOrConnecting == true
    }

    companion object {
        /**
         * One flag for the whole process, not per monitor instance.
         */
        var isRegistered = false
    }
}
