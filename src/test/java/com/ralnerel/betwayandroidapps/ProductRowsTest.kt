/*
 * Runs MainActivity under Robolectric with a fixed two-country product response and checks the
 * list rows, the build dialog and the known-bug picker. The first country has builds and websites
 * for each environment, except that the production website and the production download address are
 * null. Its development bug text has two lines. The second country's entries are all empty. Tests
 * switch tabs by setting the bottom navigation's selected item, click views in row 0, and read the
 * started intents, toasts and fragments through Robolectric shadows.
 */
package com.ralnerel.betwayandroidapps

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.ralnerel.betwayandroidapps.models.Apks
import com.ralnerel.betwayandroidapps.models.Datum
import com.ralnerel.betwayandroidapps.models.Development
import com.ralnerel.betwayandroidapps.models.ProductResponse
import com.ralnerel.betwayandroidapps.models.Websites
import com.ralnerel.betwayandroidapps.ui.bottomsheet.BottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProductRowsTest {
    /**
     * Every tab check below reads row 0; its missing production website and download address are
     * the cases the tests expect to end in an "Unavailable" toast rather than a started activity.
     */
    private val products = ProductResponse(listOf(
        Datum("South Africa", "#007A4D",
            Apks(Development("3.0.0", "https://dl.example/za-dev.apk", "2026-12-01", "Crash on login\nWrong currency\n"),
                Development("2.9.0", "https://dl.example/za-uat.apk", "2026-11-20", "Slow start"),
                Development("2.8.0", null, "2026-11-02")),
            Websites("https://dev.za.example/", "https://uat.za.example/", null)),
        Datum("Kenya", "#000000", Apks(Development(), Development(), Development()), Websites())
    ))

    /**
     * Returns the list shown after the switch, read afresh because each tab's layout has its own
     * RecyclerView.
     */
    private fun MainActivity.openTab(item: Int): RecyclerView {
        findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view).selectedItemId = item
        return shownList()
    }

    /**
     * Robolectric's drawable shadow records the resource id that the image was created from, so
     * flags and arrows are compared as ids.
     */
    private fun ImageView.resId() = shadowOf(drawable).createdFromResId

    @Test
    fun rowsShowFlagsAndOpenOneAtATime() {
        val list = startMain(products = products).shownList()
        assertEquals(R.drawable.ic_flag_of_south_africa, list.row(0).listCountry.resId())
        assertEquals(R.drawable.ic_flag_of_ghana, list.row(1).listCountry.resId())

        // Opening row 0 makes its details visible, selects its toggle and switches its arrow to
        // the selected clip drawable.
        list.row(0).openOptions.performClick(); idle()
        assertEquals(View.VISIBLE, list.row(0).detailsContainer.visibility)
        assertTrue(list.row(0).openOptions.isSelected)
        assertEquals(R.drawable.clip_background_selected, list.row(0).arrowMe.resId())

        // Opening row 1 closes row 0, so only one row is open at a time; a second click on row 1
        // closes that row too.
        list.row(1).openOptions.performClick(); idle()
        assertEquals(View.VISIBLE, list.row(1).detailsContainer.visibility)
        assertEquals(View.GONE, list.row(0).detailsContainer.visibility)
        assertEquals(R.drawable.clip_background, list.row(0).arrowMe.resId())

        list.row(1).openOptions.performClick(); idle()
        assertEquals(View.GONE, list.row(1).detailsContainer.visibility)
        assertFalse(list.row(1).openOptions.isSelected)
    }

    @Test
    fun webButtonOpensTheTabsWebsite() {
        val main = startMain(products = products)
        // Pairs each tab with the website expected for row 0; the production tab is checked
        // separately because its site is null.
        val sites = listOf(R.id.navigation_dev to "https://dev.za.example/", R.id.navigation_uat to "https://uat.za.example/")
        for ((tab, site) in sites) {
            main.openTab(tab).row(0).viewWeb.performClick()
            // nextStartedActivity removes the intent from the shadow's queue, so each loop pass
            // sees only its own click and the later null check sees nothing left over.
            val browser = shadowOf(main).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, browser.action)
            assertEquals(site, browser.dataString)
        }
        main.openTab(R.id.navigation_prod).row(0).viewWeb.performClick()
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals("Unavailable", ShadowToast.getTextOfLatestToast())

        main.shownList().row(0).contactDeveloper.performClick()
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Clicking row 0's Android download shows BugReportDialog under that tag, and the dialog's
     * view is returned for the checks.
     */
    private fun MainActivity.buildDialog(tab: Int): View {
        openTab(tab).row(0).downloadAndroid.performClick(); idle()
        return (supportFragmentManager.findFragmentByTag("BugReportDialog") as DialogFragment).requireView()
    }

    @Test
    fun buildDialogShowsTheTabsBuildAndDownloadsIt() {
        val main = startMain(products = products)
        // On the staging tab, row 0's staging build fills the dialog, and the download button
        // starts a view of that build's address.
        val dialog = main.buildDialog(R.id.navigation_uat)
        assertEquals("South Africa", dialog.findViewById<AppCompatTextView>(R.id.bugCountry).text.toString())
        assertEquals("2.9.0", dialog.findViewById<AppCompatTextView>(R.id.bugVersion).text.toString())
        assertEquals("2026-11-20", dialog.findViewById<AppCompatTextView>(R.id.bugReleaseDate).text.toString())
        dialog.findViewById<AppCompatButton>(R.id.bugDownload).performClick()
        assertEquals("https://dl.example/za-uat.apk", shadowOf(main).nextStartedActivity.dataString)

        // The test expects a build with no address to start no activity and to show the
        // "Unavailable" toast.
        main.buildDialog(R.id.navigation_prod).findViewById<AppCompatButton>(R.id.bugDownload).performClick()
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals("Unavailable", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun bugFieldPicksAKnownBug() {
        val main = startMain(products = products)
        val dialog = main.buildDialog(R.id.navigation_dev)
        val field = dialog.findViewById<AppCompatEditText>(R.id.bugList)
        // Sheets are looked up in the dialog's child fragment manager, because BugReportDialog
        // shows them there.
        val sheets = (main.supportFragmentManager.findFragmentByTag("BugReportDialog") as DialogFragment).childFragmentManager

        field.performClick(); idle()
        var sheet = sheets.findFragmentByTag(BottomSheetFragment.TAG) as BottomSheetFragment
        val items = sheet.dialog!!.findViewById<RecyclerView>(R.id.dropDownItems)
        // Two entries, because the empty line after the last newline is filtered out.
        assertEquals(2, items.adapter!!.itemCount)
        items.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.dropDownItem).performClick(); idle()
        assertEquals("Wrong currency", field.text.toString())
        assertNull(sheets.findFragmentByTag(BottomSheetFragment.TAG))

        field.performClick(); idle()
        sheet = sheets.findFragmentByTag(BottomSheetFragment.TAG) as BottomSheetFragment
        // Closing the sheet without a pick removes it and leaves the earlier choice in the field.
        sheet.dialog!!.findViewById<AppCompatImageView>(R.id.dropDownClose).performClick(); idle()
        assertNull(sheets.findFragmentByTag(BottomSheetFragment.TAG))
        assertEquals("Wrong currency", field.text.toString())

        // Turning the device with the sheet open: the system makes the sheet anew.
        field.performClick(); idle()
        main.recreate(); idle()
    }
}
