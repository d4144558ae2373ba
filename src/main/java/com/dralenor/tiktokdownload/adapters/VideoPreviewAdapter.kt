/*
 * Pages through the video paths held in MainActivity.filePathsVideos, building one inflated
 * preview per page with a Glide-loaded image and a visible play icon. Tapping the image starts
 * VideoPlayerActivity with that path under the extra "videosVid2". Each page's inflated root view
 * doubles as its key object, so isViewFromObject and destroyItem both assume that root is a
 * RelativeLayout.
 */
package com.dralenor.tiktokdownload.adapters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.dralenor.tiktokdownload.R
import com.dralenor.tiktokdownload.activities.MainActivity
import com.dralenor.tiktokdownload.activities.VideoPlayerActivity

class VideoPreviewAdapter(var activity: Activity) : PagerAdapter(){

    /**
     * Inflates without attaching and then adds the view itself, so the returned key is the page
     * view; position indexes filePathsVideos, which must still hold that index.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflatedView = LayoutInflater.from(activity).inflate(R.layout.preview_list_item, container, false)

        val imageViewMain: ImageView = inflatedView.findViewById(R.id.imageViewMain)
        val iconPlayerMain: ImageView = inflatedView.findViewById(R.id.iconPlayerMain)


        Glide.with(imageViewMain.context).load(MainActivity.filePathsVideos[position]).into(imageViewMain)

        // The path is looked up when the click happens, at the index captured when this page was
        // built.
        imageViewMain.setOnClickListener {
            val intent = Intent(activity.applicationContext, VideoPlayerActivity::class.java)
            intent.putExtra("videosVid2", MainActivity.filePathsVideos[position])
            activity.startActivity(intent)
        }

        iconPlayerMain.visibility = View.VISIBLE

        container.addView(inflatedView)
        return inflatedView
    }

    override fun getCount(): Int {
        // This throws if filePathsVideos is not yet set when the pager asks for its size.
        return MainActivity.filePathsVideos.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast needs preview_list_item's root to be a RelativeLayout; any other root throws
        // ClassCastException.
        container.removeView(`object` as RelativeLayout)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Identity comparison holds because instantiateItem returns the inflated view itself as
        // the key.
        return view === `object` as RelativeLayout
    }
}
