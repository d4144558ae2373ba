/*
 * Gets storage access for saving files and closes itself once it has it. On Q and later, the
 * button opens the system folder picker. The chosen tree gets a persistable read/write grant, is
 * stored as "pathSaved" in the preferences named after the package, and is also set on
 * MainActivity.uri. Below Q, the button requests WRITE_EXTERNAL_STORAGE and the screen finishes
 * only when that is granted. A refusal, or a picker closed without a choice, leaves the screen
 * open so the user can try again.
 */
package com.dralenor.tiktokdownload.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.dralenor.tiktokdownload.R

/**
 * From Q on, lets the user pick the save folder and keeps a persistable grant on it under
 * "pathSaved"; below Q, asks for the write permission. Closes once it has what it asked for.
 */
class PermissionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission)
        findViewById<Button>(R.id.grantBtn).setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), REQUEST_TREE)
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_WRITE)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val tree = data?.data
        if (requestCode == REQUEST_TREE && resultCode == RESULT_OK && tree != null) {
            // Taking the persistable grant keeps access to the tree after a restart, so the URI
            // saved under "pathSaved" can be reused later.
            contentResolver.takePersistableUriPermission(
                tree, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            getSharedPreferences(packageName, Context.MODE_PRIVATE).edit().putString("pathSaved", tree.toString()).apply()
            MainActivity.uri = tree
            finish()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // firstOrNull covers an empty result array, which the platform delivers when the request
        // is interrupted; that case counts as not granted.
        if (requestCode == REQUEST_WRITE && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) finish()
    }

    private companion object {
        const val REQUEST_TREE = 1
        const val REQUEST_WRITE = 2
    }
}
