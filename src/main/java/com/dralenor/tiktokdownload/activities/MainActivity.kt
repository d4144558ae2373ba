/*
 * Runs the app's main screen: a two-page pager with home and downloads tabs, a side drawer of
 * links, a banner ad unless a stored purchase flag is true, and a storage check that opens
 * PermissionActivity when no save location or write permission exists. onCreate inflates the
 * binding, stores this activity in the companion, then calls contentViews and appDrawer in that
 * order. The companion holds static state that other classes can read or write: the activity, two
 * path lists, preferences, the saved-folder uri and statusMode. displayDeleteAlerter needs
 * onCreate to have stored the activity first.
 */
package com.dralenor.tiktokdownload.activities

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager

import com.example.awesomedialog.AwesomeDialog
import com.example.awesomedialog.background
import com.example.awesomedialog.body
import com.example.awesomedialog.icon
import com.example.awesomedialog.onNegative
import com.example.awesomedialog.onPositive
import com.example.awesomedialog.title
import com.hbisoft.pickit.PickiT
import com.hbisoft.pickit.PickiTCallbacks
import com.dralenor.tiktokdownload.R
import com.dralenor.tiktokdownload.adapters.FragmentsPagerAdapter
import com.dralenor.tiktokdownload.databinding.ActivityMainBinding
import com.dralenor.tiktokdownload.helper.AdController
import com.dralenor.tiktokdownload.utils.Utils
import com.tapadoo.alerter.Alerter

import java.io.File

import www.sanju.motiontoast.MotionToast
import www.sanju.motiontoast.MotionToastStyle

class MainActivity : AppCompatActivity(), PickiTCallbacks {
    private lateinit var binding: ActivityMainBinding
    private lateinit var fragmentsPagerAdapter: FragmentsPagerAdapter
    private lateinit var pickiT: PickiT
    /**
     * Time of the last back press in milliseconds; starting at 0 means the first press always
     * shows the exit toast, since 0 + 2000 is below the current time.
     */
    private var backPressedTime: Long = 0
    /**
     * Stays null unless the launching intent has extras; with extras present but no
     * "shouldShowDialogFromVPA" key, getBoolean yields false, so the error alert is shown.
     */
    private var showDialogFromVPA: Boolean? = null

