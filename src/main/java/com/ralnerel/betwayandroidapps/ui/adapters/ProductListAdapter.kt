/*
 * Lists Datum products as expandable RecyclerView rows, each with a country flag; an expanded row
 * offers opening a website, opening BugReportDialog or a placeholder toast. The expanded row index
 * is kept in companion state, which every adapter instance shares, and each construction seeds it
 * from openRow. A tap on a row's options button rewrites that index and asks for the old and new
 * rows to be rebound. onBindViewHolder then styles each row from the index, and productType picks
 * which of the Datum's three URLs loadWeb receives.
 */
package com.ralnerel.betwayandroidapps.ui.adapters

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.ralnerel.betwayandroidapps.R
import com.ralnerel.betwayandroidapps.databinding.RecyclerProductListBinding
import com.ralnerel.betwayandroidapps.models.Datum
import com.ralnerel.betwayandroidapps.ui.dialogs.BugReportDialog
import com.ralnerel.betwayandroidapps.utils.GetContext

class ProductListAdapter(
    openRow: Int? = null, private val productType: ProductType,
) :
    ListAdapter<Datum, ProductListAdapter.ProductListHolder>(Companion) {

    /**
     * Each construction overwrites the shared index, which drops any row an earlier adapter left
     * open. While it is null, binding leaves each button's selected state as it was.
     */
    init {
        oldActivePosition = openRow
    }

    /**
     * Identity decides item sameness, so equal but separate Datum copies in a new list are rebound
     * rather than kept.
     */
    companion object : DiffUtil.ItemCallback<Datum>() {
        override fun areContentsTheSame(oldItem: Datum, newItem: Datum): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: Datum, newItem: Datum): Boolean {
            return oldItem === newItem
        }

        /**
         * Index of the expanded row, or -1 after the open row was closed by a second tap.
         */
        var oldActivePosition: Int? = null

        fun loadWeb(url: String) {
            // The literal "null" counts as missing because callers pass toString() results, and
            // Kotlin's toString() on a null reference yields "null".
            if (url.isEmpty() || url == "null") {
                Toast.makeText(GetContext.context, "Unavailable", Toast.LENGTH_LONG).show()
            } else {
                // ACTION_VIEW with the parsed URL lets the system pick an app that handles that
                // address.
                val browser = Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        url
                    )
                )
                GetContext.context?.startActivity(browser)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductListHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RecyclerProductListBinding.inflate(inflater, parent, false)
        return ProductListHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductListHolder, position: Int) {
        val item = getItem(position)
        holder.binding.setProducts(item)
        holder.binding.executePendingBindings()

        // Example: countryName "South Africa" gives "ic_flag_of_south_africa".
        val imageResourceName = "ic_flag_of_${item.countryName.lowercase().replace(" ", "_")}"
        val resourceId = GetContext.context?.resources?.getIdentifier(imageResourceName, "drawable",
            GetContext.context?.packageName
        )
        // getIdentifier returns 0 when no drawable has that name, so an unknown country shows the
        // fallback flag.
        if (resourceId != 0) {
            holder.binding.listCountry.setImageResource(resourceId!!)
        } else {
            holder.binding.listCountry.setImageResource(R.drawable.ic_flag_of_ghana)
        }

        if (oldActivePosition != null) {
            // A row is expanded exactly when its position equals the shared index, and -1 matches
            // no row.
            holder.binding.openOptions.isSelected = oldActivePosition == position
        }

        // Example: with row 2 open, tapping row 5 rebinds row 2 collapsed, sets the index to 5 and
        // rebinds row 5 expanded. Tapping row 5 again takes the else branch, sets the index to -1
        // and collapses it.
        holder.binding.openOptions.setOnClickListener {

            if (oldActivePosition == null) {
                // On a first tap with no index yet, this row is the one refreshed as the old row.
                oldActivePosition = position
            }

            if (!holder.binding.openOptions.isSelected) {
                notifyItemChanged(oldActivePosition!!)
                oldActivePosition = position
                notifyItemChanged(position)
            } else {
                notifyItemChanged(oldActivePosition!!)
                oldActivePosition = -1
                notifyItemChanged(-1)
            }
        }

        // open the current activated entry
        if (holder.binding.openOptions.isSelected) {
            // This styling reads the isSelected value set above, so it has to run after that
            // check.
            holder.binding.detailsContainer.visibility = View.VISIBLE

            holder.binding.openOptions.apply {
                setBackgroundResource(R.drawable.button_primary_selected)
                setTextColor(
                    ContextCompat.getColor(
                        GetContext.context!!,
                        R.color.colorWhite
                    )
                )
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_settings_selected, 0)
            }
            holder.binding.arrowMe.setImageResource(R.drawable.clip_background_selected)
            holder.binding.listCountryImage.setCardBackgroundColor(Color.parseColor("#333333"))
        } else {
            holder.binding.detailsContainer.visibility = View.GONE

            holder.binding.openOptions.apply {
                setBackgroundResource(R.drawable.button_primary_app)
                setTextColor(
                    ContextCompat.getColor(
                        GetContext.context!!,
                        R.color.colorPrimaryGrey
                    )
                )
                setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_settings,0)
            }
            holder.binding.arrowMe.setImageResource(R.drawable.clip_background)
            holder.binding.listCountryImage.setCardBackgroundColor(Color.parseColor("#ffffff"))
        }

        holder.binding.viewWeb.setOnClickListener {
            // Dev, Uat and Prod map to the development, staging and production URL of the row's
            // Datum.
            when (productType) {
                ProductType.Dev -> {
                    loadWeb(getItem(position).websites.development.toString())
                }
                ProductType.Uat -> {
                    loadWeb(getItem(position).websites.staging.toString())
                }
                ProductType.Prod -> {
                    loadWeb(getItem(position).websites.production.toString())
                }
            }
        }

        holder.binding.downloadAndroid.setOnClickListener {
            // The dialog gets the same productType and this row's Datum; show() takes
            // supportFragmentManager from GetContext.context.
            val downloadDialog = BugReportDialog.newInstance(productType,getItem(position))

            downloadDialog.show(GetContext.context!!.supportFragmentManager, "BugReportDialog")
        }


        holder.binding.contactDeveloper.setOnClickListener {
            // Placeholder action that only shows a toast.
            Toast.makeText(GetContext.context, "Coming Soon", Toast.LENGTH_LONG).show()
        }
    }

    class ProductListHolder(val binding: RecyclerProductListBinding) :
        RecyclerView.ViewHolder(binding.root) {}

}
