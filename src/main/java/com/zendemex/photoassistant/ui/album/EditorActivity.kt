/*
 * Runs a photo editor screen where the user picks a gallery image, draws with a brush, adds text,
 * applies one of seven filters and saves the result as a JPEG through MediaStore. Editing state
 * lives in EditorViewModel. onCreate wires each control to a view model setter and observes the
 * view model's LiveData, so input travels from view to view model to observer and then to the
 * PhotoEditor or the binding. A picked image comes back in onActivityResult and is passed to the
 * view model. Saving renders the main editor to a bitmap and hands it to saveImage, which names
 * the file from the JPEG bytes.
 */
package com.zendemex.photoassistant.ui.album

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.SeekBar
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.databinding.DataBindingUtil

import com.zendemex.photoassistant.R
import com.zendemex.photoassistant.base.BaseActivity
import com.zendemex.photoassistant.databinding.AlbumActivityBinding
import com.zendemex.photoassistant.di.ViewModelFactory
import com.zendemex.photoassistant.ui.welcome.WelcomeActivity

import ja.burhanrashid52.photoeditor.OnSaveBitmap
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoFilter

import kotlinx.android.synthetic.main.album_activity.*

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.UUID

import javax.inject.Inject

class EditorActivity : BaseActivity() {
    private lateinit var binding: AlbumActivityBinding
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * The factory lambda runs only when viewModel is first read, at the binding setup in onCreate,
     * so viewModelFactory must already be injected by then or the lateinit read throws.
     */
    val viewModel: EditorViewModel by viewModels { viewModelFactory }
    var image_uri: Uri? = null

    //Permission code constant
    private val PERMISSION_CODE = 1000

    //Image pick code constant
    val PICK_IMAGE_REQUEST = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The synthetic views used below, such as photoEditorView and the buttons, resolve against
        // this layout, so they can't be touched before setContentView. The binding gets the view
        // model's current values once here, and the observers below keep it updated.
        binding = DataBindingUtil.setContentView(this, R.layout.album_activity)
        binding.viewModel = viewModel
        binding.mode = viewModel.selectedMode
        binding.textColor = viewModel.selectedTextColor
        binding.loaded = viewModel.loaded

        // This is the main editor on the large view, with brush drawing enabled from the start.
        val mPhotoEditor =
            PhotoEditor.Builder(this, photoEditorView).setPinchTextScalable(true).build()
        mPhotoEditor.setBrushDrawingMode(true)
        mPhotoEditor.setFilterEffect(viewModel.selectedFilter)
        // The base size of 20 matches the seek bar offset below, so seek bar position 0 gives a
        // brush of 20.
        viewModel.setMBrushSize(20)

        // Each new uri refreshes the loaded flag on the binding and replaces the editor's source
        // image.
        viewModel.imageUri.observe(this) { uri ->
            binding.loaded = viewModel.loaded
            photoEditorView.source.setImageURI(uri)
        }
        viewModel._selectedMode.observe(this) { mode ->
            binding.mode = mode
        }
        viewModel._selectedTextColor.observe(this) {color ->
            binding.textColor = color
        }
        viewModel._selectedBrushColor.observe(this) {color ->
            mPhotoEditor.brushColor = color
        }
        // Every emitted text adds a new text overlay, coloured with whatever selectedTextColor
        // holds at that moment rather than anything carried by the emission.
        viewModel._inputText.observe(this) {text ->
            mPhotoEditor.addText(text, viewModel.selectedTextColor)
        }
        viewModel._brushSize.observe(this) {brushSize ->
            mPhotoEditor.brushSize = brushSize.toFloat()
        }
        viewModel._selectedFilter.observe(this) {filter ->
        }

        homeBtn.setOnClickListener(View.OnClickListener {
            startActivity(Intent(this, WelcomeActivity::class.java))
        })

        galleryBtn.setOnClickListener(View.OnClickListener {

        })

