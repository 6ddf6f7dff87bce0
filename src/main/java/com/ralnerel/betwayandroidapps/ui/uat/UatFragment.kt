/*
 * Shows the UAT product list the same way the production screen does, but passes ProductType.Uat.
 * After inflating the binding, every emission of MainActivity.openRow while the view exists
 * creates a new ProductListAdapter, binds it and submits a new mutable copy of Data.productList's
 * items. _binding is cleared in onDestroyView, so binding may only be read between onCreateView
 * and onDestroyView.
 */
package com.ralnerel.betwayandroidapps.ui.uat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ralnerel.betwayandroidapps.MainActivity
import com.ralnerel.betwayandroidapps.databinding.FragmentUatBinding
import com.ralnerel.betwayandroidapps.ui.adapters.ProductListAdapter
import com.ralnerel.betwayandroidapps.ui.adapters.ProductType
import com.ralnerel.betwayandroidapps.utils.Data

class UatFragment : Fragment() {

    private lateinit var uatViewModel: UatViewModel

    private var _binding: FragmentUatBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        uatViewModel =
            ViewModelProvider(this).get(UatViewModel::class.java)

        _binding = FragmentUatBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // A null openRow means nothing is observed and no adapter is ever set.
        MainActivity.openRow?.observe(viewLifecycleOwner) {
            val adapter = ProductListAdapter(it, ProductType.Uat)
            binding.adapter = adapter
            // Throws if Data.productList is still null when openRow emits.
            adapter.submitList(Data.productList!!.data.toMutableList())
        }
        return root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
