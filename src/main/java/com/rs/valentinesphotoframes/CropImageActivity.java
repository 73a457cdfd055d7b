/*
 * Loads the photo at CropUtil.picpath into mycrop and fits it to the view through the static
 * Touch.matrix, which the user then drags, pinches and turns. When select is pressed, exactly what
 * mycrop draws is copied into Utils.imageBitmap and SecondActivity opens. Because Touch.matrix is
 * static, the fit and the later gestures act on one shared matrix that other code can read.
 */
package com.rs.valentinesphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.FileNotFoundException;

// the user moves and zooms the photo to choose the part that the editor gets
public class CropImageActivity extends Activity {

	ImageView mycrop, selectbtn;
	Bitmap bitmap;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crop_activity);

		mycrop = (ImageView) findViewById(R.id.mycrop);
		selectbtn = (ImageView) findViewById(R.id.selectbtn);

		// If the Uri cannot be opened, the screen closes, and the return stops the rest of
		// onCreate from running without a bitmap.
		try {
			bitmap = BitmapFactory.decodeStream(getContentResolver()
					.openInputStream(CropUtil.picpath));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			finish();
			return;
		}
		mycrop.setImageBitmap(bitmap);

		// start from the photo fitted in its view
		mycrop.post(new Runnable() {
			// Posted so that it runs after layout, when mycrop has its real width and height
			// rather than 0.
			public void run() {
				// CENTER scales the whole photo to fit and centres it: a 2000×1000 photo in a
				// 1000×1000 view is scaled by 0.5 to 1000×500 and moved down 250.
				Touch.matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(),
						bitmap.getHeight()), new RectF(0, 0, mycrop.getWidth(),
						mycrop.getHeight()), Matrix.ScaleToFit.CENTER);
				mycrop.setImageMatrix(Touch.matrix);
			}
		});
		// The listener edits the same static matrix that was just set, so gestures start from the
		// fitted view.
		mycrop.setOnTouchListener(new Touch());

		// StateListDrawable takes the first state that matches, so the empty set, which matches
		// everything, must come last.
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] { android.R.attr.state_pressed },
				getResources().getDrawable(R.drawable.selectpress));
		states.addState(new int[] { android.R.attr.state_focused },
				getResources().getDrawable(R.drawable.selectpress));
		states.addState(new int[] {}, getResources()
				.getDrawable(R.drawable.select));
		selectbtn.setBackgroundDrawable(states);

		selectbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The drawing cache holds mycrop as drawn with the matrix applied, so the kept
				// bitmap has mycrop's size and shows only what is on screen.
				mycrop.setDrawingCacheEnabled(true);
				Utils.imageBitmap = Bitmap.createBitmap(mycrop.getDrawingCache());
				mycrop.setDrawingCacheEnabled(false);
				Intent intent = new Intent(CropImageActivity.this,
						SecondActivity.class);
				startActivity(intent);
			}
		});
	}
}
