/*
 * Reuses Touch's static spacing, midPoint and rotation helpers, which hold no state, so only the
 * fields below keep the two listeners apart: a gesture here never changes Touch.matrix. The fields
 * are static, so every Touch1 instance shares one matrix and one gesture mode.
 */
package com.rs.valentinesphotoframes;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;

// Touch's drag, zoom and turn, with its own state, for the text over the photo
public class Touch1 implements OnTouchListener {

	/**
	 * savedMatrix is the matrix at the start of the current drag or zoom, and each move rebuilds
	 * matrix from it.
	 */
	public static Matrix matrix = new Matrix();
	public static Matrix savedMatrix = new Matrix();
	public static int NONE = 0;
	public static int DRAG = 1;
	public static int ZOOM = 2;
	public static int mode = NONE;
	public static PointF start = new PointF();
	public static PointF mid = new PointF();
	public static float oldDist = 1f;
	public static float d = 0f;
	public static float newRot = 0f;
	public static float[] lastEvent = null;

	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix);
			start.set(event.getX(), event.getY());
			mode = DRAG;
			lastEvent = null;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = Touch.spacing(event);
			// When the fingers are 10 px apart or closer, the second finger is ignored for zoom
			// and the drag goes on.
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				Touch.midPoint(mid, event);
				mode = ZOOM;
			}
			lastEvent = new float[] { event.getX(0), event.getX(1),
					event.getY(0), event.getY(1) };
			d = Touch.rotation(event);
			break;
		case MotionEvent.ACTION_UP:
		// Lifting any finger ends the gesture.
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			lastEvent = null;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - start.x, event.getY()
						- start.y);
			} else if (mode == ZOOM && event.getPointerCount() == 2) {
				float newDist = Touch.spacing(event);
				matrix.set(savedMatrix);
				if (newDist > 10f) {
					float scale = newDist / oldDist;
					matrix.postScale(scale, scale, mid.x, mid.y);
				}
				// Rotation needs the baseline angle that was set when the second finger touched.
				if (lastEvent != null) {
					newRot = Touch.rotation(event);
					matrix.postRotate(newRot - d, mid.x, mid.y);
				}
			}
			break;
		}
		// The matrix is reapplied after every event, even events that changed nothing.
		view.setImageMatrix(matrix);
		return true;
	}
}
