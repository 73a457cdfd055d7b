package com.rs.valentinesphotoframes;

import android.app.Activity;

public class CropImageActivity extends Activity {
}
