// Stand-in for Chaquopy's com.chaquo.python.Python: modules run in the machine's Python (python.executable, default /usr/bin/python3).
package com.chaquo.python;

import com.chaquo.python.android.AndroidPlatform;
import java.io.File;
import java.net.URL;

public class Python {
    private static Python instance;

    public static boolean isStarted() { return instance != null; }

    /**
     * The platform is ignored here, while Chaquopy uses it to set up its interpreter.
     */
    public static void start(AndroidPlatform platform) { instance = new Python(); }

    public static Python getInstance() {
        if (instance == null) throw new IllegalStateException("Python is not started");
        return instance;
    }

    /** The module is name + ".py" on the class path (src/main/python copied as resources). */
    public PyObject getModule(String name) {
        URL url = Python.class.getClassLoader().getResource(name + ".py");
        if (url == null) throw new PyException("ModuleNotFoundError: No module named '" + name + "'");
        try {
            return new PyObject(new File(url.toURI()).getParent(), name, null);
        } catch (Exception e) {
            throw new PyException(e.toString());
        }
    }
}
