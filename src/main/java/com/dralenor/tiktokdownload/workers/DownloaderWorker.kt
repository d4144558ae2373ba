/*
 * Runs one download as WorkManager work. The Python module writes the video into a scratch folder,
 * the worker copies the result to its saved place, and the scratch folder is removed whatever the
 * outcome.
 */
package com.dralenor.tiktokdownload.workers

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.documentfile.provider.DocumentFile
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.chaquo.python.Python
import com.dralenor.tiktokdownload.R
import java.io.File

/**
 * Downloads VIDEO_URL at no more than MAX_QUALITY through the Python module "downloader" into a
 * cache folder, then saves it where the Downloads tab lists it: from Q on in the tree stored under
 * "pathSaved", below Q in DIRECTORY/<app_name>/. A stopped work saves nothing.
 */
class DownloaderWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        // Naming the scratch folder after the work id keeps simultaneous works from sharing files.
        val tmp = File(applicationContext.cacheDir, id.toString())
        return try {
            tmp.mkdirs()
            // The module's download function gets the URL, the scratch folder and the quality cap;
            // its result is taken as the downloaded file's path.
            val file = File(
                Python.getInstance().getModule("downloader").callAttr(
                    "download", inputData.getString("VIDEO_URL"), tmp.path,
                    inputData.getString("MAX_QUALITY")
                ).toString()
            )
            // This check comes after the blocking Python call, so a stop during the transfer only
            // takes effect once the call returns.
            if (isStopped) return Result.failure()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val path = applicationContext
                    .getSharedPreferences(applicationContext.packageName, Context.MODE_PRIVATE)
                    .getString("pathSaved", "")
                // If the tree cannot be opened or the file cannot be created, these non-null
                // assertions throw and the catch returns failure.
                val doc = DocumentFile.fromTreeUri(applicationContext, Uri.parse(path))!!
                    .createFile("video/mp4", file.name)!!
                applicationContext.contentResolver.openOutputStream(doc.uri)!!.use { out ->
                    file.inputStream().use { it.copyTo(out) }
                }
            } else {
                val dir = File(inputData.getString("DIRECTORY"), applicationContext.getString(R.string.app_name))
                // copyTo with overwrite true replaces a file of the same name and creates missing
                // parent folders.
                file.copyTo(File(dir, file.name), true)
            }
            Result.success()
        } catch (e: Exception) {
            // Every error, including one from the Python call, becomes failure, which WorkManager
            // does not retry.
            Result.failure()
        } finally {
            tmp.deleteRecursively()
        }
    }
}
