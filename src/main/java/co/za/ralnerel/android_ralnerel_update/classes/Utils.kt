/*
 * Reports whether the context holds all of the given permissions; with no permissions passed,
 * all() returns true.
 */
package co.za.ralnerel.android_ralnerel_update.classes

import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat

class Utils {
    companion object{
        fun hasPermissions(context: Context, vararg permissions: String): Boolean = permissions.all {
            ActivityCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
