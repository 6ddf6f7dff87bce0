package com.ralnerel.betwayandroidapps.network

sealed class ApiRoute {

    object GetData : ApiRoute()

    fun getHeaders(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Accept"] = "application/json"
        headers["Content-Type"] = "application/json"

        /**
         * Exhaustive over the sealed class, so a new route needs its own branch here.
         */
        return when (this) {
            is GetData -> {
                headers
            }
        }
    }

    /**
     * Every route shares this base URL; the system property "api.base.url" overrides it.
     */
    fun getBaseUrl(): String {
        return System.getProperty("api.base.url", "https://cdn.app-host.example/app/qa/")
    }
}
