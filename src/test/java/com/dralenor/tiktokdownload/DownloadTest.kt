/*
 * Drives the home screen's download flow against an in-process HTTP server whose path picks the
 * reply. "hold" blocks until the latch opens, "missing" gets a 404, and anything else gets the
 * 3000-byte clip. start boots the device, stores a picked folder and builds MainActivity. download
 * types a URL, picks a quality and taps Download. until polls while WorkManager runs the worker
 * off the main thread.
 */
package com.dralenor.tiktokdownload

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.dralenor.tiktokdownload.activities.MainActivity
import com.dralenor.tiktokdownload.helper.AdController
import com.dralenor.tiktokdownload.utils.Utils
import com.dralenor.tiktokdownload.workers.DownloaderWorker
import com.example.awesomedialog.AwesomeDialog
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** Download and Stop, against a local server at a path containing "tiktok". */
@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    /**
     * Bytes 0 to 255 repeating, since toByte wraps; the saved file must match it byte for byte.
     */
    private val clip = ByteArray(3000) { it.toByte() }
    private val hold = CountDownLatch(1)
    /**
     * Port 0 lets the system choose a free port, read back later through server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private lateinit var app: Application
    private lateinit var dir: File
    private lateinit var act: MainActivity

    @Before
    fun setUp() {
        AdController.adCounter = 0
        // A cached pool keeps a held request from blocking the others.
        server.executor = Executors.newCachedThreadPool()
        server.createContext("/") { x ->
            val p = x.requestURI.path
            if ("hold" in p) hold.await(60, TimeUnit.SECONDS)
            val ok = !p.contains("missing")
            x.responseHeaders.add("Content-Type", "video/mp4")
            // A length of -1 sends the 404 with no body; the 200 announces exactly the clip's 3000
            // bytes.
            x.sendResponseHeaders(if (ok) 200 else 404, if (ok) clip.size.toLong() else -1)
            if (ok) x.responseBody.write(clip)
            x.close()
        }
        server.start()
    }

    @After
    fun tearDown() {
        // Opening the latch frees any handler still held, so it does not wait out its 60 seconds
        // after the stop.
        hold.countDown()
        server.stop(0)
    }

    private fun start(grant: Boolean = true) {
        app = Device.boot()
        val (d, tree) = Device.folder()
        dir = d
        Device.storeFolder(app, tree)
        // Permissions are denied before the activity is built, so the screen starts without them.
        if (!grant) shadowOf(app).denyPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        act = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun <T : View> v(id: Int) = act.findViewById<T>(id)
    private fun text(id: Int) = v<TextView>(id).text.toString()
    private fun str(id: Int) = app.getString(id)

    private fun download(path: String, quality: Int = R.id.radioButton480) {
        v<EditText>(R.id.inputURl).setText("http://127.0.0.1:${server.address.port}$path")
        // Passing 0 skips the click and keeps whatever the radio group has checked.
        if (quality != 0) v<View>(quality).performClick()
        v<View>(R.id.downloadBtn).performClick()
    }

    private fun until(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            // Idles the main looper for posted UI work, then lets real time pass for the worker
            // and server threads. The 60 s deadline turns a hang into a failure that names what
            // was awaited.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /**
     * WorkManager tags each request with its worker's class name, so this finds every download
     * work.
     */
    private fun works() = WorkManager.getInstance(app).getWorkInfosByTag(DownloaderWorker::class.java.name).get()

    // MotionToast's title and message TextViews.
    private fun motionToast() = (ShadowToast.getLatestToast().view as ViewGroup)
        .let { g -> (0 until g.childCount).map { (g.getChildAt(it) as TextView).text.toString() } }

    private fun idleLayout() = listOf(R.id.downloadBtn, R.id.progressBar, R.id.waitTxt, R.id.stopDownloadBtn)
        .map { v<View>(it).visibility } == listOf(View.VISIBLE, View.GONE, View.GONE, View.GONE)

    @Test
    fun downloadSavesVideoListedInDownloads() {
        start()
        download("/tiktok/hold/clip.mp4")
        // The held request keeps the work running, so the in-progress layout can be checked:
        // Download is hidden but keeps its space, and Stop shows.
        assertEquals(View.INVISIBLE, v<View>(R.id.downloadBtn).visibility)
        assertEquals(View.VISIBLE, v<View>(R.id.stopDownloadBtn).visibility)
        until("downloading text") { text(R.id.waitTxt) == str(R.string.text_downloading) }
        val id = works().single().id.toString()
        var quality: String? = null // Room refuses the main thread
        thread { quality = WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(id)!!.input.getString("MAX_QUALITY") }.join()
        assertEquals("480p", quality)
        // Releasing the server lets the worker finish and save into the stored folder.
        hold.countDown()
        until("success toast") { ShadowToast.getTextOfLatestToast() == str(R.string.text_download_suceedeed) }
        assertTrue(idleLayout())
        assertArrayEquals(clip, File(dir, "clip.mp4").readBytes())
        v<View>(R.id.downloadsBtn).performClick()
        until("listing") { v<RecyclerView>(R.id.rvVideos).adapter?.itemCount == 1 }
        assertTrue(MainActivity.filePathsVideos[0].endsWith("clip.mp4"))
    }

    @Test
    fun rejectsNonTikTokUrlAndMissingResolution() {
        start()
        download("/video/clip.mp4")
        // A URL without tiktok in its path is refused with a message.
        assertEquals("Please input a valid TikTok URL!", motionToast()[1])
        v<RadioGroup>(R.id.radioGroupLay).clearCheck()
        // With no button checked, the resolution message appears; like the first case, it enqueues
        // nothing.
        download("/tiktok/clip.mp4", 0)
        assertEquals("Please select video resolution!", motionToast()[1])
        assertTrue(idleLayout())
        assertTrue(works().isEmpty())
    }

    @Test
    fun failedDownloadShowsFailToastAndIdleLayout() {
        start()
        download("/tiktok/missing.mp4")
        until("fail toast") { ShadowToast.getTextOfLatestToast() == str(R.string.text_download_fail) }
        assertTrue(idleLayout())
        // The 404 makes the worker fail, and nothing reaches the picked folder.
        assertArrayEquals(arrayOf<String>(), dir.list())
    }

    @Test
    fun missingWritePermissionShowsRationaleOrRequestsIt() {
        start(grant = false)
        val pm = shadowOf(app.packageManager)
        // With a rationale due, the tap shows the permission dialog and records a request with the
        // shared request code.
        pm.setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true)
        download("/tiktok/clip.mp4")
        assertEquals("Permission required!", (ShadowDialog.getLatestDialog() as AwesomeDialog).titleView.text)
        assertEquals(Utils.permissionRequest, shadowOf(act).lastRequestedPermission.requestCode)
        pm.setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, false)
        v<View>(R.id.downloadBtn).performClick()
        // Without a rationale, the tap requests the write permission alone.
        assertArrayEquals(arrayOf(WRITE_EXTERNAL_STORAGE), shadowOf(act).lastRequestedPermission.requestedPermissions)
        assertTrue(works().isEmpty())
    }

    @Test
    fun stopCancelsRunningDownload() {
        start()
        download("/tiktok/hold/clip.mp4")
        until("downloading text") { text(R.id.waitTxt) == str(R.string.text_downloading) }
        v<View>(R.id.stopDownloadBtn).performClick()
        // The layout returns to idle at once, but the cancellation reaches the work record later,
        // hence the wait.
        assertTrue(idleLayout())
        until("cancelled") { works().single().state == WorkInfo.State.CANCELLED }
    }
}
