/*
 * Stores one byte array per key in a DiskLruCache opened through LiveDiskCacheHelper, always in
 * entry value index 0. Reads and removals log IOExceptions and carry on, so a read error looks the
 * same as a miss. Writes go through the DiskCacheEditor wrapper: open an editor, write the stream,
 * close it, then commit, and abort on any failure. Open and write failures in putBytes surface as
 * IllegalStateException.
 */
package com.vallenix.tutor.live.helper;

import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.storage.DiskLruCache;
import com.vallenix.tutor.live.storage.LiveDiskCacheHelper;
import com.bramenia.android.common.util.StreamUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 磁盘缓存
 * 
 */
public final class DiskLruCacheHelper {
    
    
    private final DiskLruCache cache;

    /**
     * Any IOException from opening the cache is thrown to the caller, so no helper exists without
     * a cache.
     */
    public DiskLruCacheHelper(String cacheDir, long cacheSize) throws IOException{
        cache = LiveDiskCacheHelper.openCache(cacheDir, cacheSize);
    }

    /**
     * 移除指定key
     * @param key 缓存key
     */
    public void remove(String key){
        try {
            cache.remove(key);
        } catch (IOException e) {
            TagLogger.error(e.getMessage());
        }
    }
    
    /**
     * 获取缓存
     * @param key key
     * @return 缓存Bytes
     */
    public byte[] getBytes(String key){
        byte[] bytes = null;
        // The try-with-resources closes the snapshot on every path, including the early null
        // return.
        try (DiskLruCache.Snapshot snapshot = cache.get(key)) {

            if (snapshot == null) {
                return null;
            }
            // Value index 0 matches the index putBytes writes through
            // DiskCacheEditor.newOutputStream.
            InputStream in = new BufferedInputStream(snapshot.getInputStream(0));
            bytes = StreamUtils.toByteArray(in);
        } catch (IOException e) {
            // Reaching here leaves bytes null, so callers cannot tell a read failure from a
            // missing key.
            TagLogger.error(e.getMessage());
        }
        return bytes;
    }

    /**
     * 更新缓存
     * @param key key
     * @param content byte[] data
     */
    public void putBytes(String key, byte[] content) throws IllegalStateException {
        // A null payload is ignored silently, and any existing entry for the key is left
        // unchanged.
        if(content == null){
            return;
        }

        DiskCacheEditor wrapper = openEditor(key);
        if (wrapper == null) {
            throw new IllegalStateException("wrapperNull");
        }

        OutputStream out = wrapper.newOutputStream();
        if(out == null) {
            wrapper.abort();
            throw new IllegalStateException("outputStreamNull");
        }

        try {
            out.write(content);
            // The stream is closed before commit so all written bytes are in the entry when it is
            // published.
            out.close();
            // commit logs its own failures, so this method returns normally even if the commit did
            // not succeed.
            wrapper.commit();
        }catch (IOException e){
            wrapper.abort();
            throw new IllegalStateException("writeError>>"+e.getMessage());
        }
    }

    /**
     * Returns null both when cache.edit yields no editor and when it throws; putBytes turns either
     * case into "wrapperNull".
     */
    private DiskCacheEditor openEditor(String key){
        try {
            DiskLruCache.Editor editor = cache.edit(key);
            if (editor == null) {
                return null;
            }

            return new DiskCacheEditor(editor);
        } catch (IOException e) {
            TagLogger.error(e.getMessage());
        }
        return null;
    }

    public static class DiskCacheEditor{
        private final DiskLruCache.Editor editor;
        private DiskCacheEditor(DiskLruCache.Editor editor){
            this.editor = editor;
        }

        public OutputStream newOutputStream(){
            try {
                return editor.newOutputStream(0);
            } catch (IOException e) {
                TagLogger.error(e.getMessage());
            }

            return null;
        }

        /**
         * Catches every Throwable, not just IOException, so no commit failure reaches the caller;
         * non-IO failures go to FrogLog.
         */
        public void commit(){
            try {
                editor.commit();
            } catch (IOException e) {
                TagLogger.error(e.getMessage());
            } catch (Throwable thw){
                FrogLog.createLog("DiskLruCacheHelper").error("EditorCommitException", thw.getMessage());
            }
        }

        /**
         * Like commit, this never throws, so putBytes can call it and still throw its own
         * IllegalStateException.
         */
        public void abort(){
            try {
                editor.abort();
            } catch (IOException e) {
                TagLogger.error(e.getMessage());
            } catch (Throwable thw){
                FrogLog.createLog("DiskLruCacheHelper").error("EditorAbortException", thw.getMessage());
            }
        }
    }
}
