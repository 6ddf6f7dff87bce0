/*
 * Holds string keys shared across the app: the SharedPreferences file name, a broadcast action and
 * intent extra names.
 */
package com.ralnerel.betwayandroidapps.objects

object Config {
    const val SHARED_PREF = "ah_firebase"

    //intents
    const val REGISTRATION_COMPLETE = "registrationComplete"
    const val EXTRA_PUSH_NOTIFICATION_URL = "pushUrl"
    const val EXTRA_PUSH_NOTIFICATION = "fromPushNotification"
}
