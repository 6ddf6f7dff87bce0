/*
 * Creating an instance stores the given activity in the shared companion context, replacing any
 * earlier one.
 */
package com.ralnerel.betwayandroidapps.utils

import androidx.fragment.app.FragmentActivity

class GetContext(appContext: FragmentActivity) {
    init {
        context = appContext
    }
    companion object {
        var context: FragmentActivity? = null
    }
}
