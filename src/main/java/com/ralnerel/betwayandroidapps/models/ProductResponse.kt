/*
 * Holds a single list of Datum entries as the whole response payload.
 */
package com.ralnerel.betwayandroidapps.models

data class ProductResponse(
    val data: List<Datum>
)
