package com.zendemex.photoassistant.base

import android.content.Context
import android.net.ConnectivityManager

/**
 * For activities: access means the device has a connected network.
 */
interface AccessChecking {

    fun haveAccess(): Boolean {
        // The cast throws unless the implementing class is a Context, such as an activity.
        val manager =
            (this as Context).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network gives null, which counts as no access.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
