/*
 * Holds public static bitmaps, a frame drawable id that starts as the app icon, a class-load
 * timestamp and a counter.
 */
package com.rs.valentinesphotoframes;

import android.graphics.Bitmap;

import java.util.Date;

public class Utils {
	public static Bitmap bitmap1;
	public static Bitmap bitmap2;
	public static int frameid = R.drawable.appicon;
	public static Bitmap imageBitmap;
	public static long time = new Date().getTime();
	public static int count = 1;

}
