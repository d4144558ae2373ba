// Stand-in for Google Mobile Ads (com.google.android.gms.ads): a network with no ads to give.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout

class LoadAdError(val code: Int, val message: String)

class AdRequest private constructor() {
    class Builder { fun build() = AdRequest() }
}

open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

/** A banner slot; no ad ever fills it. */
class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null

    fun loadAd(request: AdRequest) { adListener?.onAdFailedToLoad(LoadAdError(3, "No fill.")) }
}

abstract class InterstitialAdLoadCallback {
    abstract fun onAdLoaded(ad: InterstitialAd)
    abstract fun onAdFailedToLoad(error: LoadAdError)
}

open class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
}

class InterstitialAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /** Closes at once: the stand-in has nothing to display. */
    fun show(activity: Activity) { fullScreenContentCallback?.onAdDismissedFullScreenContent() }

    companion object {
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            // This fails at once on the calling thread, while the real loader requests an ad and
            // calls back later.
            callback.onAdFailedToLoad(LoadAdError(3, "No fill."))
        }
    }
}
