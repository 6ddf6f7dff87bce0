package co.za.ralnerel.android_ralnerel_update.apiclasses

/**
 * The version document: where the latest APK is, its file name, its version code as text and
 * whether the update is forced.
 */
data class VersionResponse(
    val appUrl: String? = null,
    val appIdentifier: String? = null,
    val appVersion: String? = null,
    val forceUpdate: Boolean? = null
)
