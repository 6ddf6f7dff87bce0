/*
 * Declares an empty class with no members or behaviour.
 */
package com.ralnerel.betwayandroidapps.models

class DropDownResponseKt