    /*Companion section*/
    companion object {
        /**
         * Set in onCreate; the companion helpers dereference it with !!, so calling them before
         * any MainActivity is created throws.
         */
        private var activity: Activity? = null

        /**
         * Both lists are replaced with new empty lists each time contentViews runs; reading them
         * before that throws UninitializedPropertyAccessException.
         */
        lateinit var filePathsVideos: ArrayList<String>
        lateinit var filePathsVideosChecked: ArrayList<String>

        /**
         * Points at the preferences file named after the package, the same file read for
         * "pathSaved"; the purchase flag lives in the separate "MyPref" file.
         */
        lateinit var sharedPreferences: SharedPreferences

        /**
         * Assigned only on Android 10 and above when a non-empty "pathSaved" exists; being static,
         * it otherwise keeps whatever value it last held.
         */
        @JvmField
        var uri: Uri? = null
        @JvmField
        var statusMode = 0

        /**
         * true shows the deleted message and false the delete error, both on the tint colour.
         */
        fun displayDeleteAlerter(hasDeleted: Boolean) {
            if (hasDeleted) {
                Alerter.create(activity!!)
                    .setTitle(R.string.deleted_s)
                    .setText(R.string.deleted_s_long)
                    .setBackgroundColorRes(R.color.tint_color)
                    .show()
            } else {
                Alerter.create(activity!!)
                    .setTitle(R.string.error)
                    .setText(R.string.error_long_delete)
                    .setBackgroundColorRes(R.color.tint_color)
                    .show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)

        // The drawer layout is the root view, so the content and the navigation drawer share one
        // container.
        setContentView(binding.appDrawerLayout)

        // Must run before contentViews, which passes activity to the ad loader and the app-choice
        // dialog.
        activity = this

        contentViews()
        appDrawer()
    }

    private fun contentViews() {
        // The flag read from "MyPref" (default false) is pushed into PremiumActivity and read
        // back; only a value exactly equal to true hides the banner.
        val checkValue = getPreferenceObject().getBoolean("purchase", false)
        PremiumActivity.setPurchaseValueFromPref(checkValue)
        val isPurchased = PremiumActivity.getPurchaseValueFromPref() == true

        if (isPurchased) {
            binding.container.bannerContainer.visibility = View.GONE
        } else {
            AdController.loadBannerAd(activity, binding.container.bannerContainer)
            binding.container.bannerContainer.visibility = View.VISIBLE
        }

        // The activity is both the context and the callback receiver for PickiT.
        pickiT = PickiT(this, this)
        filePathsVideos = arrayListOf()
        filePathsVideosChecked = arrayListOf()

        sharedPreferences = getSharedPreferences(packageName, Context.MODE_PRIVATE)

        fragmentsPagerAdapter = FragmentsPagerAdapter(this, supportFragmentManager)
        binding.viewPager.adapter = fragmentsPagerAdapter
        // Page 0 is the start page, so the downloads indicator is hidden next to match it.
        binding.viewPager.currentItem = 0

        binding.downloadsBtnImg.visibility = View.GONE
        // The tab buttons and onPageSelected swap the same two indicator images, so tapping and
        // swiping leave them in the same state.
        binding.homeBtn.setOnClickListener {
            binding.viewPager.currentItem = 0
            binding.homeBtnImg.visibility = View.VISIBLE
            binding.downloadsBtnImg.visibility = View.GONE
        }

        binding.downloadsBtn.setOnClickListener {
            binding.viewPager.currentItem = 1
            binding.downloadsBtnImg.visibility = View.VISIBLE
            binding.homeBtnImg.visibility = View.GONE
        }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionPixels: Int) {
                Log.d("TAG", "PageScrolled")
            }
            override fun onPageSelected(position: Int) {
                // The counter is raised on every page change before the interstitial is requested;
                // whether an ad actually appears is left to AdController.
                AdController.adCounter++
                AdController.showInterAd(this@MainActivity, null, 0)
                when (position) {
                    0 -> {
                        binding.homeBtnImg.visibility = View.VISIBLE
                        binding.downloadsBtnImg.visibility = View.GONE
                    }
                    1 -> {
                        binding.downloadsBtnImg.visibility = View.VISIBLE
                        binding.homeBtnImg.visibility = View.GONE
                    }
                }

            }
            override fun onPageScrollStateChanged(position: Int) {
                Log.d("TAG", "OnPageScrollStateChanged")
            }
        })

        // From Android 10 the save folder is a uri string stored under "pathSaved"; the empty
        // default means none was chosen, so PermissionActivity is started on top of this screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val sharedPref = getSharedPreferences(packageName, Context.MODE_PRIVATE)
            val checkEmptyPath = sharedPref.getString("pathSaved", "")
            if (checkEmptyPath!!.isNotEmpty()) {
                uri = Uri.parse(sharedPref.getString("pathSaved", ""))
            } else {
                startActivity(Intent(this, PermissionActivity::class.java))
            }
        } else {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // Below Android 10, with write permission, this makes sure Downloads/<app name>/
                // exists; mkdir creates only that last folder.
                val file = File("${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)}${File.separator}${resources.getString(R.string.app_name)}${File.separator}")
                if (!file.exists()) file.mkdir()
            } else {
                startActivity(Intent(this, PermissionActivity::class.java))
            }
        }

        binding.menuAppBtn.setOnClickListener { openAppDrawer() }
        // Captured once here and used with !! inside the dialog callbacks.
        val manager = activity?.packageManager
        binding.tiktokAppBtn.setOnClickListener {
            // The positive button opens the first package and the negative one the Lite package;
            // each checks that the package is installed before launching, and shows a toast if it
            // is not or if the launch throws ActivityNotFoundException.
            AwesomeDialog.build(activity!!)
                .title(
                    "TikTok or TikTok Lite?",
                    null,
                    ContextCompat.getColor(activity!!, android.R.color.white)
                )
                .body("Select what application you want to open", null, ContextCompat.getColor(activity!!, android.R.color.white))
                .icon(R.drawable.ic_tiktok)
                .background(R.drawable.rounded_bg)
                .onPositive("TikTok", R.drawable.rounded_bg_white, ContextCompat.getColor(activity!!, R.color.text_color)) {
                    try {
                        if (Utils.isPackageInstalled("com.zhiliaoapp.musically", manager!!)) {
                            startActivity(packageManager.getLaunchIntentForPackage("com.zhiliaoapp.musically"))
                        } else {
                            customToast("TikTok app is not installed. Please install!")
                        }
                    } catch (e: ActivityNotFoundException) {
                        customToast("TikTok app is not installed. Please install!")
                    }
                }
                .onNegative("TikTok Lite", R.drawable.rounded_bg_white, ContextCompat.getColor(activity!!, R.color.text_color)) {
                    try {
                        if (Utils.isPackageInstalled("com.zhiliaoapp.musically.go", manager!!)) {
                            startActivity(packageManager.getLaunchIntentForPackage("com.zhiliaoapp.musically.go"))
                        } else {
                            customToast("TikTok Lite app is not installed. Please install!")
                        }
                    } catch (e: ActivityNotFoundException) {
                        customToast("TikTok Lite app is not installed. Please install!")
                    }
                }
        }
        // A launching activity can report a delete result through these extras; without extras no
        // alert is shown.
        val extras = intent.extras

        if (extras != null) {
            showDialogFromVPA = extras.getBoolean("shouldShowDialogFromVPA")
        }

        if (showDialogFromVPA != null) {
            displayDeleteAlerter(showDialogFromVPA!!)
        }
    }

    private fun appDrawer() {
        // The start-edge drawer is styled first, then closed so the screen opens on the content,
        // and then its listener and item buttons are wired.
        binding.appDrawerLayout.setViewScale(Gravity.START, .9f);
        binding.appDrawerLayout.setViewElevation(Gravity.START, 30f);
        binding.appDrawerLayout.setViewScrimColor(Gravity.START, ContextCompat.getColor(this, R.color.primary));
        binding.appDrawerLayout.setDrawerElevation(30f);
        binding.appDrawerLayout.setRadius(Gravity.START, 25f);
        binding.appDrawerLayout.setViewRotation(Gravity.START, 0f);

        binding.appDrawerLayout.closeDrawer(Gravity.START)
        binding.appDrawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            override fun onDrawerOpened(drawerView: View) {

            }

            override fun onDrawerClosed(drawerView: View) {

            }

            override fun onDrawerStateChanged(newState: Int) {

            }
        })

        // Attaches the click handlers for the drawer items.
        initAppDrawer()
    }

    private fun closeAppDrawer() {
        binding.appDrawerLayout.closeDrawer(Gravity.START)
    }

    private fun openAppDrawer() {
        binding.appDrawerLayout.openDrawer(Gravity.START)
    }

    /**
     * Every item closes the drawer before acting; the home item only closes it.
     */
    private fun initAppDrawer() {
        binding.navMenuDrawer.navHomeBtn.setOnClickListener { closeAppDrawer() }
        binding.navMenuDrawer.navInAppPurchasesBtn.setOnClickListener {
            closeAppDrawer()
            startActivity(Intent(this, PremiumActivity::class.java))
        }
        binding.navMenuDrawer.navShareBtn.setOnClickListener {
            closeAppDrawer()
            Utils.shareApp(activity!!, resources.getString(R.string.app_name))
        }
        binding.navMenuDrawer.navRateBtn.setOnClickListener {
            closeAppDrawer()
            Utils.rateApp(activity!!)
        }
        binding.navMenuDrawer.navPrivacyPolicyBtn.setOnClickListener {
            closeAppDrawer()
            Utils.openUrl(activity!!, "https://www.studio.example/privacy-policy")
        }
        binding.navMenuDrawer.navAboutBtn.setOnClickListener {
            closeAppDrawer()
            startActivity(Intent(this, AboutActivity::class.java))
        }
        binding.navMenuDrawer.navMoreBtn.setOnClickListener {
            closeAppDrawer()
            Utils.moreApps(activity!!)
        }
    }

    override fun onBackPressed() {
        // An open drawer is closed first; otherwise a second press within 2000 ms exits. Example:
        // a press at t=10000 stores 10000; a press at 11500 exits because 12000 > 11500, while a
        // press at 12500 only shows the toast.
        if (binding.appDrawerLayout.isDrawerOpen(Gravity.START)) {
            closeAppDrawer()
        } else {
            // A second back press within 2 seconds exits the app
            if (backPressedTime + 2000 > System.currentTimeMillis()) {
                super.onBackPressed()
                finish()
            } else {
                customToast("Please click BACK again to exit")
            }
        }
        // Updated on every press, including one that only closed the drawer, so a quick back press
        // right after closing the drawer exits.
        backPressedTime = System.currentTimeMillis()
    }

    override fun PickiTonStartListener() {
    }

    override fun PickiTonProgressUpdate(progress: Int) { }

    override fun PickiTonCompleteListener(
        path: String,
        wasDriveFile: Boolean,
        wasUnknownProvider: Boolean,
        wasSuccessful: Boolean,
        Reason: String
    ) { }

    /**
     * The info colours are set on MotionToast itself before each toast, then the message is shown
     * at the bottom for the long duration in the sans font.
     */
    fun customToast(message: String) {
        MotionToast.setInfoColor(R.color.tint_color)
        MotionToast.setInfoBackgroundColor(R.color.white)
        MotionToast.createToast(
            this,
            "Info",
            message,
            MotionToastStyle.INFO,
            Gravity.BOTTOM,
            MotionToast.LONG_DURATION,
            ResourcesCompat.getFont(this, R.font.sans)
        )
    }

    /**
     * Mode 0 is MODE_PRIVATE; this "MyPref" file is distinct from the package-named file held in
     * sharedPreferences.
     */
    private fun getPreferenceObject(): SharedPreferences {
        return applicationContext.getSharedPreferences("MyPref", 0)
    }
}
