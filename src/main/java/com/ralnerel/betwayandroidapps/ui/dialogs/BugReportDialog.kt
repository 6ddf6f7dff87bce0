/*
 * Shows, in a dialog, one country's build for a chosen tab and lets the user pick a known bug or
 * download that build. newInstance stores the tab's ProductType name and the Datum, as JSON, in
 * the arguments. onViewCreated reads both back and picks the development, staging or production
 * build. It then fills the country, version and release date, and wires the bug field and the
 * download button.
 */
package com.ralnerel.betwayandroidapps.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import com.ralnerel.betwayandroidapps.R
import com.ralnerel.betwayandroidapps.models.Datum
import com.ralnerel.betwayandroidapps.models.DropDownElement
import com.ralnerel.betwayandroidapps.ui.adapters.ProductListAdapter
import com.ralnerel.betwayandroidapps.ui.adapters.ProductType
import com.ralnerel.betwayandroidapps.ui.bottomsheet.BottomSheetFragment

class BugReportDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_bug_report, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads back the JSON that newInstance stored, so the dialog must be created through
        // newInstance to have arguments to read.
        val datum = Gson().fromJson(arguments?.getString(DATUM), Datum::class.java)
        // Each tab shows the build of its own environment.
        val build = when (ProductType.valueOf(arguments?.getString(PRODUCT_TYPE).toString())) {
            ProductType.Dev -> datum.apks.development
            ProductType.Uat -> datum.apks.staging
            ProductType.Prod -> datum.apks.production
        }
        view.findViewById<AppCompatTextView>(R.id.bugCountry).text = datum.countryName
        view.findViewById<AppCompatTextView>(R.id.bugVersion).text = build.apkVersion
        view.findViewById<AppCompatTextView>(R.id.bugReleaseDate).text = build.apkReleaseDate

        val bugList = view.findViewById<AppCompatEditText>(R.id.bugList)
        bugList.setOnClickListener {
            // One entry per line of the build's known bugs; the chosen one fills the field.
            val bugs = build.apkBugList.orEmpty().lines().filter { it.isNotBlank() }
                .mapIndexed { index, bug -> DropDownElement(index.toString(), bug) }
            // For bug text of two lines ending in a newline, the blank last line is filtered out,
            // leaving entries with ids 0 and 1; the field is passed in so the sheet can write the
            // chosen bug into it.
            BottomSheetFragment(getString(R.string.known_bugs), ArrayList(bugs), bugList)
                .show(childFragmentManager, BottomSheetFragment.TAG)
        }
        // The download goes through the adapter's shared loadWeb with the chosen build's address.
        view.findViewById<AppCompatButton>(R.id.bugDownload).setOnClickListener {
            ProductListAdapter.loadWeb(build.apkUrl.toString())
        }
    }

    companion object {
        private const val PRODUCT_TYPE = "PRODUCT_TYPE"
        private const val DATUM = "DATUM"

        /**
         * The tab is stored by its enum name, which ProductType.valueOf in onViewCreated turns
         * back into the same constant.
         */
        fun newInstance(productType: ProductType, datum: Datum): BugReportDialog {
            val bundle = Bundle()
            bundle.putString(PRODUCT_TYPE, productType.name)
            // Datum is not Parcelable, so it travels as JSON.
            bundle.putString(DATUM, Gson().toJson(datum))
            val fragment = BugReportDialog()
            fragment.arguments = bundle
            return fragment
        }
    }
}
