/*
 * Shows the splash layout and asks UpdateManager for an update check. When the callback reports
 * that no update was shown, it opens MainActivity with a fade and finishes. Otherwise the activity
 * stays open so the update flow can continue.
 */
package com.obtevo.launcher

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.obtevo.launcher.databinding.ActivitySplashBinding
import com.obtevo.launcher.updater.UpdateManager

class SplashActivity : AppCompatActivity() {

    // Returns from the unknown-sources settings: the update waiting for that permission installs
    private val installPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        updateManager.resumeInstall()
    }

    private lateinit var updateManager: UpdateManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySplashBinding.inflate(layoutInflater).root)

        // The launcher has to be a field initializer because activity-result launchers must be
        // registered before the activity reaches STARTED. The manager gets that launcher here.
        updateManager = UpdateManager(this, installPermissionLauncher)
        updateManager.checkForUpdates { updateShown ->
            if (!updateShown) {
                startActivity(Intent(this, MainActivity::class.java))
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                finish()
            }
        }
    }
}
