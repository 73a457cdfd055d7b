/*
 * Works in two passes over the window's decor view: print walks the view tree depth first, then
 * the view draws itself onto a white bitmap that is saved as a PNG.
 */
package com.rs.valentinesphotoframes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

// Starts the app as Android does, prints what its main screen shows and writes it to target/main-screen.png.
// Run by name: mvn -q test -Dtest=StartApp
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		MainActivity activity = MainActivityTest.start();
		View screen = activity.getWindow().getDecorView();
		print(screen);
		// The decor view must already be laid out, because a bitmap with zero width or height is
		// rejected.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// A new ARGB_8888 bitmap is transparent, so white is painted first to give the PNG an
		// opaque background.
		canvas.drawColor(Color.WHITE);
		screen.draw(canvas);
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			// PNG is lossless, so a quality of 100 has no effect; the try block closes the file.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen written to target/main-screen.png");
	}

	/**
	 * Prints the text of each non-empty TextView in depth-first order, each parent before its
	 * children.
	 */
	static void print(View view) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
