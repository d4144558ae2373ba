/*
 * Groups the storage permission constants with intents that leave the app: sharing a store link,
 * opening the store's app page or publisher search, and viewing any URL. Store links go through
 * openStore, which tries the market scheme first and falls back to the web store address when no
 * activity handles it.
 */
package com.dralenor.tiktokdownload.utils

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.ContextCompat
import com.dralenor.tiktokdownload.R

object Utils {
    private const val DEVELOPER = "Studio Example"
    private const val STORE_WEB = "https://play.google.com/store/"

    val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    const val permissionRequest = 100

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * maps to false.
     */
    fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean = try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * A null context gives false. With no permissions passed, all over an empty array gives true.
     */
    fun hasPermissions(context: Context?, vararg permissions: String): Boolean =
        context != null && permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    fun shareApp(activity: Activity, appName: String) {
        // The text is the app name, a line break, then the store page; for package a.b it ends
        // with apps/details?id=a.b.
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, appName)
            .putExtra(Intent.EXTRA_TEXT, "$appName\n${STORE_WEB}apps/details?id=${activity.packageName}")
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)))
    }

    fun rateApp(activity: Activity) =
        openStore(activity, "details?id=${activity.packageName}", "apps/details?id=${activity.packageName}")

    fun moreApps(activity: Activity) {
        // Uri.encode escapes spaces and reserved characters in the publisher name, so the query
        // stays a single parameter.
        val q = "q=pub:" + Uri.encode(DEVELOPER)
        openStore(activity, "search?$q", "search?$q")
    }

    fun openUrl(activity: Activity, url: String) = activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /** Opens market://<market> in a store app, or the store's web page when none takes it. */
    private fun openStore(activity: Activity, market: String, web: String) {
        // Only the market attempt is caught. If the web fallback also finds no activity, its
        // exception reaches the caller.
        try {
            openUrl(activity, "market://$market")
        } catch (e: ActivityNotFoundException) {
            openUrl(activity, STORE_WEB + web)
        }
    }
}
