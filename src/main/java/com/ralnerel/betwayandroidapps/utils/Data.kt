/*
 * Process-wide holder for the product response that both fragments read with !!.
 */
package com.ralnerel.betwayandroidapps.utils

import com.ralnerel.betwayandroidapps.models.ProductResponse

class Data {
    companion object {
        var productList: ProductResponse? = null
    }
}
