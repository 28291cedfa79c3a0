/*
 * Tells whether the code runs in the app's main process by comparing the package name with the
 * current process name. The name is read first from the /proc cmdline file for this pid; when that
 * yields nothing, it is taken from ActivityManager's list of running processes, matched by pid.
 */
package com.bramenia.tutor.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.bramenia.android.common.helper.AppInfoHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class ProcessNameHelper {
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        // A null context, or a name that cannot be found, gives false.
        return TextUtils.equals(AppInfoHelper.getPackageName(context), getProcessNameOrDefault(context));
    }

    private static String getProcessNameOrDefault(Context context) {
        String processName = readProcessNameFromProc();
        return TextUtils.isEmpty(processName) ? getProcessNameFromActivityManager(context) : processName;
    }

    private static String getProcessNameFromActivityManager(Context context) {
        if (context == null) {
            return "";
        }
        try {
            int pid = Process.myPid();
            // Any failure, including a null process list, is caught and gives an empty name.
            for (ActivityManager.RunningAppProcessInfo appProcess : ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    private static String readProcessNameFromProc() {
        File cmdLineFile = new File("/proc/" + Process.myPid() + "/cmdline");
        try (FileReader fileReader = new FileReader(cmdLineFile);
             BufferedReader bufferedReader = new BufferedReader(fileReader)) {
            // trim strips the trailing NUL padding of cmdline. An empty file makes readLine return
            // null, and the resulting exception is caught, so null is returned and the
            // ActivityManager path is tried.
            return bufferedReader.readLine().trim();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
