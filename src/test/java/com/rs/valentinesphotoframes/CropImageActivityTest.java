/*
 * Robolectric tests that press MainActivity's camera and gallery buttons, feed back a result, and
 * open the CropImageActivity it starts. Pressing select then reaches SecondActivity, and the tests
 * check that Utils.imageBitmap holds mycrop's picture. photo() gives a lossless half-red,
 * half-blue image, so each side of the handed-over bitmap can be checked. MediaProvider is
 * registered under the media store authority for the camera path. The gesture tests check
 * Touch.matrix after a drag and after a two-finger zoom and turn.
 */
package com.rs.valentinesphotoframes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {

	// a small photo: red on the left, blue on the right
	static byte[] photo() {
		// At 20×10, the red and blue halves are each 10 px wide, and PNG keeps the colours exact
		// through encoding.
		Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		for (int x = 10; x < 20; x++) {
			for (int y = 0; y < 10; y++) {
				bitmap.setPixel(x, y, Color.BLUE);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	static CropImageActivity openedCrop(Activity main) {
		// Each call takes the next started intent off the shadow's queue, so checking an intent
		// consumes it.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(CropImageActivity.class.getName(), intent.getComponent().getClassName());
		// The crop screen is built from the very intent MainActivity started, and setup takes it
		// through create, start and resume.
		return Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
	}

	// selectbtn hands the photo, fitted in mycrop, to the editor
	static void selectOpensTheEditorWithThePhoto(CropImageActivity crop) {
		crop.findViewById(R.id.selectbtn).performClick();
		Intent editor = shadowOf(crop).getNextStartedActivity();
		assertEquals(SecondActivity.class.getName(), editor.getComponent().getClassName());
		View mycrop = crop.findViewById(R.id.mycrop);
		Bitmap kept = Utils.imageBitmap;
		// The kept bitmap has mycrop's size, not the photo's 20×10, because it is copied from what
		// mycrop draws.
		assertEquals(mycrop.getWidth(), kept.getWidth());
		assertEquals(mycrop.getHeight(), kept.getHeight());
		// At mid height, the points a quarter and three quarters across fall on the fitted photo's
		// red and blue halves.
		assertEquals(Color.RED, kept.getPixel(kept.getWidth() / 4, kept.getHeight() / 2));
		assertEquals(Color.BLUE, kept.getPixel(kept.getWidth() * 3 / 4, kept.getHeight() / 2));
	}

	// Android's media provider, which hands the camera a Uri for the file that it is to write
	public static class MediaProvider extends ContentProvider {
		/**
		 * Only call gives an answer: it wraps the path as a file Uri under EXTRA_STREAM, while the
		 * other methods return null, 0 or true.
		 */
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	static IntentForResult camera(MainActivity main) {
		// Registered before the click, so resolver calls on the media authority during the click
		// reach MediaProvider.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		main.findViewById(R.id.camera).performClick();
		IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
		// The click must start an image-capture request for a result, and that request is popped
		// here.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		return capture;
	}

	// the camera writes the photo into the file that MainActivity asked for
	static CropImageActivity cropFromCamera() throws Exception {
		MainActivity main = MainActivityTest.startOffline();
		IntentForResult capture = camera(main);
		// The capture request must ask the camera to write to MainActivity.sdImageMainDirectory,
		// and the test then writes the photo there itself.
		assertEquals(Uri.fromFile(MainActivity.sdImageMainDirectory),
				capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		try (FileOutputStream out = new FileOutputStream(MainActivity.sdImageMainDirectory)) {
			out.write(photo());
		}
		// The result carries no data, so the crop screen can find the photo only through the file.
		shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
		return openedCrop(main);
	}

	@Test
	public void cameraPhotoOpensTheCropScreenAndThenTheEditor() throws Exception {
		selectOpensTheEditorWithThePhoto(cropFromCamera());
	}

	@Test
	public void galleryPhotoOpensTheCropScreenAndThenTheEditor() {
		MainActivity main = MainActivityTest.startOffline();
		// The shadow resolver has an input stream registered for this content Uri, so opening it
		// gives the PNG bytes.
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(main.getContentResolver()).registerInputStream(picked,
				new ByteArrayInputStream(photo()));
		main.findViewById(R.id.gallery).performClick();
		IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// the user's photos are on external storage
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
		// The picked photo comes back as the result's data Uri.
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		selectOpensTheEditorWithThePhoto(openedCrop(main));
	}

	@Test
	public void cancelledCameraOpensNothing() {
		MainActivity main = MainActivityTest.startOffline();
		IntentForResult capture = camera(main);
		shadowOf(main).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
		// the camera is all that was started
		assertEquals(capture.intent, shadowOf(main).getNextStartedActivity());
		// A null here shows that the cancelled result started no crop screen.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void draggingMovesThePhoto() throws Exception {
		View mycrop = cropFromCamera().findViewById(R.id.mycrop);
		// The expected matrix is the current fit moved by the finger's travel from (10,10) to
		// (30,50), that is, 20 right and 40 down.
		Matrix moved = new Matrix(Touch.matrix);
		moved.postTranslate(20, 40);
		// The arguments are down time, event time, action, x, y and meta state.
		mycrop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		mycrop.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 30, 50, 0));
		assertEquals(moved, Touch.matrix);
		// The view must show the same matrix, since Touch applies it after every event.
		assertEquals(moved, ((ImageView) mycrop).getImageMatrix());
	}

	static MotionEvent fingers(int action, float... xy) {
		// xy holds one x,y pair per finger, and pointer ids run from 0 to n-1 in that order.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Builds an event with pointer count n and the given ids and coordinates; the two 1s are
		// the x and y precision.
		return MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void twoFingersZoomAndTurnThePhotoWithThem() {
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		Touch touch = new Touch();
		// A fresh matrix, since Touch.matrix is static and holds whatever earlier tests left in
		// it.
		Touch.matrix = new Matrix();
		touch.onTouch(view, fingers(MotionEvent.ACTION_DOWN, 100, 100));
		// The second finger's index, 1, is shifted into the action bits, as a real second touch
		// reports it.
		touch.onTouch(view, fingers(MotionEvent.ACTION_POINTER_DOWN
				| 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 200, 100));
		// twice as far apart, and turned a quarter
		touch.onTouch(view, fingers(MotionEvent.ACTION_MOVE, 150, 0, 150, 200));
		// Spacing grows from 100 to 200, giving scale 2 about the midpoint (150,100), and the
		// angle goes from 180 to -90, a quarter turn, so the first touch points must land on the
		// new finger positions.
		float[] points = { 100, 100, 200, 100 };
		Touch.matrix.mapPoints(points);
		assertArrayEquals(new float[] { 150, 0, 150, 200 }, points, 0.01f);
	}
}
