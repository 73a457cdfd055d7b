package com.rs.valentinesphotoframes;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

public class Touch1 implements OnTouchListener {

	public static Matrix matrix = new Matrix();
	public static Matrix savedMatrix = new Matrix();
	public static int NONE = 0;
	public static int DRAG = 1;
	public static int ZOOM = 2;
	public static PointF start = new PointF();
	public static PointF mid = new PointF();
	public static float oldDist = 1f;
	public static float d = 0f;
	public static float newRot = 0f;
	public static float[] lastEvent = null;

	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
