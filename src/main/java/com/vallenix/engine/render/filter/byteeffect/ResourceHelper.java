/*
 * asyncPrepareBeautyResources fixes the root directory and, if the ready flag is not set, copies
 * the asset tree on a new thread. The path getters build paths under the same root. They need that
 * call first, because sRootDir is only set there. isResourceReady reads the shared-preference flag
 * together with the directory's existence.
 */
package com.vallenix.engine.render.filter.byteeffect;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where the effect SDK's resources live: the app's assets under "byteeffect" (licence bag, model
 * bundle, beauty, reshape, make-up and hand-detection models) are copied once, on a background
 * thread, to files/byteeffect; a flag in the shared preferences records a finished copy. Without
 * such assets nothing is copied and the resources never become ready, so no effect starts.
 */
public class ResourceHelper {

    private static final String ASSET_DIR = "byteeffect";
    private static final String PREF_NAME = "byte_effect_resource";
    private static final String KEY_READY = "resource_ready";

    private static final String LICENSE_DIR = "LicenseBag.bundle";
    private static final String MODEL_DIR = "ModelResource.bundle";
    private static final String BEAUTY_DIR = "ComposeMakeup.bundle/ComposeMakeup/beauty";
    private static final String RESHAPE_DIR = "ComposeMakeup.bundle/ComposeMakeup/reshape";
    private static final String MAKEUP_DIR = "ComposeMakeup.bundle/ComposeMakeup/makeup";
    private static final String HAND_DIR = MODEL_DIR + "/handmodel";

    /**
     * Set by asyncPrepareBeautyResources and read by every getter. It is volatile so that the copy
     * thread and other threads see it.
     */
    private static volatile File sRootDir;
    private static volatile boolean sPreparing;

    public static void asyncPrepareBeautyResources(final Context context) {
        // The application context is preferred, so the copy thread does not hold on to an
        // activity.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Set before the ready check, which needs sRootDir to test the directory.
        sRootDir = new File(appContext.getFilesDir(), ASSET_DIR);
        // Returns when the files are ready, or while the flag says a copy is running.
        if (isResourceReady(appContext) || sPreparing) {
            return;
        }
        sPreparing = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AssetManager assets = appContext.getAssets();
                    String[] names = assets.list(ASSET_DIR);
                    // An empty or missing asset directory copies nothing and leaves the flag
                    // unset.
                    if (names != null && names.length > 0) {
                        copyAssets(assets, ASSET_DIR, sRootDir);
                        // The flag is set only after the whole tree is copied. An IOException
                        // part-way leaves it false.
                        setResourceReady(appContext, true);
                    }
                } catch (IOException e) {
                    setResourceReady(appContext, false);
                } finally {
                    // Cleared in every case, so a later call can start a new copy.
                    sPreparing = false;
                }
            }
        }, "byte_effect_resource").start();
    }

    private static void copyAssets(AssetManager assets, String path, File target) throws IOException {
        String[] children = assets.list(path);
        // AssetManager.list gives an empty list for a file, so such a path is copied as a single
        // file.
        if (children == null || children.length == 0) {
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // FileOutputStream overwrites any file already there, so a repeated copy replaces old
            // files.
            try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return;
        }
        if (!target.exists()) {
            target.mkdirs();
        }
        for (String child : children) {
            // Asset "byteeffect/LicenseBag.bundle/a" goes to files/byteeffect/LicenseBag.bundle/a.
            copyAssets(assets, path + "/" + child, new File(target, child));
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isResourceReady(Context context) {
        // False before asyncPrepareBeautyResources has set the root, and false when the directory
        // has been removed, even if the flag is set.
        return prefs(context).getBoolean(KEY_READY, false) && sRootDir != null && sRootDir.exists();
    }

    public static void setResourceReady(Context context, boolean ready) {
        prefs(context).edit().putBoolean(KEY_READY, ready).apply();
    }

    private static File file(String relative) {
        // While sRootDir is null, File treats the path as relative to the working directory.
        return new File(sRootDir, relative);
    }

    public static String getModelDir() {
        return file(MODEL_DIR).getAbsolutePath();
    }

    /** The licence file: the first file in the licence bag. */
    public static String getLicensePath() {
        // Files come in whatever order listFiles returns. A missing directory gives null, and the
        // directory's own path is returned instead.
        File[] licenses = file(LICENSE_DIR).listFiles();
        if (licenses != null && licenses.length > 0) {
            return licenses[0].getAbsolutePath();
        }
        return file(LICENSE_DIR).getAbsolutePath();
    }

    public static File[] getBeautyResources() {
        // Null when the directory is missing. The getters below return null in the same case.
        return file(BEAUTY_DIR).listFiles();
    }

    public static File[] getReshapeResource() {
        return file(RESHAPE_DIR).listFiles();
    }

    public static File[] getMakeUpResource() {
        return file(MAKEUP_DIR).listFiles();
    }

    private static String handModel(String prefix) {
        // Returns the first file whose name starts with the prefix. If none matches, it returns a
        // path made from the prefix, whether or not that file exists.
        File[] models = file(HAND_DIR).listFiles();
        if (models != null) {
            for (File model : models) {
                if (model.getName().startsWith(prefix)) {
                    return model.getAbsolutePath();
                }
            }
        }
        return new File(file(HAND_DIR), prefix).getAbsolutePath();
    }

    public static String getHandDetectParamPath() {
        return handModel("tt_hand_det");
    }

    public static String getHandBoxRegParamPath() {
        return handModel("tt_hand_box_reg");
    }

    public static String getHandGestureParamPath() {
        return handModel("tt_hand_gesture");
    }

    public static String getHandKeyPointParamPath() {
        return handModel("tt_hand_kp");
    }
}
