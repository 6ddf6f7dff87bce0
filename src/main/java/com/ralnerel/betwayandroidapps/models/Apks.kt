/*
 * Groups three build environments, each described by the same Development shape.
 */
package com.ralnerel.betwayandroidapps.models

data class Apks(
    val development: Development,
    val staging: Development,
    val production: Development
)
