package com.zendemex.photoassistant.base

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest

interface IneternetListening {

    /**
     * Calls callback each time a network is lost, for as long as the process lives.
     */
    fun startChecking(context: Context, callback: () -> Unit) {
        val manager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // An empty request matches every network, so losing any one network fires callback, even
        // while another stays up.
        manager.registerNetworkCallback(NetworkRequest.Builder().build(),
            object : ConnectivityManager.NetworkCallback() {
                override fun onLost(network: Network) {
                    // This runs on a framework thread, not the main thread.
                    callback()
                }
            })
    }
}
