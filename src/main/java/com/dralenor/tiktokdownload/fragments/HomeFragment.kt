/*
 * Runs the screen where a TikTok or Douyin link is entered, a resolution is picked and a
 * background download is started. contentViews wires everything once the view is inflated: it
 * prefills the field from shared intent text, shows or hides the quality options as the text
 * changes, and checks storage permissions. Pressing download checks the link and the resolution.
 * It then either leads the user through granting write permission or packs directory, quality and
 * URL into a one-time WorkManager request for DownloaderWorker. An observer on that request's
 * state drives the wait text, the progress bar and the swap between the download and stop buttons.
 */
package com.dralenor.tiktokdownload.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import butterknife.ButterKnife
import com.chaquo.python.Python
import com.chaquo.python.android.AndroidPlatform
import com.example.awesomedialog.AwesomeDialog
import com.example.awesomedialog.background
import com.example.awesomedialog.body
import com.example.awesomedialog.icon
import com.example.awesomedialog.onNegative
import com.example.awesomedialog.onPositive
import com.example.awesomedialog.title
import com.dralenor.tiktokdownload.R
import com.dralenor.tiktokdownload.databinding.FragmentHomeBinding
import com.dralenor.tiktokdownload.utils.Utils
import com.dralenor.tiktokdownload.workers.DownloaderWorker
import java.util.UUID
import www.sanju.motiontoast.MotionToast
import www.sanju.motiontoast.MotionToastStyle

class HomeFragment : Fragment() {

