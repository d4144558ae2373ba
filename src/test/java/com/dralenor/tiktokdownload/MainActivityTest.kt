/*
 * Checks MainActivity's navigation and the splash hand-off under Robolectric. setUp boots the
 * device, stores a picked folder, and resets the ad counter and the stored purchase value so no
 * test inherits another's state. main builds the activity, idles briefly and reads its binding so
 * tests can reach the views. Toasts are read as title and message joined by "|".
 */
package com.dralenor.tiktokdownload

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dralenor.tiktokdownload.activities.*
import com.dralenor.tiktokdownload.databinding.ActivityMainBinding
import com.dralenor.tiktokdownload.fragments.HomeFragment
import com.dralenor.tiktokdownload.helper.AdController
import com.example.awesomedialog.AwesomeDialog
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Device.boot()
        Device.storeFolder(app, Device.folder().second)
        AdController.adCounter = 0
        PremiumActivity.purchaseValueFromPref = null
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun main(i: Intent? = null): Pair<MainActivity, ActivityMainBinding> {
        val a = Robolectric.buildActivity(MainActivity::class.java, i).setup().get()
        idle(100)
        val f = MainActivity::class.java.getDeclaredField("binding")
        f.isAccessible = true
        // The binding field is private, so it is read reflectively; renaming it breaks every test
        // that calls main.
        return a to f.get(a) as ActivityMainBinding
    }

    /**
     * Joins the toast's child texts with "|", for example Info|Please click BACK again to exit.
     * Returns null when no toast carries a view.
     */
    private fun toast() = (ShadowToast.getLatestToast()?.view as? ViewGroup)?.let { g ->
        (0 until g.childCount).joinToString("|") { (g.getChildAt(it) as TextView).text }
    }

    // Robolectric draws no frames: let the drawer's settling scroll run as frames would.
    private fun frames(v: View) = repeat(30) { idle(20); v.computeScroll() }

    /**
     * Each call removes the intent it returns, so consecutive checks see only the newest start, or
     * null when nothing was started.
     */
    private fun next(a: MainActivity) = shadowOf(a).nextStartedActivity

    @Test
    fun splashFadesInShowsContinueAfter4sAndHandsMainToInterstitial() {
        val c = Robolectric.buildActivity(SplashActivity::class.java).create()
        val s = c.get()
        val name = s.findViewById<View>(R.id.appNameSplash)
        val cont = s.findViewById<View>(R.id.continueLay)
        // Before start the name is fully transparent, because the fades begin only once the
        // activity starts.
        assertEquals(0f, name.alpha)
        val t0 = SystemClock.uptimeMillis()
        c.start().resume().visible() // runs the fade-ins to their end
        // Idles up to 3990 ms after t0, so Continue must still be hidden just before the 4 s mark
        // and shown 10 ms later.
        idle(t0 + 3990 - SystemClock.uptimeMillis())
        assertEquals(1f, name.alpha)
        assertEquals(View.GONE, cont.visibility)
        idle(10)
        assertEquals(View.VISIBLE, cont.visibility)
        s.findViewById<View>(R.id.continueBtn).performClick()
        val started = shadowOf(s).nextStartedActivityForResult
        assertEquals(MainActivity::class.java.name, started.intent.component!!.className)
        assertEquals(0, started.requestCode) // showInterAd's hand-on, not startActivity
        // One Continue press must leave the shared counter at 1.
        assertEquals(1, AdController.adCounter)
        assertTrue(s.isFinishing)
    }

    @Test
    fun bottomButtonsAndSwipesSwitchPagesAndIndicators() {
        val (_, b) = main()
        fun on(page: Int) {
            assertEquals(page, b.viewPager.currentItem)
            assertEquals(if (page == 0) View.VISIBLE else View.GONE, b.homeBtnImg.visibility)
            assertEquals(if (page == 1) View.VISIBLE else View.GONE, b.downloadsBtnImg.visibility)
        }
        on(0)
        b.downloadsBtn.performClick(); on(1)
        b.homeBtn.performClick(); on(0)
        // A fake drag left by the full pager width must settle on page 1 after a second of fake
        // time.
        b.viewPager.beginFakeDrag(); b.viewPager.fakeDragBy(-b.viewPager.width.toFloat()); b.viewPager.endFakeDrag()
        idle(1000); on(1)
        b.viewPager.currentItem = 0; on(0)
    }

    @Test
    fun sharedLinkFillsUrlAndEnablesQualityOptionsEmptyHidesThem() {
        val url = "https://www.tiktok.com/@a/video/1"
        // The shared link arrives as ACTION_SEND with EXTRA_TEXT, as another app's share would.
        val (a, _) = main(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url))
        val h = a.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding
        assertEquals(url, h.inputURl.text.toString())
        assertEquals(View.VISIBLE, h.qualityOptionsView.visibility)
        assertTrue(h.radioButton720.isClickable && h.downloadBtn.isClickable)
        // Clearing the input hides the quality options and makes the options and Download
        // unclickable.
        h.inputURl.setText("")
        assertEquals(View.GONE, h.qualityOptionsView.visibility)
        assertFalse(h.radioButton720.isClickable || h.downloadBtn.isClickable)
    }

    @Test
    fun tiktokDialogLaunchesInstalledAppOrToastsMissing() {
        val pkg = "com.zhiliaoapp.musically"
        val pm = shadowOf(app.packageManager)
        // The package is installed with a launcher activity so it resolves as an installed app
        // that can be opened.
        pm.installPackage(PackageInfo().apply { packageName = pkg })
        val c = ComponentName(pkg, "$pkg.Main")
        pm.addActivityIfNotPresent(c)
        pm.addIntentFilterForActivity(c, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val (a, b) = main()
        b.tiktokAppBtn.performClick()
        (ShadowDialog.getLatestDialog() as AwesomeDialog).positiveBtn.performClick()
        assertEquals(c, next(a).component)
        b.tiktokAppBtn.performClick()
        (ShadowDialog.getLatestDialog() as AwesomeDialog).negativeBtn.performClick()
        // The negative button starts nothing, and the latest toast carries the not-installed
        // message.
        assertNull(next(a))
        assertEquals("Info|TikTok Lite app is not installed. Please install!", toast())
    }

    @Test
    fun drawerOpensClosesAndItemsStartTheirIntents() {
        val (a, b) = main()
        val d = b.appDrawerLayout
        val m = b.navMenuDrawer
        b.menuAppBtn.performClick(); frames(d)
        assertTrue(d.isDrawerOpen(Gravity.START))
        // The drawer's home item closes the drawer.
        m.navHomeBtn.performClick(); frames(d)
        assertFalse(d.isDrawerOpen(Gravity.START))
        m.navShareBtn.performClick()
        val share = next(a)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val send = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text carries the store link with this package's id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("id=" + a.packageName))
        m.navRateBtn.performClick()
        assertEquals("market://details?id=" + a.packageName, next(a).dataString)
        m.navPrivacyPolicyBtn.performClick()
        next(a).let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("https", it.data!!.scheme) }
        m.navMoreBtn.performClick()
        assertTrue(next(a).dataString!!.startsWith("market://search?q=pub:"))
        m.navInAppPurchasesBtn.performClick()
        assertEquals(PremiumActivity::class.java.name, next(a).component!!.className)
        m.navAboutBtn.performClick()
        assertEquals(AboutActivity::class.java.name, next(a).component!!.className)
    }

    @Test
    fun rateFallsBackToWebStoreWithoutStoreApp() {
        val (a, b) = main()
        val web = ComponentName("browser", "browser.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(web)
        shadowOf(app.packageManager).addIntentFilterForActivity(web, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https")
        })
        // With activity checking on, starting an intent nothing resolves throws
        // ActivityNotFoundException. Only the https browser is registered, so the market intent
        // fails and the web address is started.
        shadowOf(app).checkActivities(true)
        b.navMenuDrawer.navRateBtn.performClick()
        assertEquals("https://play.google.com/store/apps/details?id=" + a.packageName, next(a).dataString)
    }

    @Test
    fun backClosesDrawerAndOnlyTwoBacksWithin2sExit() {
        val (a, b) = main()
        b.menuAppBtn.performClick(); frames(b.appDrawerLayout)
        // Back with the drawer open only closes the drawer; the activity stays.
        a.onBackPressed(); frames(b.appDrawerLayout)
        assertFalse(b.appDrawerLayout.isDrawerOpen(Gravity.START))
        assertFalse(a.isFinishing)
        Thread.sleep(2100) // MainActivity reads the wall clock
        // The first back after the 2 s window only shows the hint toast; a second press within the
        // window finishes the activity.
        a.onBackPressed()
        assertEquals("Info|Please click BACK again to exit", toast())
        assertFalse(a.isFinishing)
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }
}
