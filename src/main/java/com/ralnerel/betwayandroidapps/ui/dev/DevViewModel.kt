/*
 * An empty ViewModel with no state, which DevFragment gets through ViewModelProvider.
 */
package com.ralnerel.betwayandroidapps.ui.dev

import androidx.lifecycle.ViewModel

class DevViewModel : ViewModel()
