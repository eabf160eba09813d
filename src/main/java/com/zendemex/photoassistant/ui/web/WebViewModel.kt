package com.zendemex.photoassistant.ui.web

import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import attribution.AttributionService

import com.zendemex.photoassistant.R
import com.zendemex.photoassistant.base.BaseViewModel
import com.zendemex.photoassistant.repository.Repository

import javax.inject.Inject

class WebViewModel @Inject constructor(repository: Repository) : BaseViewModel() {

    val user: LiveData<String> = repository.user
    val conversionData = MutableLiveData<Map<String, String>>()

    fun initWebView(webView: WebView) {
        // Pages that need scripts or DOM storage would not work with either setting off.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Links open inside the WebView, not in a browser.
        webView.webViewClient = WebViewClient()
    }

    /**
     * Blocks on the attribution service, so it runs off the main thread and posts its answer.
     */
    fun checkForConversion(webView: WebView, user: String) {
        // postValue works from any thread. Observers receive the value on the main thread, and
        // quick successive posts deliver only the latest one.
        conversionData.postValue(AttributionService.conversionData(webView.context, user))
    }

    /**
     * Loads the base address with the user's id and each conversion value as query parameters.
     */
    fun loadUrl(webView: WebView, user: String, data: Map<String, String>) {
        // For example, user "abc" and data {"src" to "x"} append the query user=abc&src=x, with
        // each value encoded.
        val address = Uri.parse(webView.context.getString(R.string.base_url)).buildUpon()
            .appendQueryParameter("user", user)
        data.forEach { (key, value) -> address.appendQueryParameter(key, value) }
        webView.loadUrl(address.build().toString())
    }
}
