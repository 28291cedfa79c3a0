/*
 * Static facade over native logging: start hands a LogExecutor to the native side and stop ends
 * it. The level methods pass a numeric level, the message and a tag. updateHeader builds a native
 * header object, fills it, applies it and frees it.
 */
package com.vallenix.engine.common;

import com.vallenix.engine.client.executor.LogExecutor;

import java.util.Map;
import java.util.Set;

public class Logger {

    public static void start(LogExecutor logExecutor) {
        nativeStartLog(logExecutor);
    }

    public static void stop() {
        nativeStopLog();
    }

    /**
     * Changes for updateHeader: entries in values are added and keys in remove_values are removed;
     * either set may be null and is then skipped.
     */
    public static class Header {
        public Map<String, String> values;
        public Set<String> remove_values;
    }

    public static void updateHeader(Header header) {
        if (null == header) {
            return;
        }
        // The handle lives only inside this call; it is applied and then destroyed at the end, so
        // nothing holds it afterwards.
        long nativeHandle = nativeCreateHeader();
        if (null != header.values) {
            for (Map.Entry<String, String> entry : header.values.entrySet()) {
                nativeHeaderAddValue(nativeHandle, entry.getKey(), entry.getValue());
            }
        }
        // Removals are sent after all additions, so a key present in both is handed to the native
        // side as added and then removed.
        if (null != header.remove_values) {
            for (String remove_value : header.remove_values) {
                nativeHeaderRemoveValue(nativeHandle, remove_value);
            }
        }
        nativeUpdateHeader(nativeHandle);
        natvieDestoryHeader(nativeHandle);
    }

    /**
     * Levels run from 1 for fatal to 5 for debug; the overloads without a tag pass an empty tag.
     */
    public  static void fatal(String tag, String message){
    	nativeLogMessage(1, message, tag);
    }
    
    public  static void fatal(String message){
    	nativeLogMessage(1, message, "");
    }
    
    public  static void error(String tag, String message){
    	nativeLogMessage(2, message, tag);
    }
    
    public  static void error(String message){
    	nativeLogMessage(2, message, "");
    }
    
    public  static void warning(String tag, String message){
    	nativeLogMessage(3, message, tag);
    }
    
    public  static void warning(String message){
    	nativeLogMessage(3, message, "");
    }
    
    public  static void info(String tag, String message){
    	nativeLogMessage(4, message, tag);
    }
    
    public  static void info(String message){
    	nativeLogMessage(4, message, "");
    }
    
    public  static void debug(String tag, String message){
    	nativeLogMessage(5, message, tag);
    }
    
    public  static void debug(String message){
    	nativeLogMessage(5, message, "");
    }
    
    private native static void nativeStartLog(LogExecutor logExecutor);
    private native static void nativeStopLog();
    private native static long nativeCreateHeader();
    private native static void nativeHeaderAddValue(long header, String key, String value);
    private native static void nativeHeaderRemoveValue(long header, String key);
    private native static void nativeUpdateHeader(long header);
    private native static void natvieDestoryHeader(long header);
    private native static void nativeLogMessage(int level, String message,String tag);
}
