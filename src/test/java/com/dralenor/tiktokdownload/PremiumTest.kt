package com.dralenor.tiktokdownload

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dralenor.tiktokdownload.activities.*
import com.dralenor.tiktokdownload.helper.AdController
import com.google.android.gms.ads.AdView
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("MyPref", 0)
    private lateinit var dir: File
    private val player get() = Intent(app, VideoPlayerActivity::class.java).putExtra("videosVid2", File(dir, "a.mp4").path)

    @Before
    fun setUp() {
        Device.boot()
        val (d, tree) = Device.folder()
        dir = d
        Device.storeFolder(app, tree)
        AdController.adCounter = 0
        PremiumActivity.purchaseValueFromPref = null
    }

    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun <T : Activity> start(c: Class<T>, i: Intent? = null): T =
        Robolectric.buildActivity(c, i).setup().get().also { idle() }

    private fun banner(a: Activity) = a.findViewById<ViewGroup>(R.id.container)

    @Test
    fun premiumWithoutBillingShowsNoPriceAndPurchaseStaysUnset() {
        val p = start(PremiumActivity::class.java)
        assertEquals("", p.findViewById<TextView>(R.id.adPrice).text.toString())
        p.findViewById<View>(R.id.oneTimePurchase).performClick()
        idle()
        assertEquals(p.getString(R.string.billing_unavailable), ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.contains("purchase"))
        assertNotEquals(true, PremiumActivity.purchaseValueFromPref)
    }

    @Test
    fun storedPurchaseHidesBannersUnpaidShowsThem() {
        for (paid in listOf(false, true)) {
            if (paid) prefs.edit().putBoolean("purchase", true).commit()
            for ((c, i) in listOf(MainActivity::class.java to null, AboutActivity::class.java to null,
                    PremiumActivity::class.java to null, VideoPlayerActivity::class.java to player)) {
                val b = banner(start(c, i))
                assertEquals("$c paid=$paid", if (paid) View.GONE else View.VISIBLE, b.visibility)
                assertEquals(!paid, b.getChildAt(0) is AdView)
            }
        }
    }

    @Test
    fun aboutShowsManifestVersionName() {
        assertEquals("1.0", start(AboutActivity::class.java).findViewById<TextView>(R.id.appVersion).text.toString())
    }

    @Test
    fun countReachingAdDisplayCounterTakesInterstitialPath() {
        File(dir, "a.mp4").writeBytes(ByteArray(10))
        val m = start(MainActivity::class.java)
        m.findViewById<View>(R.id.downloadsBtn).performClick()
        assertEquals(1, AdController.adCounter)
        val rv = m.findViewById<RecyclerView>(R.id.rvVideos)
        var n = 0
        while (rv.childCount == 0 && n++ < 100) { Thread.sleep(20); idle(20) }
        rv.getChildAt(0).performClick() // 2: opens the preview
        assertEquals(VideoPreviewActivity::class.java.name, shadowOf(m).nextStartedActivity.component!!.className)
        rv.getChildAt(0).performClick() // 3: the interstitial instead
        assertEquals(3, AdController.adCounter)
        assertNull(shadowOf(m).nextStartedActivity)
        AdController.adCounter = 1
        val v = start(VideoPlayerActivity::class.java, player)
        v.onBackPressed() // 2: leaves
        assertTrue(v.isFinishing)
        val w = start(VideoPlayerActivity::class.java, player)
        w.findViewById<View>(R.id.backBtn).performClick() // 3: the interstitial, no finish
        assertEquals(3, AdController.adCounter)
        assertFalse(w.isFinishing)
    }
}
