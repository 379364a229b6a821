/*
 * Disk cache directory for downloaded images: a Bumped/cache folder on external storage when that
 * storage is mounted, otherwise the app's own cache directory.
 */
package com.telvara.bumped.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileCache
{
	private File cacheDir;

	public FileCache(Context context)
	{
		// Find the dir to save cached images
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED))
		{
			cacheDir = new File(android.os.Environment.getExternalStorageDirectory(), "/Bumped/cache/");
		}
		else
		{
			cacheDir = context.getCacheDir();
		}

		if (!cacheDir.exists())
		{
			cacheDir.mkdirs();
		}
	}

	public File getFile(String url)
	{
		// The name is the URL's hashCode in decimal and can be negative, so two URLs with equal
		// hashes share one file. The file is not created here.
		String filename = String.valueOf(url.hashCode());
		File f = new File(cacheDir, filename);
		return f;
	}

	public void clear()
	{
		File[] files = cacheDir.listFiles();
		if (files != null)
		{
			for (File f : files) f.delete();
		}

	}
}
