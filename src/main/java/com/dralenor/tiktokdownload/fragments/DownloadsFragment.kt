/*
 * Lists the downloaded .mp4 videos in a three-column grid and deletes the ones the user has
 * ticked. The videos live in two parallel lists on MainActivity: filePathsVideos holds a content
 * URI string on Android Q and later, or an absolute file path below Q, and filePathsVideosChecked
 * holds one "0" or non-"0" flag per entry. The adapter receives this fragment and can call
 * checkFAB to show or hide the delete button. Each time the fragment resumes or a delete finishes,
 * both lists are emptied and refilled on a background thread, and the grid is then rebuilt on the
 * UI thread.
 */
package com.dralenor.tiktokdownload.fragments

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.dralenor.tiktokdownload.R
import com.dralenor.tiktokdownload.activities.MainActivity
import com.dralenor.tiktokdownload.activities.PremiumActivity
import com.dralenor.tiktokdownload.adapters.VideosAdapter
import com.dralenor.tiktokdownload.databinding.FragmentDownloadsBinding
import com.dralenor.tiktokdownload.helper.AdController
import com.dralenor.tiktokdownload.helper.StorageFunctions

import java.io.File
import java.io.FileNotFoundException
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Objects

class DownloadsFragment : Fragment() {

    /**
     * Created in contentViews and attached to the grid each time the list is rebuilt.
     */
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var activity: Activity? = null
    private lateinit var binding: FragmentDownloadsBinding
    private var rv_adapter: VideosAdapter? = null
    /**
     * On Q and later, holds the children of the granted folder from the most recent load.
     */
    private var listedFiles: Array<DocumentFile>? = null
    /**
     * Keeps the folder from an earlier load when MainActivity.uri is null on a later one.
     */
    private var mydir: DocumentFile? = null
    private var storageHelper: StorageFunctions? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDownloadsBinding.inflate(layoutInflater)
        val view = binding.root
        ButterKnife.bind(this, view)
        activity = getActivity()
        contentViews()
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set here and again in onCreateView, so later code reads the host activity through this
        // field.
        activity = context as Activity
    }

    private var editor: SharedPreferences.Editor? = null
    private fun contentViews() {
        editor = MainActivity.sharedPreferences.edit()

        layoutManager = GridLayoutManager(activity, 3)
        storageHelper = StorageFunctions()

        // Copies the stored purchase flag, which defaults to false, into PremiumActivity before
        // the delete handler reads it.
        PremiumActivity.setPurchaseValueFromPref(getPreferenceObject().getBoolean("purchase", false))


        binding.fabDeleteVideos.setOnClickListener { view: View? ->
            for (i in MainActivity.filePathsVideos.indices) {
                // Any flag other than "0" marks the entry as selected.
                if (MainActivity.filePathsVideosChecked[i] != "0") {
                    val file = Uri.parse(MainActivity.filePathsVideos[i])
                    // Below Q the list holds plain file paths, which the document delete can't take.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) deleteMyFile(file)
                    else File(MainActivity.filePathsVideos[i]).delete()
                    MainActivity.displayDeleteAlerter(true)
                }
            }
            // The counter counts delete presses. At 4 it becomes 5, and the next press sees 5,
            // resets it to 0 and offers an ad, so an ad is tried on every sixth press.
            if (MainActivity.sharedPreferences.getInt("counter", 0) >= 5) {
                // Buyers still get the counter reset, but no ad.
                if (PremiumActivity.getPurchaseValueFromPref() == false) {
                    showFullscreenAd()
                }
                editor!!.putInt("counter", 0)
            } else
                editor!!.putInt("counter", MainActivity.sharedPreferences.getInt("counter", 0) + 1)
            editor!!.apply()
            // Reloads from disk so the grid no longer shows the deleted files.
            reset()
        }
    }

    override fun onResume() {
        // Emptied first because loadVideos only appends, so without this every resume would add
        // duplicate entries.
        MainActivity.filePathsVideos.clear()
        MainActivity.filePathsVideosChecked.clear()
        setUpRecyclerView()
        super.onResume()
    }

    private fun setUpRecyclerView() {
        binding.contentLoaderL.contentLoaderLay.visibility = View.VISIBLE

        // Listing storage runs off the main thread, and the views are touched only inside
        // runOnUiThread.
        Thread(Runnable {
            if (loadVideos())
                // If the fragment has no activity, nothing is posted and the grid is left as it
                // was.
                activity?.runOnUiThread {
                    if (MainActivity.filePathsVideos.size == 0)
                        binding.contentEmptyL.contentEmptyLay.visibility = View.VISIBLE
                    else
                        binding.contentEmptyL.contentEmptyLay.visibility = View.GONE

                    binding.rvVideos.layoutManager = layoutManager
                    // A new adapter is built on each load, so it reads the freshly filled lists.
                    rv_adapter = VideosAdapter(requireActivity(), this)
                    binding.rvVideos.adapter = rv_adapter
                    binding.contentLoaderL.contentLoaderLay.visibility = View.GONE
                }
        }).start()
    }

    /**
     * Returns false when any step throws. The UI block in setUpRecyclerView then does not run.
     */
    private fun loadVideos(): Boolean {
        try {
            MainActivity.statusMode = 0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (MainActivity.uri != null)
                    mydir = DocumentFile.fromTreeUri(requireActivity(), MainActivity.uri!!)
                // Until a tree URI has been granted there is no folder, so the list stays empty.
                listedFiles = mydir?.listFiles() ?: arrayOf()
                for (item in listedFiles!!)
                    try {
                        // Matches any name containing ".mp4". A null name throws here and only
                        // that entry is skipped.
                        if (Objects.requireNonNull(item.name)!!.contains(".mp4"))
                            MainActivity.filePathsVideos.add(item.uri.toString())
                    } catch (e: Exception) {
                    }
                // Adds one unselected flag per collected path, keeping the two lists the same
                // length.
                for (i in MainActivity.filePathsVideos.indices)
                    MainActivity.filePathsVideosChecked.add("0")
            } else {
                // Below Q, the app reads the public Downloads folder directly, for example
                // Downloads/<app_name>/clip.mp4.
                val pathFolder =
                    (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() +
                            File.separator + activity!!.resources.getString(R.string.app_name)
                            + File.separator)
                val f = File(pathFolder)
                // listFiles returns null when the folder is missing or can't be read, and that
                // case leaves the list empty.
                val contentVideo = f.listFiles()
                if (contentVideo != null)
                    for (inFile in contentVideo) {
                        val path = inFile.absolutePath
                        // Below Q the check is stricter: the path must end in ".mp4".
                        if (path.endsWith(".mp4"))
                            MainActivity.filePathsVideos.add(inFile.absolutePath)
                    }

                for (i in MainActivity.filePathsVideos.indices)
                    MainActivity.filePathsVideosChecked.add("0")
            }
        } catch (e: java.lang.Exception) {
            Log.d("ssw videos ", "stacktrace: " + getStackTrace(e))
            return false
        }
        return true
    }

    private fun getPreferenceObject(): SharedPreferences {
        return requireActivity().applicationContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
    }

    fun checkFAB() {
        var howMuchSelected = 0
        // Adds up the flags as integers. For example, ["0","1","0"] sums to 1 and shows the
        // button, while an empty list sums to 0 and hides it.
        for (item in MainActivity.filePathsVideosChecked) {
            howMuchSelected += item.toInt()
        }

        if (howMuchSelected != 0)
            binding.fabDeleteVideos.show()
        else
            binding.fabDeleteVideos.hide()
    }

    private fun reset() {
        // Swaps in new empty lists, so the hide decision in checkFAB is made on an empty
        // selection.
        MainActivity.filePathsVideos = ArrayList()
        MainActivity.filePathsVideosChecked = ArrayList()
        checkFAB()

        binding.contentLoaderL.contentLoaderLay.visibility = View.VISIBLE
        setUpRecyclerView()
    }

    private fun getStackTrace(throwable: Throwable?): String? {
        val result = StringWriter()
        // Autoflush is on, so the whole trace is already in the StringWriter when its buffer is
        // read.
        val printWriter = PrintWriter(result, true)
        throwable!!.printStackTrace(printWriter)
        return result.buffer.toString()
    }

    /**
     * Takes a document URI from the granted tree and deletes it through DocumentsContract.
     */
    private fun deleteMyFile(fileUri: Uri) {
        try {
            DocumentsContract.deleteDocument(
                requireActivity().applicationContext.contentResolver, fileUri
            )
        } catch (e: FileNotFoundException) { //The file is already gone.
            return
        } catch (de: UnsupportedOperationException) { //Fall back to deleting through the content resolver.
            tryForceRemove(fileUri)
        }
    }

    private fun tryForceRemove(fileUri: Uri) {
        try {
            val mCR: ContentResolver = activity!!.contentResolver
            // delete returns the number of rows removed, so 0 or fewer means nothing was deleted.
            val deletedRows = mCR.delete(fileUri, null, null)
            if (deletedRows <= 0) {
                Toast.makeText(
                    requireActivity().applicationContext,
                    "Unable to delete!",
                    Toast.LENGTH_LONG
                ).show()
            }
        } catch (e: SecurityException) {
            // Thrown when the app lacks permission to delete this URI.
            Toast.makeText(
                requireActivity().applicationContext,
                "Unable to delete, Please try again later!",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun showFullscreenAd() {
        // An ad is shown only when the counter exactly equals adDisplayCounter. Every other value
        // just logs.
        AdController.adCounter++
        if (AdController.adCounter == AdController.adDisplayCounter) {
            AdController.showInterAd(getActivity(), null, 0)
            Toast.makeText(activity, R.string.saved_s, Toast.LENGTH_SHORT)
                .show()
        } else {
            Log.d("show fullscreen", "Cant display -> No ad available!")
        }
    }
}
