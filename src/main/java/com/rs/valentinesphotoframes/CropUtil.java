package com.rs.valentinesphotoframes;

import android.net.Uri;

/**
 * Being static, this holds only the last photo chosen.
 */
public class CropUtil {

	// the photo that MainActivity hands to CropImageActivity
	public static Uri picpath;
}
