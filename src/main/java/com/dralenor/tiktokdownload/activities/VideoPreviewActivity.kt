/*
 * Pages through the videos listed in MainActivity.filePathsVideos with a ViewPager, starting at
 * the "position" extra, and lets the user share or repost the visible one. The pager's current
 * index is the only link to the buttons, because each action reads filePathsVideos[currentItem].
 * On Android Q and later an entry is parsed as a URI string and sent as is. Below Q it is treated
 * as a file path and wrapped through FileProvider. The banner and interstitial load only when the
 * shared purchase flag is false.
 */
package com.dralenor.tiktokdownload.activities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager
import com.dralenor.tiktokdownload.R
import com.dralenor.tiktokdownload.activities.PremiumActivity.Companion.purchaseValueFromPref
import com.dralenor.tiktokdownload.adapters.VideoPreviewAdapter
import com.dralenor.tiktokdownload.databinding.ActivityVideoPreviewBinding
import com.dralenor.tiktokdownload.helper.AdController
import com.dralenor.tiktokdownload.helper.StorageFunctions
import java.io.File
import www.sanju.motiontoast.MotionToast
import www.sanju.motiontoast.MotionToastStyle

class VideoPreviewActivity : AppCompatActivity() {
    private var activity: Activity? = null
    private lateinit var binding: ActivityVideoPreviewBinding
    private lateinit var previewAdapter: VideoPreviewAdapter
    private var position: Int = 0
    private lateinit var storageHelper: StorageFunctions
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this
        contentViews()
    }

    private fun contentViews() {
        //Get Purchase Pref Value
        purchaseValueFromPref = getPreferenceObject().getBoolean("purchase", false)

        if (purchaseValueFromPref == true){
            binding.container.bannerContainer.visibility = View.GONE
        }else{
            AdController.loadBannerAd(activity, binding.container.bannerContainer)
            AdController.loadInterAd(activity)
            binding.container.bannerContainer.visibility = View.VISIBLE
        }

        storageHelper = StorageFunctions()

        position = intent.getIntExtra("position", 0)

        // activity is assigned in onCreate before contentViews runs, so the non-null assertion
        // holds here.
        previewAdapter = VideoPreviewAdapter(activity!!)
        binding.viewPager.adapter = previewAdapter
        // The index is set after the adapter, because the pager needs items to move to; with
        // position 3 it opens on the fourth entry.
        binding.viewPager.currentItem = position
        binding.viewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Each page change by a non-purchaser bumps the shared ad counter and asks
            // AdController for an interstitial. The initial currentItem assignment happens before
            // this listener is added, so it triggers none.
            override fun onPageSelected(position: Int) {
                if (purchaseValueFromPref == false) {
                    AdController.adCounter++
                    AdController.showInterAd(this@VideoPreviewActivity.activity, null, 0)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding.shareBtn.setOnClickListener(clickListener)
        binding.backBtn.setOnClickListener(clickListener)
        binding.repostBtn.setOnClickListener(clickListener)
    }

    private fun getPreferenceObject(): SharedPreferences {
        return applicationContext.getSharedPreferences("MyPref", 0)
    }

    /**
     * One listener serves all three buttons by view id, and share and repost resolve the video
     * from the page now shown, not from the starting position.
     */
    private val clickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.shareBtn -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                shareMyFileQ(Uri.parse(MainActivity.filePathsVideos[binding.viewPager.currentItem]))
            } else {
                shareMyFile(MainActivity.filePathsVideos[binding.viewPager.currentItem])
            }

            R.id.repostBtn -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                repostFileQ(Uri.parse(MainActivity.filePathsVideos[binding.viewPager.currentItem]))
            } else {
                repostFile(MainActivity.filePathsVideos[binding.viewPager.currentItem])
            }

            R.id.backBtn -> onBackPressed()
        }
    }

    /**
     * On Q and later the list entry is already a URI, so it goes into EXTRA_STREAM unchanged and
     * the chooser lets the user pick the target.
     */
    private fun shareMyFileQ(uri: Uri) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "video/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(Intent.createChooser(intent, resources.getString(R.string.share_via)))
    }

    /**
     * Below Q the path becomes a content URI under the packageName + ".fileprovider" authority,
     * which must match a provider declared for this app. The read grant lets the receiver open it.
     */
    private fun shareMyFile(path: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.type = "video/*"
        intent.putExtra(
            Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                activity!!,
                packageName + ".fileprovider",
                File(path)
            )
        )
        startActivity(Intent.createChooser(intent, resources.getString(R.string.share_via)))
    }

    /**
     * setPackage targets one package instead of showing a chooser. If nothing installed accepts
     * the intent, startActivity throws ActivityNotFoundException and an info toast is shown.
     */
    private fun repostFileQ(uri: Uri) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "video/*"
            intent.setPackage("com.zhiliaoapp.musically")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            customToast("TikTok app is not installed. Please install!")
        }
    }

    /**
     * This repeats repostFileQ, but builds a FileProvider URI from the file path first.
     */
    private fun repostFile(path: String) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.type = "video/*"
            intent.setPackage("com.zhiliaoapp.musically")
            intent.putExtra(
                Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                    activity!!,
                    packageName + ".fileprovider",
                    File(path)
                )
            )
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            customToast("TikTok app is not installed. Please install!")
        }
    }

    /**
     * Sets MotionToast's info colors to tint_color on white, then shows a long bottom info toast
     * in the sans font.
     */
    private fun customToast(message: String) {
        MotionToast.setInfoColor(R.color.tint_color)
        MotionToast.setInfoBackgroundColor(R.color.white)
        MotionToast.createToast(
            this,
            "Info",
            message,
            MotionToastStyle.INFO,
            MotionToast.GRAVITY_BOTTOM,
            MotionToast.LONG_DURATION,
            ResourcesCompat.getFont(this, R.font.sans)
        )
    }

    /**
     * Purchasers leave directly. Others increment the shared counter and see an interstitial only
     * when it equals adDisplayCounter.
     */
    override fun onBackPressed() {
        if (purchaseValueFromPref == true)
            super.onBackPressed()
        else {
            AdController.adCounter++
            if (AdController.adCounter == AdController.adDisplayCounter)
                AdController.showInterAd(activity, null, 0)
            else super.onBackPressed()
        }
    }
}
