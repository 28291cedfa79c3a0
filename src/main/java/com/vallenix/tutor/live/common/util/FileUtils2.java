/*
 * Provides file helpers: recursive folder size, recursive delete run inline or on a shared
 * executor, existence check, byte write and rename. Null or empty paths and missing files return
 * early with 0, false or no action.
 */
package com.vallenix.tutor.live.common.util;

import android.text.TextUtils;

import com.vallenix.android.common.util.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;

public class FileUtils2 {
	
	/**
	 * One shared global executor runs every async delete; their order relative to each other
	 * depends on that executor.
	 */
	private static Executor ioExecutor = GlobalExecutors.getGlobalExecutor();

    /**
     * Sums regular file lengths through every nested folder. A null, missing or non-directory
     * argument gives 0, as does a folder whose listing fails.
     */
    public static long getFolderSize(File file) {
    	long size = 0;
    	if (file != null && file.exists() && file.isDirectory()) {
	    	File[] files = file.listFiles();
	    	if (files != null) {
	    		for (File f : files) {
	    			if (f.isFile()) {
	    				size += getFileLength(f);
	    			} else {
	    				size += getFolderSize(f);
	    			}
	    		}
	    	}
    	}
    	return size;
    }
    
    public static long getFileLength(File file) {
    	long len = 0;
    	if (file != null && file.exists() && file.isFile()) {
    		len = file.length();
    	}
    	return len;
    	
    }
	
	public static void deletePath(String path) {
		if(TextUtils.isEmpty(path)){
			return;
		}
		deleteRecursively(new File(path));
	}
	public static void deleteRecursively(File file)
	{
		if (file == null || !file.exists())
		{
			return;
		}
		// Children are removed first, since a directory can only be deleted once it is empty.
		if (file.isDirectory())
		{
			File[] files = file.listFiles();
			if (files == null || files.length == 0)
			{
				file.delete();
				return;
			}
			for(File ff : files) {
				deleteRecursively(ff);
			}
		}
		
		// Each entry is renamed to its absolute path plus the current milliseconds, then deleted
		// under that new name.
		File tmpFile = new File(file.getAbsolutePath() + System.currentTimeMillis());
		file.renameTo(tmpFile);
		tmpFile.delete();
	}
	
	/**
	 * Returns at once; the deletion runs later on ioExecutor.
	 */
	public static void deleteAsync(final File file) {
		ioExecutor.execute(new Runnable() {
			@Override
			public void run() {
				deleteRecursively(file);
			}
		});
	}

	public static void deleteAllAsync(final List<String> paths) {
		ioExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// The list is read later on the executor thread, so the caller must not change it
				// after the call.
				for (String path : paths) {
					deletePath(path);
				}
			}
		});
	}
	
	public static boolean fileExists(String path) {
		if(TextUtils.isEmpty(path)){
			return false;
		}
		File file = new File(path);
		return file.exists();
	}
	
	/*
	 * 注意,此方法是一个同步方法
	 */
	public static void writeBytes(File file, byte[] bytes) throws IOException{
		// Null bytes return without creating the file. Otherwise the file is truncated and
		// overwritten, and it is closed quietly even if the write throws.
		if(bytes == null){
			return;
		}
		FileOutputStream outputStream = null;
		try{
			outputStream = new FileOutputStream(file);
			outputStream.write(bytes);
		}finally{
			IOUtils.closeQuietly(outputStream);
		}
	}

	/**
	 * Returns false for an empty new path, a missing or empty old path, or a rename that fails.
	 */
	public static boolean renameFile(String oldFilePath,String newFilePath){
		if(TextUtils.isEmpty(newFilePath)){
			return false;
		}
		if(fileExists(oldFilePath)){
			File oldFile = new File(oldFilePath);
			File newFile = new File(newFilePath);
			if(oldFile.renameTo(newFile)){
				return true;
			}
		}
		return false;
	}

}
