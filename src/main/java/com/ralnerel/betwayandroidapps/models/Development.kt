/*
 * Describes one APK build, and every field defaults to null.
 */
package com.ralnerel.betwayandroidapps.models

data class Development(
    val apkVersion: String? = null,
    val apkUrl: String? = null,
    val apkReleaseDate: String? = null,
    val apkBugList: String? = null
)