        // Each of the seven preview views gets its own PhotoEditor fixed to one filter. The click
        // handlers below apply the same filter to the main editor, so a preview's filter and its
        // handler must be changed together.
        val mPhotoEditor1 =
            PhotoEditor.Builder(this, photoEditor1).setPinchTextScalable(true).build()
        mPhotoEditor1.setFilterEffect(PhotoFilter.NONE)
        val mPhotoEditor2 =
            PhotoEditor.Builder(this, photoEditor2).setPinchTextScalable(true).build()
        mPhotoEditor2.setFilterEffect(PhotoFilter.GRAY_SCALE)
        val mPhotoEditor3 =
            PhotoEditor.Builder(this, photoEditor3).setPinchTextScalable(true).build()
        mPhotoEditor3.setFilterEffect(PhotoFilter.FISH_EYE)
        val mPhotoEditor4 =
            PhotoEditor.Builder(this, photoEditor4).setPinchTextScalable(true).build()
        mPhotoEditor4.setFilterEffect(PhotoFilter.FILL_LIGHT)
        val mPhotoEditor5 =
            PhotoEditor.Builder(this, photoEditor5).setPinchTextScalable(true).build()
        mPhotoEditor5.setFilterEffect(PhotoFilter.CONTRAST)
        val mPhotoEditor6 =
            PhotoEditor.Builder(this, photoEditor6).setPinchTextScalable(true).build()
        mPhotoEditor6.setFilterEffect(PhotoFilter.BLACK_WHITE)
        val mPhotoEditor7 =
            PhotoEditor.Builder(this, photoEditor7).setPinchTextScalable(true).build()
        mPhotoEditor7.setFilterEffect(PhotoFilter.NEGATIVE)

        // The source is reset from the picked uri before the filter is set; the choice is also
        // kept in the view model through setPhotoFilter.
        photoEditor1.setOnClickListener(View.OnClickListener {
            photoEditorView.source.setImageURI(viewModel.imageUri.value)
            viewModel.setPhotoFilter(PhotoFilter.NONE)
            mPhotoEditor.setFilterEffect(PhotoFilter.NONE)
        })
        photoEditor2.setOnClickListener(View.OnClickListener {
            photoEditorView.source.setImageURI(viewModel.imageUri.value)
            viewModel.setPhotoFilter(PhotoFilter.GRAY_SCALE)
            mPhotoEditor.setFilterEffect(PhotoFilter.GRAY_SCALE)
        })
        photoEditor3.setOnClickListener(View.OnClickListener {
            photoEditorView.source.setImageURI(viewModel.imageUri.value)
            viewModel.setPhotoFilter(PhotoFilter.FISH_EYE)
            mPhotoEditor.setFilterEffect(PhotoFilter.FISH_EYE)
        })
        photoEditor4.setOnClickListener(View.OnClickListener {
            photoEditorView.source.setImageURI(viewModel.imageUri.value)
            viewModel.setPhotoFilter(PhotoFilter.FILL_LIGHT)
            mPhotoEditor.setFilterEffect(PhotoFilter.FILL_LIGHT)
        })
        photoEditor5.setOnClickListener(View.OnClickListener {
            photoEditorView.source.setImageURI(viewModel.imageUri.value)
            viewModel.setPhotoFilter(PhotoFilter.CONTRAST)
            mPhotoEditor.setFilterEffect(PhotoFilter.CONTRAST)
        })
        photoEditor6.setOnClickListener(View.OnClickListener {
            photoEditorView.source.setImageURI(viewModel.imageUri.value)
            viewModel.setPhotoFilter(PhotoFilter.BLACK_WHITE)
            mPhotoEditor.setFilterEffect(PhotoFilter.BLACK_WHITE)
        })
        photoEditor7.setOnClickListener(View.OnClickListener {
            photoEditorView.source.setImageURI(viewModel.imageUri.value)
            viewModel.setPhotoFilter(PhotoFilter.NEGATIVE)
            mPhotoEditor.setFilterEffect(PhotoFilter.NEGATIVE)
        })

