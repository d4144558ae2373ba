// Stand-in for Chaquopy's com.chaquo.python.PyObject: a module (called through a python3 process, JSON in and out) or a returned value.
package com.chaquo.python;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.json.JSONArray;

public class PyObject {
    private static final String RUN = "import sys,json,importlib\n"
            + "sys.path.insert(0,sys.argv[1]);o=sys.stdout;sys.stdout=sys.stderr\n"
            + "try:r=[0,getattr(importlib.import_module(sys.argv[2]),sys.argv[3])(*json.loads(sys.argv[4]))]\n"
            + "except BaseException as e:r=[1,'%s: %s'%(type(e).__name__,e)]\n"
            + "o.write(json.dumps(r))";
    private final String dir, module;
    private final Object value;

    PyObject(String dir, String module, Object value) {
        this.dir = dir;
        this.module = module;
        this.value = value;
    }

    /** Calls module.name(*args) in a new python3 process; a Python exception becomes a PyException. */
    public PyObject callAttr(String name, Object... args) {
        JSONArray res;
        try {
            // Every call starts a new python3 process, so module state is lost between calls and
            // arguments and results must fit JSON, unlike Chaquopy, which keeps one interpreter in
            // the app.
            Process p = new ProcessBuilder(System.getProperty("python.executable", "/usr/bin/python3"), "-c", RUN,
                    dir, module, name, new JSONArray(Arrays.asList(args)).toString())
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            try (InputStream in = p.getInputStream()) {
                res = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } finally {
                p.destroy();
            }
        } catch (Exception e) {
            throw new PyException(e.toString());
        }
        if (res.optInt(0) != 0) throw new PyException(res.optString(1));
        return new PyObject(null, null, res.opt(1));
    }

    @Override
    public String toString() { return String.valueOf(value); }
}
