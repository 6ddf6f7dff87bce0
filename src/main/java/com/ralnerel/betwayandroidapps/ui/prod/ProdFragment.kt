/*
 * Shows the production product list. onCreateView inflates the data-bound layout, then each time
 * MainActivity.openRow emits it builds a new ProductListAdapter from that value with
 * ProductType.Prod, binds it and submits a fresh copy of Data.productList's items. The binding
 * lives only from onCreateView to onDestroyView, and observing with viewLifecycleOwner ties the
 * observer to the view's lifecycle rather than the fragment's.
 */
package com.ralnerel.betwayandroidapps.ui.prod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ralnerel.betwayandroidapps.MainActivity
import com.ralnerel.betwayandroidapps.databinding.FragmentProdBinding
import com.ralnerel.betwayandroidapps.ui.adapters.ProductListAdapter
import com.ralnerel.betwayandroidapps.ui.adapters.ProductType
import com.ralnerel.betwayandroidapps.utils.Data

class ProdFragment : Fragment() {

    private lateinit var prodViewModel: ProdViewModel
    private var _binding: FragmentProdBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        prodViewModel =
            ViewModelProvider(this).get(ProdViewModel::class.java)

        _binding = FragmentProdBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // If openRow is null, no observer is added and the list is never bound.
        MainActivity.openRow?.observe(viewLifecycleOwner) {
            val adapter = ProductListAdapter(it, ProductType.Prod)
            binding.adapter = adapter
            // Data.productList must be set before openRow emits, or the !! throws.
            adapter.submitList(Data.productList!!.data.toMutableList())
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
