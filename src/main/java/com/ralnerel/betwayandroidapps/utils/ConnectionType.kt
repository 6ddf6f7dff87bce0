/*
 * Transport kinds that NetworkMonitorUtil reports through its result callback.
 */
package com.ralnerel.betwayandroidapps.utils

enum class ConnectionType {
    Wifi, Cellular
}
