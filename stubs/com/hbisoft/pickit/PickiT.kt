// Stand-in for the PickiT library (com.hbisoft.pickit): the app only constructs it.
package com.hbisoft.pickit

import android.content.Context

interface PickiTCallbacks {
    fun PickiTonStartListener()
    fun PickiTonProgressUpdate(progress: Int)
    fun PickiTonCompleteListener(path: String, wasDriveFile: Boolean, wasUnknownProvider: Boolean, wasSuccessful: Boolean, Reason: String)
}

/**
 * This keeps its arguments and does nothing, while PickiT resolves picked file paths.
 */
class PickiT(private val context: Context, private val listener: PickiTCallbacks)
