/*
 * A key and value pair for a drop-down, both defaulting to null.
 */
package com.ralnerel.betwayandroidapps.models

data class DropDownElement (
    val dropDownKey: String? = null,
    val dropDownValue: String? = null
)
