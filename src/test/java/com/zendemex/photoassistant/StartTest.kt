/*
 * Launches whatever activity the manifest marks as the launcher, running under Robolectric with
 * the real application class and no network. It prints the visible texts and content descriptions
 * of that screen, then checks that it is WelcomeActivity showing the editor button and title.
 * Finally it builds EditorActivity directly and checks that its viewModelFactory creates an
 * EditorViewModel and that its viewModel field holds one.
 */
package com.zendemex.photoassistant

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.test.core.app.ApplicationProvider

import com.zendemex.photoassistant.ui.album.EditorActivity
import com.zendemex.photoassistant.ui.album.EditorViewModel
import com.zendemex.photoassistant.ui.welcome.WelcomeActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command: starts the manifest's launcher activity through the real App and
 * prints what its screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherStartsThroughAppAndDaggerInjects() {
        // Under Robolectric this is the Application instance declared in the manifest, so the
        // check fails if a plain Application was created instead of App.
        val app = ApplicationProvider.getApplicationContext<Context>()
        assertTrue(app is App)
        // Offline, so that the welcome screen stays up.
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)

        // The package manager resolves the MAIN/LAUNCHER entry from the manifest; the !! fails the
        // test at once if no launcher is declared.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        // setup() runs create, start, resume and makes the window visible, so the layout is
        // inflated and attached before printScreen walks it.
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        println("${launcher.simpleName} shows:")
        printScreen(activity.window.decorView)

        assertTrue(activity is WelcomeActivity)
        assertFalse(activity.isFinishing)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.openEditorBtn).visibility)
        assertEquals("Photo Assistant", activity.findViewById<TextView>(R.id.textView2).text)

        val editor = Robolectric.buildActivity(EditorActivity::class.java).setup().get()
        assertTrue(editor.viewModelFactory.create(EditorViewModel::class.java) is EditorViewModel)
        assertTrue(editor.viewModel is EditorViewModel)
    }

    /**
     * Depth-first walk that skips a view that is not VISIBLE together with its whole subtree.
     * TextView is tested first, so a Button, which extends TextView, prints as text and never as a
     * content description.
     */
    private fun printScreen(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) println("  text: ${view.text}")
        else if (view.contentDescription != null) println("  button: ${view.contentDescription}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printScreen(view.getChildAt(it)) }
    }
}
