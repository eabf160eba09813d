/*
 * Shows web content in a WebView and keeps it across activity recreation. On a fresh start it
 * waits for the view model's user, sets up the WebView, and runs the conversion check on an IO
 * coroutine. It loads the URL when conversionData emits. On recreation it sets up the new WebView
 * and restores the history that onSaveInstanceState stored under "webViewState". It waits for
 * conversionData again only when nothing was restored.
 */
package com.zendemex.photoassistant.ui.web

import android.os.Bundle
import android.webkit.WebView

import androidx.activity.viewModels

import com.zendemex.photoassistant.R
import com.zendemex.photoassistant.base.BaseActivity
import com.zendemex.photoassistant.base.IneternetListening
import com.zendemex.photoassistant.di.ViewModelFactory

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebActivity : BaseActivity(), IneternetListening{

    @Inject lateinit var viewModelFactory: ViewModelFactory

    val viewModel: WebViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.web_activity)
        startChecking(this@WebActivity, {})
        if (savedInstanceState != null){
            val webView = findViewById<WebView>(R.id.webView)
            // The new WebView gets the same settings as the first one.
            viewModel.initWebView(webView)
            // onSaveInstanceState always writes this key, so the bundle is there whenever
            // savedInstanceState is.
            val saved = savedInstanceState.getBundle("webViewState")!!
            // restoreState gives null when no page had been shown yet; the conversion check goes on
            // in the view model, and its answer loads the page here.
            if (webView.restoreState(saved) == null) {
                viewModel.conversionData.observe(this, { b ->
                    viewModel.loadUrl(webView, viewModel.user.value!!, b)
                })
            }
        } else {
            viewModel.user.observe(this, { user ->
                val webView = findViewById<WebView>(R.id.webView)
                viewModel.initWebView(webView)
                // The check runs off the main thread, and the page loads only when conversionData
                // later emits on the main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    viewModel.checkForConversion(webView, user)
                }
            })
            // In this path the check that feeds conversionData starts from the user observer, so
            // user already has a value before any page loads here.
            viewModel.conversionData.observe(this, { b ->
                val webView = findViewById<WebView>(R.id.webView)
                viewModel.loadUrl(webView, viewModel.user.value!!, b)
            })
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val webView = findViewById<WebView>(R.id.webView)
        val bundle = Bundle()
        // saveState fills the bundle with the back/forward list. Nesting it under one key lets
        // onCreate pass it straight to restoreState.
        webView.saveState(bundle)
        outState.putBundle("webViewState", bundle)
    }

    /**
     * Back first steps through the WebView's own history. The activity handles it and closes only
     * when there is no page to go back to.
     */
    override fun onBackPressed() {
        if (findViewById<WebView>(R.id.webView).canGoBack()) {
            findViewById<WebView>(R.id.webView).goBack()
        } else {
            super.onBackPressed()
        }
    }
}
