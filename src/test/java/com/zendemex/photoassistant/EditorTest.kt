/*
 * Robolectric tests that drive EditorActivity through its views and check the outcome in the view
 * model, the photo editor and the shadowed system services. JUnit makes a new instance for each
 * test, so each test gets a fresh activity from the field initialisers, already taken to the
 * visible state. The click and pick helpers advance the main looper by 100 ms after acting, so
 * posted work has run before the assertions. Saving is checked through a test content provider
 * registered under the media store authority.
 */
package com.zendemex.photoassistant

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView


import com.zendemex.photoassistant.ui.album.EditorActivity
import com.zendemex.photoassistant.ui.album.EditorViewModel
import com.zendemex.photoassistant.ui.loading.LoadingActivity
import com.zendemex.photoassistant.ui.welcome.WelcomeActivity

import ja.burhanrashid52.photoeditor.DrawingView
import ja.burhanrashid52.photoeditor.PhotoEditorView
import ja.burhanrashid52.photoeditor.PhotoFilter

import java.io.File
import java.time.Duration

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class EditorTest {

    /**
     * Order matters, because the load test compares the requested permissions with this array
     * element by element.
     */
    private val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    /**
     * setup() takes the activity through its start-up lifecycle to visible, so the layout and its
     * bindings exist before any test body runs.
     */
    private val editor = Robolectric.buildActivity(EditorActivity::class.java).setup().get()
    private val photo = editor.findViewById<PhotoEditorView>(R.id.photoEditorView)

    private fun click(id: Int) {
        editor.findViewById<View>(id).performClick()
        // The 100 ms lets posted runnables and pending binding passes run; a task delayed for
        // longer would not have run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * Checks only the view's own visibility, not the visibility of its parents.
     */
    private fun shown(id: Int) = editor.findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Drains the queue of started activities until an ACTION_PICK intent appears, discarding any
     * others, and returns null if the queue empties first.
     */
    private fun startedPicker() =
        generateSequence { shadowOf(editor).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_PICK }

    /** Taps loadBtn with the permissions granted and answers the picker with an image. */
    private fun pick(resultCode: Int): Uri {
        // Both permissions are granted, so loadBtn goes straight to the picker instead of
        // requesting permissions.
        shadowOf(editor.application).grantPermissions(storagePermissions[0], storagePermissions[1])
        click(R.id.loadBtn)
        // Points at the app's own ic_gallery drawable, so loading the image needs no media
        // provider.
        val uri = Uri.parse("android.resource://${editor.packageName}/drawable/ic_gallery")
        // The !! throws if no picker intent was started.
        shadowOf(editor).receiveResult(startedPicker()!!, resultCode, Intent().setData(uri))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return uri
    }

    @Test
    fun loadingScreenOpensEditorAfterTwoSeconds() {
        val loading = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        // At 1900 ms nothing may have started; the next 200 ms crosses two seconds, by which point
        // the editor intent must appear and the loading screen must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertNull(shadowOf(loading).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(EditorActivity::class.java.name, shadowOf(loading).nextStartedActivity.component!!.className)
        assertTrue(loading.isFinishing)
    }

    @Test
    fun loadAsksForStoragePermissionsThenOpensPicker() {
        // With only the read permission granted, load must request both permissions and must not
        // start the picker.
        shadowOf(editor.application).grantPermissions(storagePermissions[1])
        click(R.id.loadBtn)
        assertArrayEquals(storagePermissions, shadowOf(editor).lastRequestedPermission.requestedPermissions)
        assertNull(startedPicker())

        // Once write is granted too, the second tap starts the picker for a result, with
        // PICK_IMAGE_REQUEST as the request code and the external images collection as its data.
        shadowOf(editor.application).grantPermissions(storagePermissions[0])
        click(R.id.loadBtn)
        val picker = shadowOf(editor).nextStartedActivityForResult
        assertEquals(editor.PICK_IMAGE_REQUEST, picker.requestCode)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.intent.data)
    }

    @Test
    fun pickedPhotoIsShownAndCancelledPickChangesNothing() {
        // A cancelled result must leave imageUri null and editBtnPnl hidden. The OK result then
        // sets the URI, shows the panel through the loaded binding and puts a drawable in the
        // editor.
        pick(Activity.RESULT_CANCELED)
        assertNull(editor.viewModel.imageUri.value)
        assertFalse(shown(R.id.editBtnPnl))

        val uri = pick(Activity.RESULT_OK)
        assertEquals(uri, editor.viewModel.imageUri.value)
        assertTrue(shown(R.id.editBtnPnl))
        assertNotNull(photo.source.drawable)
    }

    @Test
    fun thumbnailSetsItsFilterOnTheEditor() {
        pick(Activity.RESULT_OK)
        // photoEditor2 must select grayscale and photoEditor7 negative; the private
        // mImageFilterView field is read reflectively to see the effect the editor really applies.
        click(R.id.photoEditor2)
        assertEquals(PhotoFilter.GRAY_SCALE, editor.viewModel.selectedFilter)
        val filterView = ReflectionHelpers.getField<View>(photo, "mImageFilterView")
        assertEquals(PhotoFilter.GRAY_SCALE, ReflectionHelpers.getField<PhotoFilter>(filterView, "mCurrentEffect"))
        click(R.id.photoEditor7)
        assertEquals(PhotoFilter.NEGATIVE, editor.viewModel.selectedFilter)
    }

    @Test
    fun modeButtonsSwitchPanels() {
        assertTrue(shown(R.id.filterPanel))
        click(R.id.paintBtn)
        assertEquals(EditorViewModel.paint, editor.viewModel.selectedMode)
        assertTrue(shown(R.id.colorPanel) && !shown(R.id.filterPanel) && !shown(R.id.textBlock))
        click(R.id.textBtn)
        assertTrue(shown(R.id.textBlock) && !shown(R.id.colorPanel) && !shown(R.id.filterPanel))
        click(R.id.filterBtn)
        assertTrue(shown(R.id.filterPanel) && !shown(R.id.colorPanel) && !shown(R.id.textBlock))
    }

    @Test
    fun brushColorAndSize() {
        // Finds the editor's DrawingView child; single() fails if there is none or more than one.
        val brush = (0 until photo.childCount).map { photo.getChildAt(it) }
            .filterIsInstance<DrawingView>().single().currentShapeBuilder
        click(R.id.btnColorRed)
        assertEquals(editor.getColor(R.color.red), brush.shapeColor)
        // Progress 30 must become size 50, as asserted for both the view model and the brush
        // shape.
        editor.findViewById<SeekBar>(R.id.seekBar).progress = 30
        assertEquals(50, editor.viewModel.brushSize)
        assertEquals(50f, brush.shapeSize)
    }

    @Test
    fun enterAddsTextInTheChosenColourAndReturnsToFilters() {
        click(R.id.textBtn)
        click(R.id.btnTextColorBlue)
        val editText = editor.findViewById<EditText>(R.id.editText)
        assertEquals(editor.getColor(R.color.blue), editText.currentTextColor)

        editText.setText("Hello")
        // Only an ACTION_DOWN of Enter commits the text: after ACTION_UP the text is not yet added
        // and the text block stays open.
        editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        assertTrue(allTexts(photo).none { it.text.toString() == "Hello" } && shown(R.id.textBlock))
        editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The added text must keep the blue chosen before typing, and the filter panel must return
        // in place of the text block.
        assertTrue(allTexts(photo).any { it.text.toString() == "Hello" && it.currentTextColor == editor.getColor(R.color.blue) })
        assertTrue(shown(R.id.filterPanel) && !shown(R.id.textBlock))
    }

    /**
     * Collects every TextView under view depth first, including view itself when it is a TextView.
     */
    private fun allTexts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Robolectric has no media provider: this one stands in for it, writing where DATA says. */
    class MediaProvider : ContentProvider() {
        /**
         * Keeps the values of each insert. The returned URI ends in its 1-based position, so the
         * first insert gives .../1, and openFile maps 1 back to inserted[0].
         */
        val inserted = mutableListOf<ContentValues>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            inserted += values!!
            return Uri.withAppendedPath(uri, inserted.size.toString())
        }
        /**
         * Opens the file path stored in that row's DATA column with the caller's mode, so a "w"
         * request gives a writable descriptor.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(
            File(inserted[uri.lastPathSegment!!.toInt() - 1].getAsString(MediaStore.MediaColumns.DATA)),
            ParcelFileDescriptor.parseMode(mode))
        /**
         * The remaining operations return null or 0; only insert and openFile do any work.
         */
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    // saveBtn's bitmap callback waits for a GL frame that never comes under Robolectric, so the
    // save itself is tested from there on with a real bitmap.
    @Test
    fun saveWritesThroughTheMediaStoreOnce() {
        // Registering under MediaStore.AUTHORITY routes the activity's media store calls to this
        // provider.
        val media = Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // Calls the save directly with a 4 by 4 red bitmap, passing the photo view and the
        // activity along with it.
        editor.saveImage(bitmap, photo, editor)
        assertEquals("saved", ShadowToast.getTextOfLatestToast())
        val saved = File(media.inserted.single().getAsString(MediaStore.MediaColumns.DATA))
        // The file name must be 32 lowercase hex characters followed by .jpg, and the file must
        // not be empty.
        assertTrue(saved.name.matches(Regex("[0-9a-f]{32}\\.jpg")) && saved.length() > 0)

        // A second save shows "Already saved" and inserts nothing, so exactly one row exists in
        // total.
        editor.saveImage(bitmap, photo, editor)
        assertEquals("Already saved", ShadowToast.getTextOfLatestToast())
        assertEquals(1, media.inserted.size)
    }

    @Test
    fun homeOpensWelcome() {
        // Tapping home must start WelcomeActivity.
        click(R.id.homeBtn)
        assertEquals(WelcomeActivity::class.java.name, shadowOf(editor).nextStartedActivity.component!!.className)
    }
}
