/*
 * Shows a splash screen that reads the stored purchase flag, preloads an interstitial ad for
 * non-purchasers, fades in the title, company name and loader, and reveals a continue control
 * after four seconds. The continue button is the only way on to MainActivity. Purchasers start
 * MainActivity directly, while others go through AdController.showInterAd with the MainActivity
 * intent. purchaseValueFromPref lives on PremiumActivity's companion, so the value read here is
 * what other screens see until they read it again.
 */
package com.dralenor.tiktokdownload.activities

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dralenor.tiktokdownload.activities.PremiumActivity.Companion.purchaseValueFromPref
import com.dralenor.tiktokdownload.databinding.ActivitySplashBinding
import com.dralenor.tiktokdownload.helper.AdController

class SplashActivity : AppCompatActivity() {
    private var activity: SplashActivity? = null
    private lateinit var binding: ActivitySplashBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this@SplashActivity
        contentViews()
        mainScreen()
    }

    private fun contentViews() {

        //Get Purchase Pref Value
        purchaseValueFromPref = getPreferenceObject().getBoolean("purchase", false)

        if (purchaseValueFromPref == false){
            AdController.loadInterAd(activity)
        }

        binding.continueLay.visibility = View.GONE

        //App Name Splash Anim
        binding.appNameSplash.alpha = 0f
        // Each chain sets duration and start delay twice, and the later calls replace the earlier
        // ones, so the fade to full alpha runs for 1200 ms after a 1500 ms delay.
        binding.appNameSplash.animate().translationY(binding.appNameSplash.height.toFloat()).alpha(1f)
            .setDuration(1000).setStartDelay(1000).translationY(binding.appNameSplash.height.toFloat())
            .alpha(1f).setDuration(1200).setStartDelay(1500)

        //Company Name Anim
        binding.companyName.alpha = 0f
        binding.companyName.animate().translationY(binding.companyName.height.toFloat()).alpha(1f)
            .setDuration(1000).setStartDelay(1000).translationY(binding.companyName.height.toFloat())
            .alpha(1f).setDuration(1200).setStartDelay(1500)

        //Progress Loader
        binding.appLoader.alpha = 0f
        binding.appLoader.animate().translationY(binding.appLoader.height.toFloat()).alpha(1f)
            .setDuration(1000).setStartDelay(1000).translationY(binding.appLoader.height.toFloat())
            .alpha(1f).setDuration(1200).setStartDelay(1500)

        binding.continueBtn.setOnClickListener {
            val intent = Intent(activity, MainActivity::class.java)

            if (purchaseValueFromPref == false){
                AdController.adCounter++
                AdController.showInterAd(activity, intent,0)
                finish()
            }else{
                startActivity(intent)
                finish()
            }
        }
    }

    private fun getPreferenceObject(): SharedPreferences {
        return applicationContext.getSharedPreferences("MyPref", 0)
    }

    private fun mainScreen(){
        // The continue layout, hidden in contentViews, appears only after 4000 ms, which is later
        // than the 1500 ms delay plus 1200 ms fade of the entry animations.
        Handler().postDelayed({
            binding.continueLay.visibility = View.VISIBLE
        }, 4000)
    }
}
