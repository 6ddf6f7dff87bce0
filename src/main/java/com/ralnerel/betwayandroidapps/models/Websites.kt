package com.ralnerel.betwayandroidapps.models

/**
 * One website address per environment; a missing one is null.
 */
data class Websites(
    val development: String? = null,
    val staging: String? = null,
    val production: String? = null
)
