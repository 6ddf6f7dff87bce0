/*
 * Decides whether the app is in the background by scanning the running processes for one at
 * foreground importance whose package list contains this app's package. Finding such a process
 * gives false; otherwise the result is true.
 */
package com.ralnerel.betwayandroidapps.utils

import android.app.ActivityManager
import android.content.Context

class IsAppInBackground {
    fun isAppIsInBackground(context: Context): Boolean {
        var isInBackground = true
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningProcesses = am.runningAppProcesses
        // A null or empty list, or a match only at a lower importance, leaves the result true.
        if (runningProcesses != null && runningProcesses.isNotEmpty()) {
            for (processInfo in runningProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (activeProcess in processInfo.pkgList) {
                        if (activeProcess == context.packageName) {
                            isInBackground = false
                        }
                    }
                }
            }
        }
        return isInBackground
    }
}
