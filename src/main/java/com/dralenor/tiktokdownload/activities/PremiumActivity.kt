/*
 * Runs the remove-ads purchase. onCreate copies the stored flag into purchaseValueFromPref, shows
 * or hides the banner, and connects a BillingClient. After a successful setup, querySku fetches
 * the product details that enable the buy button and show the price. Purchase updates pass through
 * handlePurchase, which acknowledges a new purchase before grantPurchase stores the flag and hides
 * the banner. The client lives with the activity and is closed in onDestroy.
 */
package com.dralenor.tiktokdownload.activities

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.dralenor.tiktokdownload.R
import com.dralenor.tiktokdownload.databinding.ActivityPremiumBinding
import com.dralenor.tiktokdownload.helper.AdController

/**
 * Sells the one-time "remove_ads" product through Google Play Billing. Only a purchase that billing
 * reports as PURCHASED and acknowledged stores "purchase" = true in "MyPref".
 */
class PremiumActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPremiumBinding
    private lateinit var billingClient: BillingClient
    /**
     * Null until querySku succeeds. While it is null, the buy button only shows a toast, so no
     * billing flow can start without product details.
     */
    private var skuDetails: SkuDetails? = null

    companion object {
        const val PRODUCT_ID = "remove_ads"

        // A plain static field: no JVM accessors, so the functions below do not clash with them.
        @JvmField
        var purchaseValueFromPref: Boolean? = null

        fun setPurchaseValueFromPref(value: Boolean?) {
            purchaseValueFromPref = value
        }

        fun getPurchaseValueFromPref(): Boolean? = purchaseValueFromPref
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)

        purchaseValueFromPref = getSharedPreferences("MyPref", 0).getBoolean("purchase", false)
        if (purchaseValueFromPref == true) {
            binding.container.bannerContainer.visibility = View.GONE
        } else {
            AdController.loadBannerAd(this, binding.container.bannerContainer)
            binding.container.bannerContainer.visibility = View.VISIBLE
        }

        binding.backBtn.setOnClickListener { finish() }
        binding.oneTimePurchase.setOnClickListener {
            val details = skuDetails
            if (details == null) {
                Toast.makeText(this, R.string.billing_unavailable, Toast.LENGTH_LONG).show()
            } else {
                billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails(details).build())
            }
        }

        // Receives purchase updates, including those from the flow launched above; error or cancel
        // codes and a null list are ignored. Pending purchases are enabled, but they stop in
        // handlePurchase because their state is not PURCHASED.
        billingClient = BillingClient.newBuilder(this)
            .setListener { result, purchases ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    purchases.forEach { handlePurchase(it) }
                }
            }
            .enablePendingPurchases()
            .build()
        // Setup is asynchronous, and product details are queried only after it reports OK.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) querySku()
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun querySku() {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(listOf(PRODUCT_ID))
            .setType(BillingClient.SkuType.INAPP)
            .build()
        // The callback may run off the main thread, so the field and the price are set on the UI
        // thread. A failed query, or a list without the product, leaves the button showing its
        // toast.
        billingClient.querySkuDetailsAsync(params) { result, list ->
            val details = list?.firstOrNull { it.sku == PRODUCT_ID }
            if (result.responseCode == BillingClient.BillingResponseCode.OK && details != null) {
                runOnUiThread {
                    skuDetails = details
                    binding.adPrice.text = details.price
                }
            }
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        // Pending purchases and purchases of other products are dropped without any change.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || !purchase.skus.contains(PRODUCT_ID)) return
        // The flag is written only once the purchase is acknowledged. If acknowledging fails,
        // nothing is stored and the ads stay on.
        if (purchase.isAcknowledged) {
            grantPurchase()
        } else {
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient.acknowledgePurchase(params) { result ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) runOnUiThread { grantPurchase() }
            }
        }
    }

    /**
     * Only ever sets true, so repeating it is harmless. AboutActivity and this screen read the
     * stored flag again on their next onCreate.
     */
    private fun grantPurchase() {
        getSharedPreferences("MyPref", 0).edit().putBoolean("purchase", true).apply()
        purchaseValueFromPref = true
        binding.container.bannerContainer.visibility = View.GONE
    }

    override fun onDestroy() {
        billingClient.endConnection()
        super.onDestroy()
    }
}
