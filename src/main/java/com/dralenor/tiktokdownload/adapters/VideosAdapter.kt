/*
 * Lists downloaded videos from MainActivity.filePathsVideos in a RecyclerView, with thumbnails, a
 * checkbox per row, and a tap that opens VideoPreviewActivity. Selection lives in itemStateArray,
 * keyed by adapter position, and is mirrored as "1" or "0" in MainActivity.filePathsVideosChecked;
 * after each change the owning DownloadsFragment's checkFAB is called. Taps from users without the
 * stored purchase flag go through AdController's counter, which can show an interstitial instead
 * of opening the preview.
 */
package com.dralenor.tiktokdownload.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dralenor.tiktokdownload.R
import com.dralenor.tiktokdownload.activities.MainActivity
import com.dralenor.tiktokdownload.activities.PremiumActivity
import com.dralenor.tiktokdownload.activities.VideoPreviewActivity
import com.dralenor.tiktokdownload.fragments.DownloadsFragment
import com.dralenor.tiktokdownload.helper.AdController

import java.io.File

class VideosAdapter(var activity: Activity, var fragment: DownloadsFragment) : RecyclerView.Adapter<VideosAdapter.ViewHolderKlasse>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolderKlasse {
        // With a null parent, the root layout params of layout_item are not resolved against the
        // RecyclerView.
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_item, null)
        return ViewHolderKlasse(view)
    }

    // Array to store the State of checked/unchecked checkbox
    var itemStateArray = SparseBooleanArray()

    override fun onBindViewHolder(viewHolderKlasse: ViewHolderKlasse, i: Int) {
        // From Q onwards Glide loads the path directly; below that a MINI_KIND bitmap is built
        // synchronously during the bind, on the main thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            viewHolderKlasse.iv_play.visibility = View.VISIBLE
            Glide.with(viewHolderKlasse.iv_thumbnail.context).load(MainActivity.filePathsVideos[i]).into(viewHolderKlasse.iv_thumbnail)
        }else{
            viewHolderKlasse.iv_play.visibility = View.VISIBLE
            Glide.with(viewHolderKlasse.iv_thumbnail.context).load(getVideoThumbnail(File(MainActivity.filePathsVideos[i]))).into(viewHolderKlasse.iv_thumbnail)
        }

        // Re-reads "purchase" from MyPref on every bind, defaulting to false, so PremiumActivity's
        // value matches stored state before any tap.
        PremiumActivity.setPurchaseValueFromPref(getPreferenceObject().getBoolean("purchase", false))

        viewHolderKlasse.itemView.setOnClickListener {

            // Purchasers always open the preview; the result returns to the activity with request
            // code 10.
            if (PremiumActivity.getPurchaseValueFromPref() == true) {
                Log.e("click", "click")
                val intent = Intent(activity.applicationContext, VideoPreviewActivity::class.java)
                intent.putExtra("videosVid", MainActivity.filePathsVideos[i])
                intent.putExtra("position", i)
                activity.startActivityForResult(intent, 10)
            }else {
                // Every non-purchaser tap increments the counter, and the ad replaces the preview
                // only when it exactly equals adDisplayCounter: with adDisplayCounter 3, taps 1
                // and 2 open the preview and tap 3 shows the ad.
                AdController.adCounter++

                if (AdController.adCounter == AdController.adDisplayCounter) {
                    AdController.showInterAd(activity, null, 0)
                } else {
                    Log.e("click", "click")
                    val intent = Intent(activity.applicationContext, VideoPreviewActivity::class.java)
                    intent.putExtra("videosVid", MainActivity.filePathsVideos[i])
                    intent.putExtra("position", i)
                    activity.startActivityForResult(intent, 10)
                }
            }
        }

        // bind restores the checkbox from itemStateArray, since a recycled holder would otherwise
        // keep the previous row's check.
        viewHolderKlasse.bind(i)
    }

    /**
     * createVideoThumbnail returns null when no frame can be extracted from the file.
     */
    private fun getVideoThumbnail(path: File): Bitmap? {
        return ThumbnailUtils.createVideoThumbnail(
            path.toString(),
            MediaStore.Video.Thumbnails.MINI_KIND
        )
    }

    override fun getItemCount(): Int {
        return MainActivity.filePathsVideos.size
    }

    /**
     * Inner, so that the checkbox listener can reach itemStateArray and fragment.
     */
    inner class ViewHolderKlasse(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_thumbnail: ImageView =itemView.findViewById(R.id.iv_thumbnail)
        var iv_play: ImageView = itemView.findViewById(R.id.iv_play)
        var iv_selected: CheckBox =itemView.findViewById(R.id.iv_checkbox)


        init {
            // Toggles from the stored state rather than the CheckBox's own state, so the array is
            // the source of truth, at the position current at click time.
            iv_selected.setOnClickListener({

                var adapterPosition = getAdapterPosition()
                if (!itemStateArray.get(adapterPosition, false)) {
                    iv_selected.setChecked(true)
                    itemStateArray.put(adapterPosition, true)
                    // filePathsVideosChecked needs an entry at every adapter position, or this
                    // assignment throws.
                    MainActivity.filePathsVideosChecked[adapterPosition] = "1"
                }
                else  {
                    iv_selected.setChecked(false)
                    itemStateArray.put(adapterPosition, false)
                    MainActivity.filePathsVideosChecked[adapterPosition] = "0"
                }
                // Called after every toggle, so the fragment sees each selection change.
                fragment.checkFAB()
            })

        }
        fun bind(pos: Int) {
            if (!itemStateArray.get(pos, false)) {
                iv_selected.setChecked(false)
            }
            else  {
                iv_selected.setChecked(true)
            }
        }
    }

    /**
     * This is the same file that onBindViewHolder reads the "purchase" flag from.
     */
    private fun getPreferenceObject(): SharedPreferences {
        return activity.applicationContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
    }
}
