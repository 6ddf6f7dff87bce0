/*
 * Handles push registration and in-app display. storeRegIdInPref saves the token under "regId" in
 * the Config.SHARED_PREF preferences. handlePushMessage reads the optional "openrow" and
 * "navigate" data keys and passes them, with the notification, to handleDataMessage. That method
 * shows a PushNotificationDialog only while the app is in the foreground. Every step relies on
 * GetContext.context, which is used here as an activity through isFinishing and
 * supportFragmentManager.
 */
package com.ralnerel.betwayandroidapps.pushservice

import com.ralnerel.betwayandroidapps.models.MyRemoteMessage
import com.ralnerel.betwayandroidapps.models.PushNotification
import com.ralnerel.betwayandroidapps.objects.Config
import com.ralnerel.betwayandroidapps.ui.dialogs.PushNotificationDialog
import com.ralnerel.betwayandroidapps.utils.GetContext
import com.ralnerel.betwayandroidapps.utils.IsAppInBackground
import com.google.firebase.messaging.FirebaseMessaging

class PushHandle {

    fun init() {
        // Lets the Firebase SDK create a registration token on its own, which then arrives through
        // onNewToken.
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
    }

    fun storeRegIdInPref(token: String) {
        if (GetContext.context == null || token.isEmpty()) return
        // Mode 0 is Context.MODE_PRIVATE. apply writes to disk asynchronously.
        if (GetContext.context!!.getSharedPreferences(Config.SHARED_PREF, 0) != null) {
            val pref = GetContext.context!!.getSharedPreferences(Config.SHARED_PREF, 0)
            val editor = pref.edit()
            editor.putString("regId", token)
            // Commit changes
            editor.apply()
        }
    }

    fun handlePushMessage(remoteMessage: MyRemoteMessage) {
        try {
            if (remoteMessage.notification != null) {
                // With an empty data map, openRow stays 0 and navigate stays empty. With data such
                // as {"openrow":"3"}, openRow becomes 3 and a missing navigate gives "dev". A
                // non-numeric openrow throws NumberFormatException, which the catch below absorbs,
                // so no dialog appears.
                var openRow: Int? = 0
                var navigate = ""
                if (remoteMessage.data.isNotEmpty()) {
                    openRow = if (remoteMessage.data.containsKey("openrow"))
                        remoteMessage.data["openrow"]!!.toInt()
                    else null
                    navigate = if (remoteMessage.data.containsKey("navigate"))
                        remoteMessage.data["navigate"].toString()
                    else "dev"
                }
                handleDataMessage(remoteMessage.notification!!, openRow, navigate)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun handleDataMessage(
        notificationMessage: PushNotification,
        openRow: Int? = 0,
        navigate: String
    ) {
        try {
            val title = notificationMessage.title
            val body = notificationMessage.body
            val imageUrl = notificationMessage.imageUrl?.toString()

            // A null context throws here and is caught below. A message received in the background
            // produces no dialog.
            if (!IsAppInBackground().isAppIsInBackground(GetContext.context!!)) {
                inAppPushNotificationDialog(title, body, imageUrl, openRow, navigate)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This public entry has no try/catch of its own, so a caller must make sure GetContext.context
     * is set first.
     */
    fun inAppPushNotificationDialog(
        title: String?,
        body: String?,
        imageUrl: String? = null,
        openRow: Int? = null,
        navigate: String
    ) {
        // A context that is finishing or destroyed gets no dialog.
        if (GetContext.context!!.isFinishing || GetContext.context!!.isDestroyed) return

        if (!IsAppInBackground().isAppIsInBackground(GetContext.context!!)) {
            // Null strings become empty, so the dialog always gets a non-null title, image URL and
            // body.
            PushNotificationDialog.newInstance(
                title.orEmpty(),
                imageUrl.orEmpty(),
                body.orEmpty(),
                openRow,
                navigate
            )
                .show(GetContext.context?.supportFragmentManager!!, PushNotificationDialog.TAG)
        }
    }
}
