/*
 * Shows the product list in the Dev layout and builds it again each time MainActivity.openRow
 * emits. The binding exists only between onCreateView and onDestroyView.
 */
package com.ralnerel.betwayandroidapps.ui.dev

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ralnerel.betwayandroidapps.MainActivity
import com.ralnerel.betwayandroidapps.databinding.FragmentDevBinding
import com.ralnerel.betwayandroidapps.ui.adapters.ProductListAdapter
import com.ralnerel.betwayandroidapps.ui.adapters.ProductType
import com.ralnerel.betwayandroidapps.utils.Data

class DevFragment : Fragment() {

    private lateinit var devViewModel: DevViewModel
    private var _binding: FragmentDevBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, because _binding is null
     * there.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        devViewModel = ViewModelProvider(this).get(DevViewModel::class.java)

        _binding = FragmentDevBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // If openRow is null, no observer is added and the list is never filled. Each emitted
        // value builds a new Dev adapter and submits a copy of Data.productList's data.
        MainActivity.openRow?.observe(viewLifecycleOwner) {
            val productListAdapter = ProductListAdapter(it, ProductType.Dev)
            binding.adapter = productListAdapter
            productListAdapter.submitList(Data.productList!!.data.toMutableList())
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep them after its view is
        // destroyed.
        _binding = null
    }
}
