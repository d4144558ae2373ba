// Stand-in for Chaquopy's com.chaquo.python.android.AndroidPlatform: the platform Python.start takes.
package com.chaquo.python.android;

import android.content.Context;

public class AndroidPlatform {
    /**
     * The context is ignored here, unlike Chaquopy, which uses it.
     */
    public AndroidPlatform(Context context) {}
}
