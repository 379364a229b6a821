package com.telvara.bumped.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils
{

	/**
	 * Copies in 1 KB chunks until end of stream. A read or write error stops the copy and is
	 * passed on to the caller; neither stream is closed here.
	 */
	public static void copyStream(final InputStream is, final OutputStream os) throws IOException
	{
		try
		{
			byte[] bytes = new byte[1024];
			int count;
			while ((count = is.read(bytes, 0, 1024)) != -1)
			{
				os.write(bytes, 0, count);
			}
		}
		catch (Exception ex)
		{
			throw ex;
		}
	}
}
