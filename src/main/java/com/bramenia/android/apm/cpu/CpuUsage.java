/*
 * Estimates this process's CPU share by running top once and parsing its text output. A line
 * containing CPU sets the column index. The first later line that starts with this process's id
 * has that column read, any trailing percent sign removed, and the value divided by the processor
 * count. The result stays 0 if no such row appears or the command fails.
 */
package com.bramenia.android.apm.cpu;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class CpuUsage {
    public static float getCpuUsage() {
        int cpuIndex = -1;
        float cpuPercent = 0;

        Process process = null;
        try {
            process = Runtime.getRuntime().exec("top -n 1");
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (TextUtils.isEmpty(line)) {
                    continue;
                }
                // A header can appear again before the process row, and the latest one wins;
                // header lines are never parsed as data.
                int tempIndex = findCpuColumnIndex(line);
                if (tempIndex != -1) {
                    cpuIndex = tempIndex;
                    continue;
                }

                if (line.startsWith(String.valueOf(android.os.Process.myPid())) && cpuIndex != -1) {
                    String[] param = line.split("\\s+");
                    if (param.length <= cpuIndex) {
                        continue;
                    }
                    String cpu = param[cpuIndex];
                    if (cpu.endsWith("%")) {
                        cpu = cpu.substring(0, cpu.lastIndexOf("%"));
                    }

                    // 进行多核CPU币值话
                    cpuPercent = Float.parseFloat(cpu) / Runtime.getRuntime().availableProcessors();
                    break;
                }

            }
        } catch (IOException | NumberFormatException e) {
            // A failed exec or read, or a non-numeric CPU cell, leaves the result at 0.
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }

        return cpuPercent;
    }

    /**
     * Returns the index of the first whitespace-separated title containing CPU, e.g. 8 for "PID
     * USER PR NI VIRT RES SHR S %CPU %MEM", and -1 when there is none.
     */
    private static int findCpuColumnIndex(String titleLine) {
        if (titleLine.contains("CPU")) {
            String[] titles = titleLine.split("\\s+");
            for (int i = 0; i < titles.length; i++) {
                if (titles[i].contains("CPU")) {
                    return i;
                }
            }
        }
        return -1;
    }


}
