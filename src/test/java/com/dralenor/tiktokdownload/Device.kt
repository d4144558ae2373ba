/*
 * Device setup shared by the Robolectric tests; boot must run before any activity is built. folder
 * and storeFolder give the worker and the Downloads tab a real folder reachable through a tree
 * uri. downloads and awaitList bring up the listed videos.
 */
package com.dralenor.tiktokdownload

import android.Manifest
import android.app.Application
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.DocumentsContract
import android.view.View
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import com.android.externalstorage.ExternalStorageProvider
import com.dralenor.tiktokdownload.activities.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Does the device's part under Robolectric: starts WorkManager, registers the documents provider and allows storage. */
object Device {
    const val DOCUMENTS = "com.android.externalstorage.documents"

    fun boot(): Application {
        // WorkManager and androidx.startup are process-wide: drop them so WorkManager binds to this test's app.
        WorkManagerImpl.setDelegate(null)
        // Each pair is a class and its private static singleton field, which is set to null
        // through reflection.
        for ((c, f) in listOf(WorkManagerImpl::class.java to "sDefaultInstance", AppInitializer::class.java to "sInstance"))
            c.getDeclaredField(f).apply { isAccessible = true }.set(null, null)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Registering the startup provider runs the app's androidx.startup initializers, as a real
        // app launch would.
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        // Under this authority the tree uris built by folder resolve, so DocumentFile can create
        // files in them.
        Robolectric.setupContentProvider(ExternalStorageProvider::class.java, DOCUMENTS)
        return app
    }

    /** The tree uri of a folder under external storage, as the folder picker hands it back. */
    fun folder(name: String = "Download/Videos"): Pair<File, Uri> {
        val dir = File(Environment.getExternalStorageDirectory(), name).apply { mkdirs() }
        // The document id is the primary volume plus the relative path, for example
        // primary:Download/Videos by default, matching the folder made above.
        return dir to DocumentsContract.buildTreeDocumentUri(DOCUMENTS, "primary:$name")
    }

    /** Stores a picked folder under "pathSaved", as PermissionActivity does. */
    fun storeFolder(app: Application, tree: Uri) {
        // commit writes synchronously, so the value is in place before the activity or the worker
        // reads it.
        app.getSharedPreferences(app.packageName, 0).edit().putString("pathSaved", tree.toString()).commit()
    }

    /** Starts MainActivity, opens the Downloads tab through its pager and waits for the list. */
    fun downloads(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
        it.findViewById<View>(R.id.downloadsBtn).performClick()
        awaitList(it)
    }

    /** Idles the main looper (bounded) until the Downloads loader thread has hidden the loader, then lays out. */
    fun awaitList(main: MainActivity) {
        val loader = main.findViewById<View>(R.id.contentLoaderL)
        for (i in 0..500) {
            // Each round idles 10 ms of fake time, then sleeps 10 ms of real time so the loader
            // thread can run. The 501 rounds cap the wait near ten seconds, after which the method
            // returns anyway.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (loader.visibility == View.GONE) break
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
