/*
 * Loads the system build.prop file into a Properties table once, when create() builds the reader,
 * and answers key lookups from that snapshot. A missing or unreadable file makes create() throw
 * IOException.
 */
package com.bramenia.android.common.configuration;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

@SuppressWarnings("WeakerAccess")
public class BuildPropReader {
    private final Properties properties;

    private BuildPropReader() throws IOException {
        properties = new Properties();

        final File buildProp = new File(Environment.getRootDirectory(), "build.prop");
        try (FileInputStream stream = new FileInputStream(buildProp)) {
            properties.load(stream);
        }
    }

    /**
     * Returns defaultValue when the key is absent from the loaded file.
     */
    public String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    public static BuildPropReader create() throws IOException {
        return new BuildPropReader();
    }
}
