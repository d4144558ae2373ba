package com.dralenor.tiktokdownload

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dralenor.tiktokdownload.activities.MainActivity
import com.dralenor.tiktokdownload.activities.PermissionActivity
import com.dralenor.tiktokdownload.helper.AdController
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Build
import android.os.Environment
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StorageTest {
    private lateinit var app: android.app.Application

    @Before
    fun reset() {
        app = Device.boot()
        AdController.adCounter = 0
        MainActivity.uri = null
    }

    private fun names() = MainActivity.filePathsVideos.map { DocumentsContract.getDocumentId(Uri.parse(it)).substringAfterLast('/') }.sorted()

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    private fun folder(name: String, vararg files: String): File {
        val (dir, tree) = Device.folder(name)
        files.forEach { File(dir, it).writeText(it) }
        Device.storeFolder(app, tree)
        return dir
    }

    private fun check(main: MainActivity, name: String) {
        val i = MainActivity.filePathsVideos.indexOfFirst { it.endsWith(name) }
        main.findViewById<RecyclerView>(R.id.rvVideos).findViewHolderForAdapterPosition(i)!!
            .itemView.findViewById<CheckBox>(R.id.iv_checkbox).performClick()
        shadowOf(main.mainLooper).idleFor(Duration.ofSeconds(1))
    }

    private fun tabsAway(main: MainActivity) {
        main.findViewById<View>(R.id.homeBtn).performClick()
        main.findViewById<View>(R.id.downloadsBtn).performClick()
        Device.awaitList(main)
    }

    @Test
    fun firstStartAsksForFolderAndStoresThePickedOne() {
        val prefs = app.getSharedPreferences(app.packageName, 0)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val open = shadowOf(main).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, open.component?.className)

        val perm = Robolectric.buildActivity(PermissionActivity::class.java, open).setup().get()
        fun pick(result: Int, data: Intent?) {
            perm.findViewById<View>(R.id.grantBtn).performClick()
            val req = shadowOf(perm).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, req.intent.action)
            shadowOf(perm).receiveResult(req.intent, result, data)
        }
        pick(Activity.RESULT_CANCELED, null)
        assertFalse(prefs.contains("pathSaved"))
        assertNull(MainActivity.uri)
        assertFalse(perm.isFinishing)

        val tree = Device.folder("Download/Picked").second
        pick(Activity.RESULT_OK, Intent().setData(tree))
        assertEquals(tree.toString(), prefs.getString("pathSaved", null))
        assertEquals(tree, MainActivity.uri)
        assertTrue(perm.isFinishing)

        shadowOf(app).clearNextStartedActivities()
        MainActivity.uri = null
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNull(shadowOf(again).nextStartedActivity)
        assertEquals(tree, MainActivity.uri)
    }

    @Test
    fun downloadsListsOnlyTheFoldersMp4sInAThreeColumnGrid() {
        folder("Download/List", "a.mp4", "b.mp4", "notes.txt")
        val main = Device.downloads()
        val rv = main.findViewById<RecyclerView>(R.id.rvVideos)
        assertEquals(3, (rv.layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf("a.mp4", "b.mp4"), names())
        assertEquals(2, rv.adapter!!.itemCount)
        assertEquals(2, rv.childCount)
        assertEquals(View.GONE, main.findViewById<View>(R.id.contentEmptyL).visibility)
    }

    @Test
    fun emptyViewShowsWithoutVideosAndHidesWhenTheTabReloadsWithSome() {
        val dir = folder("Download/Empty", "notes.txt")
        val main = Device.downloads()
        val empty = main.findViewById<View>(R.id.contentEmptyL)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(0, main.findViewById<RecyclerView>(R.id.rvVideos).adapter!!.itemCount)

        File(dir, "new.mp4").writeText("v")
        tabsAway(main)
        assertEquals(listOf("new.mp4"), names())
        assertEquals(View.GONE, empty.visibility)
    }

    @Test
    fun checkboxesToggleDeleteButtonAndDeleteRemovesOnlyCheckedFiles() {
        val dir = folder("Download/Del", "a.mp4", "b.mp4", "c.mp4")
        val main = Device.downloads()
        val rv = main.findViewById<RecyclerView>(R.id.rvVideos)
        val fab = main.findViewById<View>(R.id.fabDeleteVideos)
        check(main, "b.mp4")
        assertEquals(View.VISIBLE, fab.visibility)
        check(main, "b.mp4")
        assertNotEquals(View.VISIBLE, fab.visibility)
        check(main, "a.mp4")
        check(main, "c.mp4")
        assertEquals(View.VISIBLE, fab.visibility)

        fab.performClick()
        assertEquals(listOf("b.mp4"), dir.list()!!.toList())
        assertTrue("Deleted" in texts(main.window.decorView))
        Device.awaitList(main)
        assertEquals(listOf("b.mp4"), names())
        assertEquals(1, rv.adapter!!.itemCount)
        assertNotEquals(View.VISIBLE, fab.visibility)
    }

    @Test
    fun reloadingTheTabClearsTheSelection() {
        val dir = folder("Download/Sel", "a.mp4", "b.mp4")
        val main = Device.downloads()
        check(main, "a.mp4")
        tabsAway(main)
        main.findViewById<View>(R.id.fabDeleteVideos).performClick()
        assertEquals(listOf("a.mp4", "b.mp4"), dir.list()!!.sorted())
    }

    @Test
    fun belowQDeleteRemovesTheCheckedPlainFile() {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        try {
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), app.getString(R.string.app_name))
            dir.mkdirs()
            listOf("a.mp4", "b.mp4").forEach { File(dir, it).writeText(it) }
            val main = Device.downloads()
            assertEquals(2, MainActivity.filePathsVideos.size)
            check(main, "a.mp4")
            main.findViewById<View>(R.id.fabDeleteVideos).performClick()
            assertEquals(listOf("b.mp4"), dir.list()!!.toList())
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }
}