    /**
     * hasPermissions passes only when both of these are held, while the permission requests
     * themselves ask for Utils.permissions.
     */
    private val permissionsList = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )
    private var hostActivity: Activity? = null
    /**
     * Assigned in onCreateView. Every listener and observer below reads it, so none of them may
     * run before the view is inflated.
     */
    lateinit var binding: FragmentHomeBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the returned root is attached by the fragment framework.
        binding = FragmentHomeBinding.inflate(layoutInflater)
        val view = binding.root
        ButterKnife.bind(this, view)

        hostActivity = activity
        // Must follow the binding assignment, since contentViews touches binding views right away.
        contentViews()

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreateView, so hostActivity is already set when contentViews uses
        // it. onCreateView sets it again to the same activity.
        hostActivity = context as Activity
    }

    private fun contentViews() {
        val intent: Intent = requireActivity().intent
        val bundle = intent.extras
        // With no extras sharedUrl stays empty. With extras but no EXTRA_TEXT, getString gives
        // null, and setText(null) leaves the field empty.
        var sharedUrl: String? = ""
        if (bundle != null) {
            sharedUrl = bundle.getString(Intent.EXTRA_TEXT)
        }

        // Guarded so the embedded Python runtime is started only the first time this screen is
        // built in the process.
        if (!Python.isStarted()) {
            Python.start(AndroidPlatform(requireActivity()))
        }
        // Captured here so the work observer inside the click listener is tied to the fragment's
        // lifecycle, not the listener's.
        val lifecycleOwner: LifecycleOwner = this
        // Resets to the idle state: no progress, no stop button, download button visible.
        binding.progressBar.visibility = View.GONE
        binding.waitTxt.visibility = View.GONE
        binding.stopDownloadBtn.visibility = View.GONE
        binding.downloadBtn.visibility = View.VISIBLE

        binding.inputURl.setText(sharedUrl)

        // Only enables the options when prefilled text exists; an empty field keeps whatever state
        // the layout declares.
        if (!binding.inputURl.text.toString().equals("")) {
            binding.qualityOptionsView.visibility = View.VISIBLE
            binding.radioGroupLay.alpha = 1f
            binding.radioButton360.isClickable = true
            binding.radioButton480.isClickable = true
            binding.radioButton720.isClickable = true
            binding.downloadBtn.isClickable = true
        }

        binding.inputURl.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                // Any non-empty text, even a single space, enables the options. Clearing the field
                // hides them and makes the download button unclickable.
                if (!binding.inputURl.text.toString().equals("")) {
                    binding.qualityOptionsView.visibility = View.VISIBLE
                    binding.radioGroupLay.alpha = 1f
                    binding.radioButton360.isClickable = true
                    binding.radioButton480.isClickable = true
                    binding.radioButton720.isClickable = true
                    binding.downloadBtn.isClickable = true
                } else {
                    binding.qualityOptionsView.visibility = View.GONE
                    binding.radioGroupLay.alpha = 0.1f
                    binding.radioButton360.isClickable = false
                    binding.radioButton480.isClickable = false
                    binding.radioButton720.isClickable = false
                    binding.downloadBtn.isClickable = false
                }
            }
        })
        // This one instance is shared by the enqueue call and by cancelButton for the request
        // created on each click.
        val mWorkManager = WorkManager.getInstance(requireActivity())
        // When either permission is missing the system dialog is shown, and its answer comes back
        // through onRequestPermissionsResult.
        if (!Utils.hasPermissions(
                hostActivity,
                *permissionsList
            )
        ) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                Utils.permissions,
                Utils.permissionRequest
            )
        } else {
            binding.downloadBtn.performClick()
        }

        binding.downloadBtn.setOnClickListener {
            // A plain substring test: any text containing "tiktok" or "douyin" anywhere passes,
            // with no further URL parsing.
            if (!binding.inputURl.text.toString()
                    .contains("tiktok") && !binding.inputURl.text.toString().contains("douyin")
            ) {
                customToast("Please input a valid TikTok URL!")
                return@setOnClickListener
            }
            // RadioGroup reports View.NO_ID (-1) when no button is checked.
            if (binding.radioGroupLay.checkedRadioButtonId == View.NO_ID) {
                customToast("Please select video resolution!")
                return@setOnClickListener
            }
            // Only write permission gates the download itself, regardless of the read permission.
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // True when the user denied once before without choosing not to be asked again, so
                // an explanation dialog is shown first.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    AwesomeDialog.build(requireActivity())
                        .title(
                            "Permission required!", null,
                            ContextCompat.getColor(requireActivity(), android.R.color.white)
                        )
                        .body(
                            "This permission is required to save your videos and musics on your device",
                            null, ContextCompat.getColor(requireActivity(), android.R.color.white)
                        )
                        .icon(R.drawable.ic_permission)
                        .background(R.drawable.rounded_bg)
                        .onPositive(
                            "OK", buttonBackgroundColor = R.drawable.rounded_bg_white,
                            textColor = ContextCompat.getColor(
                                requireActivity(),
                                R.color.text_color
                            )
                        ) {
                            requestStoragePermission()
                        }
                        .onNegative(
                            "Cancel", buttonBackgroundColor = R.drawable.rounded_bg_white,
                            textColor = ContextCompat.getColor(
                                requireActivity(),
                                R.color.text_color
                            )
                        ) {
                            AwesomeDialog.build(requireActivity()).dismiss()
                            Toast.makeText(
                                hostActivity,
                                "Permissions denied! Please enable them in the App Permissions page",
                                Toast.LENGTH_LONG
                            )
                                .show()
                            // Opens this app's details page in system settings, where the user can
                            // grant storage access by hand.
                            val i: Intent = Intent()
                            val uri: Uri = Uri.fromParts("package", hostActivity?.packageName, null)
                            i.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            i.setData(uri)
                            startActivity(i)

                        }
                } else {
                    // No rationale is due, so the request goes straight to the system, which may
                    // answer denied at once if the user blocked further prompts.
                    requestStoragePermission()
                }

            } else {
                // Busy state. INVISIBLE rather than GONE keeps the download button's space, so the
                // layout does not shift.
                binding.progressBar.visibility = View.VISIBLE
                binding.waitTxt.visibility = View.VISIBLE
                binding.waitTxt.setText(R.string.text_wait)
                binding.downloadBtn.visibility = View.INVISIBLE
                val videoUrl = binding.inputURl.text.toString()
                var maxQuality = ""
                var selectedDirectory: String = ""
                // selectedDirectory starts empty, so this branch always runs and the target is the
                // Download folder under external storage, with a trailing slash.
                if ("" == selectedDirectory) {
                    selectedDirectory =
                        Environment.getExternalStorageDirectory().path + "/Download/"
                }
                // For example, a checked radioButton480 yields "480p". The earlier NO_ID check
                // ensures one of these three ids is set.
                when (binding.radioGroupLay.checkedRadioButtonId) {
                    R.id.radioButton360 -> maxQuality = "360p"
                    R.id.radioButton480 -> maxQuality = "480p"
                    R.id.radioButton720 -> maxQuality = "720p"
                }

                val data = Data.Builder()

                // The builder is changed in place; let only groups the three puts. The key strings
                // are what the worker's input data is stored under.
                data.let {
                    it.putString("DIRECTORY", selectedDirectory)
                    it.putString("MAX_QUALITY", maxQuality)
                    it.putString("VIDEO_URL", videoUrl)
                }


                // Shown before the work starts. Its click only cancels this request once
                // cancelButton has been called on RUNNING.
                binding.stopDownloadBtn.visibility = View.VISIBLE
                val downloaderWorkRequest = OneTimeWorkRequest
                    .Builder(DownloaderWorker::class.java)
                    .setInputData(data.build())
                    .build()

                // The observer is registered before enqueue, and LiveData also delivers the latest
                // state on subscribe. Each click adds a new observer for its own request id.
                WorkManager.getInstance(requireActivity())
                    .getWorkInfoByIdLiveData(downloaderWorkRequest.id)
                    .observe(lifecycleOwner, Observer { info: WorkInfo ->
                        if (info.state == WorkInfo.State.ENQUEUED) {
                            binding.waitTxt.setText(R.string.text_prepare_download)
                        }
                        if (info.state == WorkInfo.State.RUNNING) {
                            binding.waitTxt.setText(R.string.text_downloading)
                            // Rebinds the stop button to this request's id on each RUNNING update
                            // it receives.
                            cancelButton(mWorkManager, downloaderWorkRequest.id)
                        }
                        if (info.state == WorkInfo.State.SUCCEEDED) {
                            // Success and failure both restore the idle layout and differ only in
                            // the toast text.
                            Toast.makeText(
                                hostActivity,
                                resources.getString(R.string.text_download_suceedeed),
                                Toast.LENGTH_SHORT
                            ).show()
                            binding.waitTxt.visibility = View.GONE
                            binding.progressBar.visibility = View.GONE
                            binding.downloadBtn.visibility = View.VISIBLE
                            binding.stopDownloadBtn.visibility = View.GONE
                        }
                        if (info.state == WorkInfo.State.FAILED) {
                            Toast.makeText(
                                hostActivity,
                                resources.getString(R.string.text_download_fail),
                                Toast.LENGTH_SHORT
                            ).show()
                            binding.waitTxt.visibility = View.GONE
                            binding.progressBar.visibility = View.GONE
                            binding.downloadBtn.visibility = View.VISIBLE
                            binding.stopDownloadBtn.visibility = View.GONE
                        }
                    })
                mWorkManager.enqueue(downloaderWorkRequest)

            }

        }
    }

    /**
     * A shared EXTRA_TEXT fills the field once and is then taken off the activity intent, so a
     * later resume keeps whatever the user typed.
     */
    override fun onResume() {
        val intent: Intent = requireActivity().intent
        val bundle = intent.extras
        var sharedUrl: String? = ""
        if (bundle != null) {
            sharedUrl = bundle.getString(Intent.EXTRA_TEXT)
        }
        if (!sharedUrl.isNullOrEmpty()) binding.inputURl.setText(sharedUrl)
        intent.removeExtra(Intent.EXTRA_TEXT)
        super.onResume()
    }

    private fun customToast(txt: String) {
        // Sets MotionToast's shared info colors on every call before building the toast.
        MotionToast.setInfoColor(R.color.tint_color)
        MotionToast.setInfoBackgroundColor(R.color.white)
        MotionToast.createToast(
            requireActivity(),
            "Info",
            txt,
            MotionToastStyle.INFO,
            MotionToast.GRAVITY_BOTTOM,
            MotionToast.LONG_DURATION,
            ResourcesCompat.getFont(requireActivity(), R.font.sans)
        );
    }

    /**
     * The click cancels by id and restores the idle layout at once, without waiting for
     * WorkManager to report CANCELLED.
     */
    fun cancelButton(workManager: WorkManager, workId: UUID) {
        binding.stopDownloadBtn.setOnClickListener {
            workManager.cancelWorkById(workId)
            binding.waitTxt.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
            binding.downloadBtn.visibility = View.VISIBLE
            binding.stopDownloadBtn.visibility = View.GONE
        }
    }

    /**
     * Asks only for write permission, under request code 1. The answer holds a single grant
     * result, so the two-result check in onRequestPermissionsResult never matches it.
     */
    fun requestStoragePermission() {
        ActivityCompat.requestPermissions(
            requireActivity(),
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            1
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // While either listed permission is still missing, the request is asked again with the
        // same code, so this callback repeats until both are granted.
        if (requestCode == Utils.permissionRequest) {
            if (!Utils.hasPermissions(
                    hostActivity,
                    *permissionsList
                )
            ) {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    Utils.permissions,
                    Utils.permissionRequest
                )
            } else {
                // Runs the download listener with the current input, so a grant carries on into
                // validation and enqueueing as if the user had pressed download.
                binding.downloadBtn.performClick()
            }
        }
        // Needs at least two results with the first two both denied, as when the two-permission
        // request is refused. The user is then sent to the app settings page.
        if (grantResults.size > 1 && grantResults[0] == PackageManager.PERMISSION_DENIED && grantResults[1] == PackageManager.PERMISSION_DENIED)
         {
            Toast.makeText(
                hostActivity,
                "Permissions denied! Please enable them in the App Permissions page",
                Toast.LENGTH_LONG
            )
                .show()
            val i: Intent = Intent()
            val uri: Uri = Uri.fromParts("package", hostActivity?.packageName, null)
            i.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            i.setData(uri)
            startActivity(i)
        }
    }

}
