/*
 * Shows DropDownElement values in a RecyclerView and passes taps back through ItemClickListener. A
 * list given to ListAdapter is compared by the companion diff callback. onCreateViewHolder
 * inflates one RecyclerDropDownBinding per row, and onBindViewHolder fills that row and wires its
 * click to the listener.
 */
package com.ralnerel.betwayandroidapps.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.ralnerel.betwayandroidapps.databinding.RecyclerDropDownBinding
import com.ralnerel.betwayandroidapps.models.DropDownElement

class DropDownListAdapter(private val listener: ItemClickListener) :
    ListAdapter<DropDownElement, DropDownListAdapter.DropDownViewHolder>(Companion) {


    /**
     * Two items count as the same only when they are the same object. An equal but separate copy
     * in a new list is treated as removed and inserted, so its row is rebound instead of kept.
     */
    companion object : DiffUtil.ItemCallback<DropDownElement>() {
        override fun areContentsTheSame(
            oldItem: DropDownElement,
            newItem: DropDownElement
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: DropDownElement,
            newItem: DropDownElement
        ): Boolean {
            return oldItem === newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DropDownViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RecyclerDropDownBinding.inflate(inflater, parent, false)
        return DropDownViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DropDownViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.setValues(item)
        holder.binding.executePendingBindings()

        // The lambda captures the element bound here, so a tap reports the element the row showed
        // when it was last bound.
        holder.binding.dropDownItem.setOnClickListener {
            listener.onItemClick(item)
        }
    }

    interface ItemClickListener {
        fun onItemClick(selectedItem: DropDownElement)
    }


    class DropDownViewHolder(val binding: RecyclerDropDownBinding) : RecyclerView.ViewHolder(binding.root)
}
