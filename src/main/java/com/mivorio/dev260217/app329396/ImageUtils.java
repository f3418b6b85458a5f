/*
 * Decodes an image stream at a reduced size in two passes. The first pass reads only the bounds.
 * computeSampleSize then picks a power-of-two sample size that fits the requested size and the
 * texture limit. The second pass decodes the pixels after the stream is reset.
 */
package com.mivorio.dev260217.app329396;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils
{
	/**
	 * Texture limits shared by all callers; while they are 0, computeSampleSize uses 1024 for
	 * each.
	 */
	static	int maxTextureWidth;
	static	int maxTextureHeight;

	private static int computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
	{
		// Raw height and width of image
		final int height= options.outHeight;
		final int width= options.outWidth;
		int inSampleSize= 1;

		// The requested size is lowered to the texture limit, so a result never exceeds what the
		// limits allow.
		final int glMaxWidth= (maxTextureWidth > 0 ? maxTextureWidth : 1024);
		final int glMaxHeight= (maxTextureHeight > 0 ? maxTextureHeight : 1024);

		String dbg= "requested max: " + reqWidth + " x " + reqHeight + "\r\nmax texture size: " + glMaxWidth + " x " + glMaxHeight;

		if(reqWidth > glMaxWidth) reqWidth= glMaxWidth;
		if(reqHeight > glMaxHeight) reqHeight= glMaxHeight;

		dbg= "image is: " + width + " x " + height;

		while((height / inSampleSize) > reqHeight || (width / inSampleSize) > reqWidth) inSampleSize*= 2;

		// The loop doubles the sample size until both scaled sides fit; a 3000 × 2000 image with a
		// 1024 limit goes 1, 2, 4 and returns 4 (750 × 500).
		return inSampleSize;		
	}
	
	public static Bitmap decodeSampled(InputStream inputStream)
	{
		final BitmapFactory.Options options= new BitmapFactory.Options();
		// With bounds-only decoding no pixels are allocated; only outWidth and outHeight are
		// filled in.
		options.inJustDecodeBounds= true;
		BitmapFactory.decodeStream(inputStream, null, options);

		options.inSampleSize= computeSampleSize(options, 1024, 1024);
		options.inJustDecodeBounds= false;

		final String dbg= "Using sample size: " + options.inSampleSize;

		try
		{
			// The first pass consumed the stream, so it must be rewound; if reset throws, the
			// warning is logged and the second decode reads from wherever the stream now is.
			inputStream.reset();
		}
		catch(IOException exc)
		{
			Log.w("ImageUtils", "Attempt to reset image stream failed: " + exc);
		}
		return BitmapFactory.decodeStream(inputStream, null, options);
	}
}
