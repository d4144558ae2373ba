package com.dralenor.tiktokdownload

import android.app.Application
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import androidx.startup.InitializationProvider
import com.android.externalstorage.ExternalStorageProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Does the device's part under Robolectric: starts WorkManager and registers the documents provider. */
object Device {
    const val DOCUMENTS = "com.android.externalstorage.documents"

    fun boot(): Application {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        Robolectric.setupContentProvider(ExternalStorageProvider::class.java, DOCUMENTS)
        return app
    }

    /** The tree uri of a folder under external storage, as the folder picker hands it back. */
    fun folder(name: String = "Download/Videos"): Pair<File, Uri> {
        val dir = File(Environment.getExternalStorageDirectory(), name).apply { mkdirs() }
        return dir to DocumentsContract.buildTreeDocumentUri(DOCUMENTS, "primary:$name")
    }

    /** Stores a picked folder under "pathSaved", as PermissionActivity does. */
    fun storeFolder(app: Application, tree: Uri) {
        app.getSharedPreferences(app.packageName, 0).edit().putString("pathSaved", tree.toString()).commit()
    }
}
