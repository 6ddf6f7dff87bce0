/*
 * Holds one fixed string in a private MutableLiveData and exposes it as read-only LiveData through
 * text, so observers cannot change it.
 */
package com.ralnerel.betwayandroidapps.ui.prod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ProdViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is notifications Fragment"
    }
    val text: LiveData<String> = _text
}
