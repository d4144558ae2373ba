/*
 * Plays the single video whose path arrives in the "videosVid2" intent extra, with a
 * MediaController anchored to the VideoView, and closes the screen when playback completes.
 * Non-purchasers get a banner and an interstitial loaded on creation, and their back action may go
 * through AdController.showInterAd. Purchasers get the banner hidden and a plain back.
 */
package com.dralenor.tiktokdownload.activities

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import androidx.appcompat.app.AppCompatActivity
import com.dralenor.tiktokdownload.activities.PremiumActivity.Companion.purchaseValueFromPref
import com.dralenor.tiktokdownload.databinding.ActivityVideoPlayerBinding
import com.dralenor.tiktokdownload.helper.AdController

class VideoPlayerActivity : AppCompatActivity() {
    private var activity : Activity? = null
    private lateinit var binding: ActivityVideoPlayerBinding
    private var videoPath : String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this@VideoPlayerActivity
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

        // The path is kept in a field so onResume can set the same source again when the screen
        // returns.
        videoPath = intent.getStringExtra("videosVid2")
        binding.previewVid.setVideoPath(videoPath)
        val controller = MediaController(this)
        controller.setAnchorView(binding.previewVid)
        binding.previewVid.setMediaController(controller)
        binding.previewVid.start()
        binding.previewVid.setOnCompletionListener {
            finish()
        }

        binding.backBtn.setOnClickListener {
            onBackPressed()
        }
    }

    private fun getPreferenceObject(): SharedPreferences {
        return applicationContext.getSharedPreferences("MyPref", 0)
    }

    override fun onResume() {
        super.onResume()
        // Setting the path and starting again restarts playback from the beginning each time the
        // activity resumes, including just after onCreate.
        binding.previewVid.setVideoPath(videoPath)
        binding.previewVid.start()
        binding.previewVid.setOnCompletionListener {
            finish()
        }
    }

    override fun onBackPressed() {
        if (purchaseValueFromPref == true)
            super.onBackPressed()
        else {
            // An interstitial appears only on the back press where the shared counter equals
            // adDisplayCounter; on other presses the counter still grows and the screen closes
            // normally.
            AdController.adCounter++
            if (AdController.adCounter == AdController.adDisplayCounter)
                AdController.showInterAd(activity, null, 0)
            else super.onBackPressed()
        }
    }
}
