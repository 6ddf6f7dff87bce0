/*
 * Converts a nullable Firebase RemoteMessage into a MyRemoteMessage data object, copying its
 * notification payload into a PushNotification and its message metadata into the outer class. The
 * extension toPushRemoteMessage is the entry point, and it calls fcmPriorityToPriority to turn the
 * integer priority constants into the Priority enum. Nothing is shared between calls, and no call
 * order is required.
 */
package com.ralnerel.betwayandroidapps.models

import android.content.Intent
import com.google.firebase.messaging.RemoteMessage

fun RemoteMessage?.toPushRemoteMessage(): MyRemoteMessage? {
    // A null receiver yields null, so callers can chain the conversion straight off a nullable
    // message.
    this ?: return null

    // When the message has no notification, every field here becomes null except the four Boolean
    // flags, which fall back to false.
    val pushNotification = PushNotification(
        this.notification?.body,
        this.notification?.bodyLocalizationArgs,
        this.notification?.bodyLocalizationKey,
        this.notification?.channelId,
        this.notification?.clickAction,
        this.notification?.color,
        this.notification?.defaultLightSettings ?: false,
        this.notification?.defaultSound ?: false,
        this.notification?.defaultVibrateSettings ?: false,
        this.notification?.eventTime,
        this.notification?.icon,
        this.notification?.imageUrl,
        this.notification?.lightSettings,
        this.notification?.link,
        this.notification?.localOnly ?: false,
        this.notification?.notificationCount,
        this.notification?.notificationPriority,
        this.notification?.sound,
        this.notification?.sticky ?: false,
        this.notification?.tag,
        this.notification?.ticker,
        this.notification?.title,
        this.notification?.titleLocalizationArgs,
        this.notification?.titleLocalizationKey,
        this.notification?.vibrateTimings,
        this.notification?.visibility,
    )

    return MyRemoteMessage(
        pushNotification,
        this.collapseKey,
        this.data,
        this.from,
        this.messageId,
        this.messageType,
        this.originalPriority.fcmPriorityToPriority(),
        this.priority.fcmPriorityToPriority(),
        this.sentTime,
        this.to,
        this.ttl,
        this.toIntent()
    )
}

/**
 * Only the high and normal FCM constants are recognised; any other integer maps to UNKNOWN instead
 * of failing.
 */
fun Int.fcmPriorityToPriority() = when(this) {
    RemoteMessage.PRIORITY_HIGH -> MyRemoteMessage.Priority.HIGH
    RemoteMessage.PRIORITY_NORMAL -> MyRemoteMessage.Priority.NORMAL
    else -> MyRemoteMessage.Priority.UNKNOWN
}

/**
 * The fields of a RemoteMessage, in the order toPushRemoteMessage passes them.
 */
data class MyRemoteMessage(
    val notification: PushNotification?,
    val collapseKey: String?,
    val data: Map<String, String>,
    val from: String?,
    val messageId: String?,
    val messageType: String?,
    val originalPriority: Priority,
    val priority: Priority,
    val sentTime: Long,
    val to: String?,
    val ttl: Int,
    val intent: Intent
) {
    enum class Priority { HIGH, NORMAL, UNKNOWN }
}
