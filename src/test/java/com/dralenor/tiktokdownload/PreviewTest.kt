package com.dralenor.tiktokdownload

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dralenor.tiktokdownload.activities.MainActivity
import com.dralenor.tiktokdownload.activities.VideoPlayerActivity
import com.dralenor.tiktokdownload.activities.VideoPreviewActivity
import com.dralenor.tiktokdownload.helper.AdController
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PreviewTest {
    private lateinit var app: android.app.Application
    private val files get() = MainActivity.filePathsVideos

    @Before
    fun reset() {
        app = Device.boot()
        AdController.adCounter = 0
        val (dir, tree) = Device.folder("Download/Prev")
        listOf("a.mp4", "b.mp4", "c.mp4").forEach { File(dir, it).writeText(it) }
        Device.storeFolder(app, tree)
    }

    /** Taps item pos in the Downloads grid and starts the preview it asks for. */
    private fun open(pos: Int): Pair<IntentForResult, VideoPreviewActivity> {
        val main = Device.downloads()
        main.findViewById<RecyclerView>(R.id.rvVideos).findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        val req = shadowOf(main).nextStartedActivityForResult
        shadowOf(app).clearNextStartedActivities()
        return req to Robolectric.buildActivity(VideoPreviewActivity::class.java, req.intent).setup().get()
    }

    private fun swipe(pager: ViewPager, toNext: Boolean) {
        val w = pager.width.toFloat()
        val (from, to) = if (toNext) 0.9f * w to 0.1f * w else 0.1f * w to 0.9f * w
        val t = SystemClock.uptimeMillis()
        fun ev(a: Int, x: Float, dt: Long) = pager.dispatchTouchEvent(MotionEvent.obtain(t, t + dt, a, x, pager.height / 2f, 0))
        ev(MotionEvent.ACTION_DOWN, from, 0)
        for (i in 1..10) ev(MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, i * 10L)
        ev(MotionEvent.ACTION_UP, to, 110)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun pager(a: VideoPreviewActivity) = a.findViewById<ViewPager>(R.id.viewPager)

    private fun stream(i: Intent) = i.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun tapOpensPreviewAtThatPositionAndSwipesMove() {
        val (req, preview) = open(1)
        assertEquals(VideoPreviewActivity::class.java.name, req.intent.component?.className)
        assertEquals(1, req.intent.getIntExtra("position", -1))
        assertEquals(files[1], req.intent.getStringExtra("videosVid"))
        val pager = pager(preview)
        assertEquals(3, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        swipe(pager, true)
        assertEquals(2, pager.currentItem)
        swipe(pager, false)
        swipe(pager, false)
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun shareSendsTheCurrentPagesFileThroughAChooser() {
        val (_, preview) = open(1)
        fun share(): Intent {
            preview.findViewById<View>(R.id.shareBtn).performClick()
            val chooser = shadowOf(preview).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
        }
        val send = share()
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("video/*", send.type)
        assertEquals(Uri.parse(files[1]), stream(send))
        pager(preview).currentItem = 2
        assertEquals(Uri.parse(files[2]), stream(share()))
    }

    @Test
    fun repostSendsToTikTokOrToastsWhenItIsMissing() {
        val (_, preview) = open(0)
        shadowOf(app).checkActivities(true)
        val repost = preview.findViewById<View>(R.id.repostBtn)
        repost.performClick()
        assertNull(shadowOf(preview).nextStartedActivity)
        assertTrue("TikTok app is not installed. Please install!" in texts(ShadowToast.getLatestToast().view!!))

        val tiktok = ComponentName("com.zhiliaoapp.musically", "com.zhiliaoapp.musically.Share")
        shadowOf(app.packageManager).addActivityIfNotPresent(tiktok)
        shadowOf(app.packageManager).addIntentFilterForActivity(tiktok, IntentFilter(Intent.ACTION_SEND).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("video/*")
        })
        repost.performClick()
        val send = shadowOf(preview).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("com.zhiliaoapp.musically", send.`package`)
        assertEquals(Uri.parse(files[0]), stream(send))
    }

    @Test
    fun tapOnThePreviewPlaysThatFileAndClosesOnCompletion() {
        val (_, preview) = open(0)
        val pager = pager(preview)
        swipe(pager, true)
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }.single { it.left == pager.currentItem * pager.width }
        page.findViewById<View>(R.id.imageViewMain).performClick()
        val play = shadowOf(preview).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, play.component?.className)
        assertEquals(files[1], play.getStringExtra("videosVid2"))

        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, play).setup().get()
        val video = shadowOf(player.findViewById<VideoView>(R.id.previewVid))
        assertEquals(files[1], video.videoPath)
        assertEquals(ShadowVideoView.START, video.currentVideoState)
        assertFalse(player.isFinishing)
        video.onCompletionListener.onCompletion(null)
        assertTrue(player.isFinishing)
    }
}
