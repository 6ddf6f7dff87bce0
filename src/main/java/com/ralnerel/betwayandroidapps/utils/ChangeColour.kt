/*
 * Recolours the first state of a StateListDrawable, which must be a GradientDrawable: either a 2
 * px stroke or the solid fill, depending on forStroke, using a colour string parsed by
 * Color.parseColor.
 */
package com.ralnerel.betwayandroidapps.utils

import android.graphics.Color
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

class ChangeColour {
    fun changeSolidOrStroke(stateListDrawable: StateListDrawable, color: String, forStroke: Boolean){
        // An empty string or the literal text "null" falls back to the default colour; any other
        // unparseable string makes parseColor throw.
        val colour = if (color.isEmpty() || color == "null") "#439539" else color
        val drawableContainerState: DrawableContainer.DrawableContainerState =
            stateListDrawable.constantState as DrawableContainer.DrawableContainerState
        val drawable = drawableContainerState.children[0]
        drawable as GradientDrawable
        if (forStroke) {
            drawable.setStroke(2, Color.parseColor(colour))
        } else {
            drawable.setColor(Color.parseColor(colour))
        }
    }
}
