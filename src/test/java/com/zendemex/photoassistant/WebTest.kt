/*
 * Robolectric tests for routing and the web screen. WelcomeActivity opens WebActivity when online
 * and stays open when offline, where its editor button leads to LoadingActivity. WebActivity is
 * tested for the URL it loads for the stored user, for rebuilding its WebView on recreation, for
 * back navigation through history, and for network-loss callbacks. The page load finishes off the
 * main thread, so loadedUrl polls the main looper until the shadow WebView records a URL.
 */
package com.zendemex.photoassistant

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.webkit.WebView

import androidx.test.core.app.ApplicationProvider

import com.zendemex.photoassistant.repository.Repository
import com.zendemex.photoassistant.ui.loading.LoadingActivity
import com.zendemex.photoassistant.ui.web.WebActivity
import com.zendemex.photoassistant.ui.welcome.WelcomeActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebTest {

    /**
     * A fresh instance is made for each test; the first test relies on the shadow connectivity's
     * default state counting as online.
     */
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** Waits for the conversion check, which runs off the main thread, to load the page. */
    private fun loadedUrl(webView: WebView): String {
        // 250 passes with a 20 ms sleep each give the background check at least about 5 s. Each
        // pass first idles the main looper so that work posted back to it runs.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            // repeat is inline, so this return leaves loadedUrl itself, not only the current pass.
            shadowOf(webView).lastLoadedUrl?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no page was loaded")
    }

    @Test
    fun welcomeOpensWebWhenOnlineAndStaysOffline() {
        val online = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // nextStartedActivity removes the intent from the shadow's queue, so each call consumes
        // one started activity.
        assertEquals(WebActivity::class.java.name, shadowOf(online).nextStartedActivity.component!!.className)
        assertTrue(online.isFinishing)

        shadowOf(connectivity).setActiveNetworkInfo(null)
        val offline = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertNull(shadowOf(offline).nextStartedActivity)
        assertFalse(offline.isFinishing)
        offline.findViewById<android.view.View>(R.id.openEditorBtn).performClick()
        // The queue was empty before the click, so this intent comes from the button alone.
        assertEquals(LoadingActivity::class.java.name, shadowOf(offline).nextStartedActivity.component!!.className)
    }

    @Test
    fun webScreenLoadsThePageForTheStoredUser() {
        val controller = Robolectric.buildActivity(WebActivity::class.java).setup()
        val webView = controller.get().findViewById<WebView>(R.id.webView)
        val user = Repository(app).user.value!!
        // The value organic is what AttributionService.conversionData answers for every user.
        val page = "http://localhost:8080/?user=$user&install=organic"
        assertEquals(page, loadedUrl(webView))
        assertTrue(webView.settings.javaScriptEnabled && webView.settings.domStorageEnabled)
        assertEquals(user, controller.get().viewModel.user.value)

        // Recreated with no page in its history, the new WebView is set up and loads the page.
        controller.recreate()
        val recreated = controller.get().findViewById<WebView>(R.id.webView)
        assertEquals(page, loadedUrl(recreated))
        assertTrue(recreated.settings.javaScriptEnabled && recreated.settings.domStorageEnabled)
    }

    @Test
    fun recreatedWebScreenRestoresItsPageAndBackGoesThroughHistory() {
        val controller = Robolectric.buildActivity(WebActivity::class.java).setup()
        // Robolectric's WebView keeps no history of its own: the two pages are entered as loaded.
        val shown = shadowOf(controller.get().findViewById<WebView>(R.id.webView))
        val first = loadedUrl(controller.get().findViewById(R.id.webView))
        // Two entries make the history two deep; after recreation the screen must show the last
        // one, and the first is kept for back.
        shown.pushEntryToHistory(first)
        shown.pushEntryToHistory("http://localhost:8080/next")

        controller.recreate()
        val webView = controller.get().findViewById<WebView>(R.id.webView)
        assertEquals("http://localhost:8080/next", webView.url)
        // The first back steps to the previous entry and keeps the activity open. The second finds
        // no earlier entry and finishes it.
        controller.get().onBackPressed()
        assertEquals(first, webView.url)
        assertFalse(controller.get().isFinishing)
        controller.get().onBackPressed()
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun losingTheNetworkCallsTheCallback() {
        val web = Robolectric.buildActivity(WebActivity::class.java).setup().get()
        // Exactly one callback is registered once the screen is set up.
        assertEquals(1, shadowOf(connectivity).networkCallbacks.size)
        var lost = false
        web.startChecking(web) { lost = true }
        // onLost goes to every callback the shadow holds, including any that startChecking added.
        // activeNetwork!! needs the shadow to still report a network.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        assertTrue(lost)
    }
}
