package com.zendemex.photoassistant.repository

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zendemex.photoassistant.App

import java.util.UUID

/**
 * The app's storage: the user is an id made on the first start and kept in SharedPreferences.
 */
class Repository(app: App) {

    private val preferences = app.getSharedPreferences("repository", Context.MODE_PRIVATE)

    /**
     * On first start no id is stored, so a random UUID is made and saved with apply, which writes
     * asynchronously. Later starts read the same id back.
     */
    val user: LiveData<String> = MutableLiveData(
        preferences.getString(USER_ID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(USER_ID, it).apply() })

    companion object {
        const val USER_ID = "user_id"
    }
}
