/*
 * Drives the push-notification service and the main screen together under Robolectric, checking
 * what a received message, a launch intent and a new token do to the app. Each test starts
 * MainActivity, then calls MyFirebaseMessagingService directly with a RemoteMessage built from a
 * bundle. Since the service hands its work to the main looper, the helpers idle that looper before
 * looking for the dialog. toBackground changes the shadow ActivityManager's process list, so every
 * service call after it runs as if the app were not in front.
 */
package com.ralnerel.betwayandroidapps

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController
import com.google.firebase.messaging.RemoteMessage
import com.squareup.picasso.PicassoProvider
import com.ralnerel.betwayandroidapps.databinding.DialogNotificationBinding
import com.ralnerel.betwayandroidapps.objects.Config
import com.ralnerel.betwayandroidapps.pushservice.MyFirebaseMessagingService
import androidx.databinding.DataBindingUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * An android.resource URI for a drawable in the app's own package, so the dialog's image can
     * load from the APK without any network.
     */
    private val flag = "android.resource://com.ralnerel.betwayandroidapps/drawable/ic_flag_of_ghana"

    /** A device creates the manifest's providers at start; Robolectric only when asked. */
    @Before
    fun startPicasso() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /**
     * Builds and creates a fresh service for each call, so no state carries over between messages.
     */
    private fun service() = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

    /**
     * The "gcm.n.e" flag set to "1" is what makes Firebase read the gcm.n.* keys as a
     * notification; other keys, such as "navigate" and "openrow", stay plain data.
     */
    private fun message(vararg values: Pair<String, String>) = RemoteMessage(Bundle().apply {
        putString("gcm.n.e", "1")
        values.forEach { (key, value) -> putString(key, value) }
    })

    /**
     * Idles first so that a dialog shown through a posted task is attached. Returns null when no
     * dialog is there or it has no view yet.
     */
    private fun MainActivity.pushDialog(): DialogNotificationBinding? {
        idle()
        val dialog = supportFragmentManager.findFragmentByTag("PushNotificationDialog") as DialogFragment?
        return dialog?.view?.let { DataBindingUtil.getBinding(it) }
    }

    /**
     * The cast is non-null, so this throws if no dialog is showing; call it only after pushDialog
     * has found one.
     */
    private fun MainActivity.closePushDialog() =
        (supportFragmentManager.findFragmentByTag("PushNotificationDialog") as DialogFragment).dismiss()

    /**
     * Reports the app's only process as cached, which the service reads as the app being in the
     * background. The list replaces whatever the shadow held before, so it lasts for the rest of
     * the test.
     */
    private fun toBackground() {
        val activityManager = RuntimeEnvironment.getApplication().getSystemService(ActivityManager::class.java)
        shadowOf(activityManager).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
            pkgList = arrayOf(RuntimeEnvironment.getApplication().packageName)
        }))
    }

    @Test
    fun messageShowsTheDialogInTheForegroundOnly() {
        val main = startMain()
        service().onMessageReceived(message("gcm.n.title" to "New build", "gcm.n.body" to "UAT 2.3.1 is out", "gcm.n.image" to flag))
        val dialog = main.pushDialog()!!
        assertEquals("New build", dialog.notificationTitle.text.toString())
        assertEquals("UAT 2.3.1 is out", dialog.notificationBody.text.toString())
        assertEquals(View.VISIBLE, dialog.notificationImage.visibility)
        main.closePushDialog()

        // Without "gcm.n.image" the dialog still shows, but with its image view hidden.
        service().onMessageReceived(message("gcm.n.title" to "No image", "gcm.n.body" to "Body"))
        assertEquals(View.GONE, main.pushDialog()!!.notificationImage.visibility)
        main.closePushDialog()

        // A title with no body shows no dialog at all.
        service().onMessageReceived(message("gcm.n.title" to "Only a title"))
        assertNull(main.pushDialog())

        toBackground()
        service().onMessageReceived(message("gcm.n.title" to "Hidden", "gcm.n.body" to "Body"))
        assertNull(main.pushDialog())
    }

    @Test
    fun openLinkMovesToTheTabAndOpensTheRow() {
        val main = startMain()
        // "navigate" names the tab and "openrow" names the row, counted from 0.
        service().onMessageReceived(message("gcm.n.title" to "T", "gcm.n.body" to "B", "navigate" to "uat", "openrow" to "1"))
        main.pushDialog()!!.notificationOpenLink.performClick()
        // Read after the click, so the list is the UAT tab's list and not the one shown at start.
        val list = main.shownList()
        assertEquals(R.id.navigation_uat, main.findNavController(R.id.nav_host_fragment_activity_main).currentDestination!!.id)
        assertEquals(View.VISIBLE, list.row(1).detailsContainer.visibility)
        assertEquals(View.GONE, list.row(0).detailsContainer.visibility)
        assertNull(main.pushDialog())
    }

    @Test
    fun launchExtrasOpenTheTabRowAndDialog() {
        // At launch the extras use "title" and "description" in place of the gcm.n.* keys, but
        // "navigate" and "openrow" keep the same names.
        val extras = Intent().putExtra("title", "Prod release").putExtra("description", "Prod 2.3.0")
            .putExtra("openrow", "2").putExtra("navigate", "prod")
        val main = startMain(extras)
        assertEquals(R.id.navigation_prod, main.findNavController(R.id.nav_host_fragment_activity_main).currentDestination!!.id)
        assertEquals(View.VISIBLE, main.shownList().row(2).detailsContainer.visibility)
        assertEquals("Prod release", main.pushDialog()!!.notificationTitle.text.toString())

        // Without "navigate" or "openrow" the dialog still shows, on the default tab.
        val withoutRow = startMain(Intent().putExtra("title", "No row").putExtra("description", "Body"))
        assertEquals("No row", withoutRow.pushDialog()!!.notificationTitle.text.toString())
    }

    @Test
    fun newTokenIsStoredAndBroadcast() {
        startMain()
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences(Config.SHARED_PREF, 0)
        val received = mutableListOf<String?>()
        // Registered after startMain and before either token, so the list holds only these two
        // broadcasts, in the order they were sent.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received.add(intent.getStringExtra("token"))
            }
        }, IntentFilter(Config.REGISTRATION_COMPLETE))

        service().onNewToken("foreground-token")
        idle()
        assertEquals("foreground-token", prefs.getString("regId", null))

        toBackground()
        service().onNewToken("background-token")
        idle()
        assertEquals("background-token", prefs.getString("regId", null))
        // The token is stored and broadcast in the background too, not only in the foreground.
        assertEquals(listOf("foreground-token", "background-token"), received)
    }
}
