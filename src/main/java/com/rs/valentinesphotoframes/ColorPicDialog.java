/*
 * Builds an AlertDialog for choosing a colour in HSV. Touching the hue strip sets the hue and
 * redraws the saturation/brightness square for that hue, and touching the square sets saturation
 * and brightness. The new-colour view repaints after every touch. All three paths share the one
 * currentColorHsv array, and getColor turns it into the colour that both the preview and the OK
 * callback receive. Nothing appears until show() is called.
 */
package com.rs.valentinesphotoframes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

// picks a colour from a hue strip and a saturation/brightness square; shows the old colour beside the new one
public class ColorPicDialog {

	/**
	 * Callbacks for the two buttons: onOk gets the colour as it stands when OK is pressed, and
	 * onCancel gets no colour.
	 */
	public interface OnAmbilWarnaListener {
		void onOk(ColorPicDialog dialog, int color);

		void onCancel(ColorPicDialog dialog);
	}

	final AlertDialog dialog;
	final ImageView viewSatBri;
	final View viewNewColor;
	/**
	 * Holds hue in degrees from 0 to 360, then saturation and brightness from 0 to 1; it is filled
	 * from the starting colour before the square is first drawn, because satBriSquare needs the
	 * hue.
	 */
	final float[] currentColorHsv = new float[3];

	public ColorPicDialog(Context context, int color,
			final OnAmbilWarnaListener listener) {
		Color.colorToHSV(color, currentColorHsv);

		View view = LayoutInflater.from(context).inflate(
				R.layout.ambilwarna_dialog, null);
		ImageView viewHue = (ImageView) view
				.findViewById(R.id.ambilwarna_viewHue);
		viewSatBri = (ImageView) view.findViewById(R.id.ambilwarna_viewSatBri);
		viewNewColor = view.findViewById(R.id.ambilwarna_warnaBaru);
		view.findViewById(R.id.ambilwarna_warnaLama).setBackgroundColor(color);

		viewHue.setImageBitmap(hueStrip());
		viewSatBri.setImageBitmap(satBriSquare(currentColorHsv[0]));
		viewNewColor.setBackgroundColor(color);

		viewHue.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Hue follows the finger from the top: on a 300 px strip a touch at y = 150 gives
				// 360 × 0.5 = 180, and a drag above or below the strip clamps to 0 or 360.
				currentColorHsv[0] = 360f * fraction(event.getY(), v.getHeight());
				viewSatBri.setImageBitmap(satBriSquare(currentColorHsv[0]));
				viewNewColor.setBackgroundColor(getColor());
				// Returning true claims the gesture, so the strip keeps getting the MOVE events
				// that follow the first touch.
				return true;
			}
		});
		viewSatBri.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				currentColorHsv[1] = fraction(event.getX(), v.getWidth());
				// Brightness is inverted so the top row is brightest, matching satBriSquare; a
				// touch in the square's centre gives saturation and brightness 0.5.
				currentColorHsv[2] = 1f - fraction(event.getY(), v.getHeight());
				viewNewColor.setBackgroundColor(getColor());
				return true;
			}
		});

		dialog = new AlertDialog.Builder(context)
				.setView(view)
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface d, int which) {
								listener.onOk(ColorPicDialog.this, getColor());
							}
						})
				.setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface d, int which) {
								listener.onCancel(ColorPicDialog.this);
							}
						}).create();
	}

	int getColor() {
		// HSVToColor always sets full alpha, so the colour returned is opaque whatever alpha the
		// starting colour had.
		return Color.HSVToColor(currentColorHsv);
	}

	// where a touch falls along a view, from 0 to 1
	static float fraction(float position, int size) {
		// Clamps at both ends, so a finger dragged past the edge still gives 0 or 1: position -20
		// gives 0, and position 350 on size 300 gives 1.
		return Math.max(0f, Math.min(1f, position / size));
	}

	// every hue, from the top down
	static Bitmap hueStrip() {
		Bitmap strip = Bitmap.createBitmap(1, 360, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 360; y++) {
			strip.setPixel(0, y, Color.HSVToColor(new float[] { y, 1f, 1f }));
		}
		return strip;
	}

	// the hue's colours: saturation grows to the right, brightness to the top
	static Bitmap satBriSquare(float hue) {
		Bitmap square = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 100; x++) {
			for (int y = 0; y < 100; y++) {
				// Dividing by 99 lets the last column and the top row reach exactly 1: x = 99
				// gives saturation 1, and y = 0 gives brightness 1.
				square.setPixel(x, y, Color.HSVToColor(new float[] { hue,
						x / 99f, 1f - y / 99f }));
			}
		}
		return square;
	}

	public void show() {
		dialog.show();
	}
}
