/*
 * Builds the about screen from its view binding, shows the installed version name, and picks the
 * banner state from the "purchase" flag in "MyPref". PremiumActivity writes that same flag once a
 * purchase is granted.
 */
package com.dralenor.tiktokdownload.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dralenor.tiktokdownload.databinding.ActivityAboutBinding
import com.dralenor.tiktokdownload.helper.AdController

/** Shows the app's version name; the banner only for users who have not purchased. */
class AboutActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Mode 0 is MODE_PRIVATE. A missing key reads as false, so the banner loads by default
        // until a purchase is stored.
        if (getSharedPreferences("MyPref", 0).getBoolean("purchase", false)) {
            binding.container.bannerContainer.visibility = View.GONE
        } else {
            AdController.loadBannerAd(this, binding.container.bannerContainer)
            binding.container.bannerContainer.visibility = View.VISIBLE
        }

        binding.appVersion.text = packageManager.getPackageInfo(packageName, 0).versionName
        binding.backBtn.setOnClickListener { finish() }
    }
}
