/*
 * Shows the welcome screen, or skips it when haveAccess() reports access by opening WebActivity
 * and closing itself; otherwise a button tap opens LoadingActivity.
 */
package com.zendemex.photoassistant.ui.welcome

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageButton

import com.zendemex.photoassistant.R
import com.zendemex.photoassistant.base.AccessChecking
import com.zendemex.photoassistant.base.BaseActivity
import com.zendemex.photoassistant.ui.loading.LoadingActivity
import com.zendemex.photoassistant.ui.web.WebActivity

class WelcomeActivity : BaseActivity() , AccessChecking {

    var image_uri: Uri? = null
    private val PERMISSION_CODE = 1000;
    val PICK_IMAGE_REQUEST = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.welcome_activity)

        if(this.haveAccess()){
            startActivity(Intent(this,WebActivity::class.java))
            // Finishing removes the welcome screen from the back stack, so pressing Back in
            // WebActivity does not return here.
            finish()
        }


        // The listener is still attached when access was found, but the activity is already
        // finishing by then.
        findViewById<ImageButton>(R.id.openEditorBtn).setOnClickListener{
            //Buton click listener tıklama olayları
            try {
                this.startActivity(Intent(this, LoadingActivity::class.java))
            }catch (e:Exception){
            }
        }
    }



}
