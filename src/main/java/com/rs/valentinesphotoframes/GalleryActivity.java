package com.rs.valentinesphotoframes;

import android.app.Activity;

public class GalleryActivity extends Activity {
}
