/*
 * Memory cache for Volley's ImageLoader, bounded by the total size of its bitmaps in kilobytes.
 * defaultCacheSize gives an eighth of the heap limit, so a 64 MB limit yields 8192 KB, and sizeOf
 * charges each bitmap its pixel bytes in KB to match that unit.
 */
package com.telvara.bumped.network;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

//Basic Lru image cache
public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache
{

	public static int defaultCacheSize()
	{
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		// Use 1/8th of the available memory for this memory cache.
		final int cacheSize = maxMemory / 8;

		return cacheSize;
	}

	public BitmapLruCache()
	{
		this(defaultCacheSize());
	}

	public BitmapLruCache(int maxSize)
	{
		super(maxSize);
	}

	@Override
	protected int sizeOf(String key, Bitmap value)
	{
		// A bitmap smaller than 1 KB counts as 0.
		return value.getRowBytes() * value.getHeight() / 1024;
	}

	@Override
	public Bitmap getBitmap(String key)
	{
		return get(key);
	}

	@Override
	public void putBitmap(String key, Bitmap bitmap)
	{
		put(key, bitmap);
	}
}
