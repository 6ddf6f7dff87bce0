package com.ralnerel.betwayandroidapps.ui.uat

import androidx.lifecycle.ViewModel

/**
 * Empty ViewModel that UatFragment obtains through ViewModelProvider; it holds no state.
 */
class UatViewModel : ViewModel() {

}
