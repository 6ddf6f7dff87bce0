package com.ralnerel.betwayandroidapps.ui.adapters

/**
 * Chooses whether ProductListAdapter opens a Datum's development, staging or production website.
 */
enum class ProductType {
    Dev,
    Uat,
    Prod
}
