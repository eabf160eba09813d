/*
 * Holds the photo editor's choices (edit mode, photo filter, brush size and colour, text colour,
 * typed text) and the chosen photo. Each choice is a plain property paired with a LiveData, and
 * every setter writes the property before pushing the same value into the LiveData. Because
 * setValue delivers to active observers at once, an observer that reads the property sees the new
 * value. The two colour setters take the clicked view and read the colour from its ColorDrawable
 * background.
 */
package com.zendemex.photoassistant.ui.album

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.widget.Button

import androidx.lifecycle.MutableLiveData

import com.zendemex.photoassistant.base.BaseViewModel
import com.zendemex.photoassistant.repository.Repository

import ja.burhanrashid52.photoeditor.PhotoFilter

import javax.inject.Inject

class EditorViewModel @Inject constructor(repository: Repository) : BaseViewModel() {

    /**
     * Plain flag that can be read without observing; _loaded carries the same state as LiveData
     * and starts at false.
     */
    var loaded = false

    val imageUri = MutableLiveData<Uri>()
    val imageBitmap = MutableLiveData<Bitmap>()

    val _loaded = MutableLiveData<Boolean>(false)

    var selectedFilter: PhotoFilter = PhotoFilter.NONE
    val _selectedFilter = MutableLiveData<PhotoFilter>()
    /**
     * The companion constants filter, paint and text (1, 2 and 3) are the mode values, and the
     * editor starts in filter mode.
     */
    var selectedMode = filter
    val _selectedMode = MutableLiveData<Int>()
    var brushSize = 1
    val _brushSize = MutableLiveData<Int>()
    var selectedBrushColor = Color.BLACK
    val _selectedBrushColor = MutableLiveData<Int>()
    var selectedTextColor = Color.BLACK
    val _selectedTextColor = MutableLiveData<Int>()
    var inputText = ""
    val _inputText = MutableLiveData<String>()

    fun selectEditMode(mode: Int) {
        selectedMode = mode
        _selectedMode.value = selectedMode
    }

    fun setPhotoFilter(filter: PhotoFilter) {
        selectedFilter = filter
        _selectedFilter.value = selectedFilter
    }

    fun setMBrushSize(size: Int) {
        brushSize = size
        _brushSize.value = brushSize
    }

    /**
     * The view must be a Button with a ColorDrawable background; any other view or background
     * makes a cast throw ClassCastException.
     */
    fun selectBrushColor(view: View) {
        val button = view as Button
        val colorDrawable = button.background as ColorDrawable
        val color = colorDrawable.color

        selectedBrushColor = color
        _selectedBrushColor.value = selectedBrushColor
    }

    /**
     * Unlike selectBrushColor, any view works here, as long as its background is a ColorDrawable.
     */
    fun selectTextColor(view: View) {
        val colorDrawable = view.background as ColorDrawable
        val color = colorDrawable.color

        selectedTextColor = color
        _selectedTextColor.value = selectedTextColor
    }

    fun setText(text: String) {
        inputText = text
        _inputText.value = inputText
    }

    fun setPhoto(uri: Uri) {
        try {
            // loaded is set first: the imageUri observer reads it into the binding.
            loaded = true
            imageUri.value = uri
            // Observers of _loaded fire only after the URI has already been delivered to the
            // imageUri observers.
            _loaded.value = true
        } catch (e: Exception) {

        }
    }

    companion object {
        const val filter = 1
        const val paint = 2
        const val text = 3
    }

}
