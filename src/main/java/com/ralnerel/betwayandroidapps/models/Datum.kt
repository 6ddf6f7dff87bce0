/*
 * One country entry with its name, colour, APKs and websites.
 */
package com.ralnerel.betwayandroidapps.models

data class Datum(
    val countryName: String,
    val colour: String,
    val apks: Apks,
    val websites: Websites
)
