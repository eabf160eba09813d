package com.zendemex.photoassistant.ui.loading

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import com.zendemex.photoassistant.R
import com.zendemex.photoassistant.base.BaseActivity
import com.zendemex.photoassistant.ui.album.EditorActivity

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadingActivity : BaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loading_activity)
        // Show the loading screen for two seconds, then open the editor; closing the screen cancels
        // it.
        lifecycleScope.launch {
            // delay suspends rather than blocking the main thread, so the layout still draws.
            delay(2000)
            val intent = Intent(this@LoadingActivity, EditorActivity::class.java)
            startActivity(intent)
            // Finishing removes the loading screen, so Back from the editor does not return here.
            finish()
        }
    }

}
