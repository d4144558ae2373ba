/*
 * Keeps one process-wide ad state. A banner is created and loaded into a given container on
 * demand, and one interstitial is loaded ahead of time and held until showInterAd uses it.
 * showInterAd consumes that ad, so loadInterAd must run again before another one can show. With no
 * loaded ad, the next screen opens at once.
 */
package com.dralenor.tiktokdownload.helper

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.InterstitialAdLoadCallback
import com.google.android.gms.ads.LoadAdError

/** Banner and interstitial ads, with the click count shared by every screen. */
object AdController {
    private const val BANNER_ID = "ca-app-pub-3940256099942544/6300978111"
    private const val INTER_ID = "ca-app-pub-3940256099942544/1033173712"

    /**
     * Shared by every caller and reset to 0 whenever an interstitial is shown; nothing in this
     * object increments it.
     */
    var adCounter = 0
    val adDisplayCounter = 3
    private var interAd: InterstitialAd? = null

    fun loadBannerAd(activity: Activity?, container: ViewGroup) {
        // A null activity returns before any view is made, leaving the container untouched.
        val adView = AdView(activity ?: return)
        adView.adUnitId = BANNER_ID
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) { Log.d("AdController", "banner: ${error.message}") }
        }
        container.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    fun loadInterAd(activity: Activity?) {
        InterstitialAd.load(activity ?: return, INTER_ID, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) { interAd = ad }
            override fun onAdFailedToLoad(error: LoadAdError) {
                interAd = null
                Log.d("AdController", "interstitial: ${error.message}")
            }
        })
    }

    /** Shows the loaded interstitial, then starts intent when it closes; with none, starts it at once. */
    fun showInterAd(activity: Activity?, intent: Intent?, requestCode: Int) {
        // Without an activity nothing is shown and the intent is not started either.
        if (activity == null) return
        val ad = interAd
        if (ad == null) {
            intent?.let { activity.startActivityForResult(it, requestCode) }
            return
        }
        // The ad is cleared before it shows, so the same ad is never shown twice.
        interAd = null
        adCounter = 0
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                intent?.let { activity.startActivityForResult(it, requestCode) }
            }
        }
        ad.show(activity)
    }
}
