/*
 * Covers the update prompt the splash shows when the served version document announces version 2.
 * prompt serves a BPA.json built from its arguments, starts SplashActivity and waits for the
 * prompt dialog. The tests then press its buttons and check, in turn, the download, the install
 * intent and the progress dialog, the move on to MainActivity after a cancel or a failed download,
 * and a forced update hiding cancel.
 */
package com.ralnerel.betwayandroidapps

import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import cdn.CdnServer
import co.za.ralnerel.android_ralnerel_update.R as UpdateR
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    /**
     * 22 characters repeated 5000 times gives a 110,000-byte body.
     */
    private val apk = "a new build of the app".repeat(5000)
    private var server: CdnServer? = null

    @After
    fun stop() {
        server?.close()
    }

    /** Starts the app with a version document announcing version 2; returns the update prompt. */
    private fun prompt(appIdentifier: String = "new.apk", forceUpdate: Boolean = false, appUrl: String = "new.apk"): Pair<SplashActivity, Dialog> {
        // The server's "{base}" swap makes appUrl point back to this same server; appIdentifier is
        // the name the download is saved under. Each call replaces server, so close the old one
        // before calling again.
        server = serve(mapOf(
            "apkData.json" to stubFile("apkData.json"),
            "new.apk" to apk,
            "BPA.json" to """{"appUrl": "{base}$appUrl", "appIdentifier": "$appIdentifier", "appVersion": "2", "forceUpdate": $forceUpdate}"""
        ))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Filters on isShowing so that a dialog left over from an earlier step doesn't count.
        return splash to waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
    }

    @Test
    fun downloadsTheUpdateAndAsksToInstallIt() {
        // No storage permission: Android 11 and later never grant it, and the download needs none.
        val (splash, prompt) = prompt()
        prompt.findViewById<AppCompatButton>(UpdateR.id.downloadLatest).performClick()
        // Taken right after the click, so this is the progress dialog that replaced the prompt.
        val progress = ShadowDialog.getLatestDialog()
        assertFalse(prompt.isShowing)

        val install = waitFor { shadowOf(splash).nextStartedActivity }
        idle()
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content://com.ralnerel.betwayandroidapps.provider/files/Acme_2/new.apk", install.data.toString())
        // The saved file must match the served body byte for byte.
        assertArrayEquals(apk.toByteArray(), File(splash.filesDir, "Acme_2/new.apk").readBytes())
        assertEquals("100%", progress.findViewById<AppCompatTextView>(UpdateR.id.downloadPercent).text.toString())
        // The figure equals 107/1024, which is the 110,000 bytes counted in whole kibibytes and
        // then divided by 1024.
        assertEquals("0.10449219 MB / 0.10449219 MB", progress.findViewById<AppCompatTextView>(UpdateR.id.progressRatio).text.toString())
        assertFalse(progress.isShowing)
    }

    @Test
    fun cancelGoesOnToTheListAndForcedUpdateHidesIt() {
        val (splash, prompt) = prompt()
        val cancel = prompt.findViewById<AppCompatButton>(UpdateR.id.downloadCancel)
        assertEquals(View.VISIBLE, cancel.visibility)
        cancel.performClick()
        assertFalse(prompt.isShowing)
        assertEquals(MainActivity::class.java.name, waitFor { shadowOf(splash).nextStartedActivity }.component!!.className)

        // Frees the first port before prompt starts a second server.
        server!!.close()
        val (_, forced) = prompt(forceUpdate = true)
        assertEquals(View.GONE, forced.findViewById<AppCompatButton>(UpdateR.id.downloadCancel).visibility)
    }

    @Test
    fun aDownloadThatCannotBeSavedOrFetchedGoesOnToTheList() {
        // The first case gives a save name that climbs out of its folder. The second asks for a
        // file the server lacks, which answers 404. Either way the app must move on to the list.
        for ((identifier, url) in listOf("../x.apk" to "new.apk", "new.apk" to "missing.apk")) {
            // On the first pass server is still null, so this does nothing.
            server?.close()
            val (splash, prompt) = prompt(appIdentifier = identifier, appUrl = url)
            prompt.findViewById<AppCompatButton>(UpdateR.id.downloadLatest).performClick()
            val progress = ShadowDialog.getLatestDialog()
            assertEquals(MainActivity::class.java.name, waitFor { shadowOf(splash).nextStartedActivity }.component!!.className)
            assertFalse(progress.isShowing)
        }
        // Checks that the "../" name wrote nothing one level up, in filesDir.
        assertFalse(File(RuntimeEnvironment.getApplication().filesDir, "x.apk").exists())
    }
}
