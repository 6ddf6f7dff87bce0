/*
 * Pairs a title with a description for a bug report.
 */
package com.ralnerel.betwayandroidapps.models

data class BugRequest (val title: String, val description: String){}