        saveBtn.setOnClickListener(object : View.OnClickListener {
            @SuppressLint("MissingPermission")
            @RequiresApi(Build.VERSION_CODES.M)
            override fun onClick(v: View?) {
                // saveAsBitmap renders the editor, overlays included, into a bitmap and delivers
                // it to onBitmapReady.
                mPhotoEditor.saveAsBitmap(object : OnSaveBitmap {
                    @SuppressLint("MissingPermission")
                    @RequiresApi(Build.VERSION_CODES.M)
                    override fun onBitmapReady(saveBitmap: Bitmap) {
                        Log.e("PhotoEditor", "Image Saved Successfully")
                        // saveImage declares IOException, but nothing here catches it, so a write
                        // failure propagates out of this callback.
                        saveImage(saveBitmap, photoEditorView, this@EditorActivity)
                    }

                    fun onFailure(e: Exception) {
                        Log.e("PhotoEditor", "Failed to save Image")
                    }
                })
            }
        })

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // progress is added on top of the base brush size
                viewModel.setMBrushSize(progress + 20)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}

        })

        editText.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                // Only the key-down of Enter is handled. Returning true consumes it, so no newline
                // reaches the field, while key-up and all other keys fall through with false.
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    // The text goes to the view model, and its _inputText observer adds it to the
                    // picture before the mode switches to filter.
                    viewModel.setText(editText.text.toString())
                    editText.clearFocus()
                    editText.isCursorVisible = false
                    viewModel.selectEditMode(EditorViewModel.filter)

                    return true
                }
                return false
            }
        })

        loadBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(element: View?) {
                //check runtime permission
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // If either permission is missing, both are requested and no picker is opened
                    // on this tap.
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_DENIED || checkSelfPermission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_DENIED
                    ) {
                        //permission denied
                        val permissions = arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )

                        requestPermissions(permissions, PERMISSION_CODE)
                    } else {
                        //permission already granted
                        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        startActivityForResult(intent, PICK_IMAGE_REQUEST)
                    }
                } else {
                    //system os is less then marshmallow
                    val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    startActivityForResult(intent, PICK_IMAGE_REQUEST)
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, other request codes and results without data or a uri are ignored,
        // which leaves the current image unchanged.
        if (resultCode == RESULT_OK && requestCode == PICK_IMAGE_REQUEST &&
            data != null
        ) {
            val image_uri = data.data
            if (image_uri != null) {
                // The uri is only handed to the view model, and the editor shows it through the
                // imageUri observer set up in onCreate.
                viewModel.setPhoto(image_uri)
            }
        }
    }

    /**
     * The bitmap is encoded twice at JPEG quality 100: once in memory to derive the name, and once
     * into the MediaStore stream.
     */
    @Throws(IOException::class)
    @RequiresApi(Build.VERSION_CODES.M)
    internal fun saveImage(bitmap: Bitmap, itemImage: View, activity: Activity) {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        // nameUUIDFromBytes builds a name-based UUID from the bytes, so identical images get the
        // same name. Removing the four dashes leaves 32 hex characters.
        val filename: String =
            UUID.nameUUIDFromBytes(baos.toByteArray()).toString().replace("-", "")

        // The folder lies under the app-specific external Pictures directory.
        val f =
            File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + "/Photo Assistant/")

        if (!f.exists()) {
            f.mkdir()
            // mkdirs returns false when the folder already exists, so exists() decides the
            // outcome. An error is logged only when neither call created the folder nor found it
            // there.
            if (f.mkdirs() || f.exists()) {
            } else {
                Log.e("AppsFlyer_6.1.4", "Директория не создана")
            }
        }

        val path = File(f, "$filename.jpg")

        // An existing file with this name counts as already saved, so saving the same picture
        // again shows "Already saved" and writes nothing.
        if (!path.exists()) {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis())
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // DATA records the intended file path, while the bytes themselves are written through
            // the uri that insert returns.
            values.put(MediaStore.MediaColumns.DATA, path.absolutePath)
            // insert can return null, in which case the !! below throws NullPointerException and
            // no toast appears.
            val uri = activity.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )
            // use closes the output stream after the JPEG is written, even if compress throws.
            activity.contentResolver.openOutputStream(uri!!).use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
            Toast.makeText(activity, "saved", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(activity, "Already saved", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size. The view must be laid out
     * with non-zero width and height, because createBitmap rejects zero sizes.
     */
    fun getBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

}
