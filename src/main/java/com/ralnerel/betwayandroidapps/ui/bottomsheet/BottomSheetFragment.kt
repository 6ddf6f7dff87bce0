/*
 * Shows a bottom sheet that lists drop-down choices under a title and writes the chosen value back
 * into the view the sheet was opened for. setupDialog inflates the layout, fills in the title and
 * hands the list to DropDownListAdapter with this fragment as its click listener. onItemClick then
 * updates the target view and closes the sheet.
 */
package com.ralnerel.betwayandroidapps.ui.bottomsheet

import android.annotation.SuppressLint
import android.app.Dialog
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.ralnerel.betwayandroidapps.R
import com.ralnerel.betwayandroidapps.models.DropDownElement
import com.ralnerel.betwayandroidapps.ui.adapters.DropDownListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The title, items and target view live only in constructor fields, not in fragment arguments.
 * Each has a default, so the system can make the sheet anew (on rotation, say); that sheet is empty.
 */
class BottomSheetFragment(
    private val headerTitle: String = "",
    private val dropDownList: ArrayList<DropDownElement> = ArrayList(),
    private val dropDownText: View? = null
) : BottomSheetDialogFragment(), DropDownListAdapter.ItemClickListener {

    companion object {
        const val TAG = "BottomSheetDialogFragment"
    }

    @SuppressLint("InflateParams")
    override fun setupDialog(dialog: Dialog, style: Int) {
        // The view is inflated with no parent, which is why InflateParams is suppressed;
        // setContentView gives it its layout params.
        val contentView = View.inflate(context, R.layout.dialog_bottom_sheet, null)
        dialog.setContentView(contentView)

        contentView.findViewById<AppCompatTextView>(R.id.dropDownTitle).text = headerTitle

        contentView.findViewById<AppCompatImageView>(R.id.dropDownClose).setOnClickListener {
            dismissAllowingStateLoss()
        }

        val dropDownItems = contentView.findViewById<RecyclerView>(R.id.dropDownItems)
        val adapter = DropDownListAdapter(this).apply {
            // toMutableList gives the adapter a new list, so the adapter does not hold the
            // constructor's list itself.
            submitList(dropDownList.toMutableList())
        }
        dropDownItems.adapter = adapter
    }

    override fun onItemClick(selectedItem: DropDownElement) {
        // Only AppCompatEditText and AppCompatTextView targets are written to; a null or other
        // view is left unchanged, but the sheet is still dismissed.
        when (dropDownText) {
            is AppCompatEditText -> {
                dropDownText.run {
                    setText(selectedItem.dropDownValue)
                    setSingleLine()
                    ellipsize = TextUtils.TruncateAt.END
                    // Clearing keyListener stops typing into the field, so it can only show picked
                    // values; single line with an end ellipsis trims long values.
                    keyListener = null
                }
            }
            is AppCompatTextView -> {
                dropDownText.text = selectedItem.dropDownValue
            }
        }
        dismissAllowingStateLoss()
    }
}
