/*
 * Receives Firebase Cloud Messaging callbacks and hands them to PushHandle. An incoming message is
 * handled only when toPushRemoteMessage converts it to a non-null value. A new non-empty token is
 * saved to preferences and then announced through a local broadcast with action
 * Config.REGISTRATION_COMPLETE and the token in the "token" extra.
 */
package com.ralnerel.betwayandroidapps.pushservice

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ralnerel.betwayandroidapps.models.toPushRemoteMessage
import com.ralnerel.betwayandroidapps.objects.Config
import com.ralnerel.betwayandroidapps.utils.GetContext
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.toPushRemoteMessage() != null) {
            PushHandle().handlePushMessage(remoteMessage.toPushRemoteMessage()!!)
        }
    }

    override fun onNewToken(token: String) {
        // With no context set, the token is neither stored nor broadcast by this callback.
        if (token.isNotEmpty() && GetContext.context != null) {
            // The token is stored and broadcast whether the app is in the foreground or the
            // background.
            PushHandle().storeRegIdInPref(token)
            val registrationComplete = Intent(Config.REGISTRATION_COMPLETE)
            registrationComplete.putExtra("token", token)
            LocalBroadcastManager.getInstance(GetContext.context!!).sendBroadcast(registrationComplete)
        }

    }

}
