/*
 * Drives the photo editor's text dialog the way a user would. The helpers click a view, run the
 * work that click queued on the main looper, and take the dialog that appears, so each test chains
 * the text dialog, then a sub-dialog, then a button. The tests check that OK copies typed text,
 * font and colour into both the editor's fields and the preview, and that cancel leaves them
 * unchanged. They also check that applying puts the rendered text on the photo, and that dragging
 * it moves the shared Touch1 matrix.
 */
package com.rs.valentinesphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTextTest {

	static void click(View view) {
		view.performClick();
		// Runs the work the click queued on the main looper, such as showing a dialog, so the
		// caller sees the result straight away.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// the dialog that a click on the view opens
	static Dialog opens(View view) {
		click(view);
		return ShadowDialog.getLatestDialog();
	}

	static Dialog textDialog(SecondActivity editor) {
		return opens(editor.findViewById(R.id.textViewbtn));
	}

	/**
	 * Opens the edit dialog from the text dialog, types the text and presses the given button, for
	 * example the OK button or the cancel button; no looper idle follows that press.
	 */
	static void write(Dialog textDialog, String text, int button) {
		Dialog edit = opens(textDialog.findViewById(R.id.edittextbtn));
		((EditText) edit.findViewById(R.id.nameedittext)).setText(text);
		edit.findViewById(button).performClick();
	}

	/**
	 * Takes x and y as fractions of the view's size, so 0.5 on a view 200 pixels wide lands at
	 * 100.
	 */
	static void touch(View view, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				view.getWidth() * x, view.getHeight() * y, 0));
	}

	@Test
	public void okSetsTheTextAndCancelKeepsIt() {
		SecondActivity editor = SecondActivityTest.editor(Color.RED);
		Dialog dialog = textDialog(editor);
		TextView preview = dialog.findViewById(R.id.textView1);
		write(dialog, "Be mine", R.id.edittextokbtn);
		assertEquals("Be mine", editor.str);
		assertEquals("Be mine", preview.getText().toString());
		write(dialog, "Other", R.id.edittextcancelbtn);
		assertEquals("Be mine", editor.str);
		assertEquals("Be mine", preview.getText().toString());
	}

	@Test
	public void fontRowNSetsFontNOnThePreviewAndTheText() {
		SecondActivity editor = SecondActivityTest.editor(Color.RED);
		Dialog dialog = textDialog(editor);
		opens(dialog.findViewById(R.id.textstylebtn));
		// Position 4 is the fifth row of the font list, and that row is expected to be drawn in
		// tf5.
		TextView row = (TextView) editor.lv.getAdapter().getView(4, null, editor.lv);
		assertSame(editor.tf5, row.getTypeface());
		editor.lv.performItemClick(row, 4, 4);
		assertSame(editor.tf5, editor.textface);
		assertSame(editor.tf5, ((TextView) dialog.findViewById(R.id.textView1)).getTypeface());
	}

	@Test
	public void colourOkSetsTheColourAndCancelChangesNothing() {
		SecondActivity editor = SecondActivityTest.editor(Color.RED);
		Dialog dialog = textDialog(editor);
		TextView preview = dialog.findViewById(R.id.textView1);
		AlertDialog picker = (AlertDialog) opens(dialog.findViewById(R.id.textcolorbtn));
		// the old colour, then a hue from the strip and a saturation and brightness from the square
		touch(picker.findViewById(R.id.ambilwarna_viewHue), 0, 0.5f);
		touch(picker.findViewById(R.id.ambilwarna_viewSatBri), 0.5f, 0.25f);
		click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
		// The expected colour is hue 180, saturation 0.5 and brightness 0.75, which the earlier
		// touches must produce: one at half the strip's height, and one at the middle of the
		// square and a quarter of its height from the top.
		int picked = Color.HSVToColor(new float[] { 180, 0.5f, 0.75f });
		assertEquals(picked, editor.textColor);
		assertEquals(picked, preview.getCurrentTextColor());

		picker = (AlertDialog) opens(dialog.findViewById(R.id.textcolorbtn));
		// A different hue is touched but then cancelled, so the colour from the first pick must
		// stay.
		touch(picker.findViewById(R.id.ambilwarna_viewHue), 0, 0.9f);
		click(picker.getButton(AlertDialog.BUTTON_NEGATIVE));
		assertEquals(picked, editor.textColor);
		assertEquals(picked, preview.getCurrentTextColor());
	}

	@Test
	public void applyDrawsTheTextOverThePhotoAndItDrags() {
		SecondActivity editor = SecondActivityTest.editor(Color.RED);
		Dialog dialog = textDialog(editor);
		write(dialog, "Be mine", R.id.edittextokbtn);
		dialog.findViewById(R.id.applybtn).performClick();
		ImageView text = editor.findViewById(R.id.textImageView);
		assertTrue(SecondActivityTest.shown(text).sameAs(
				editor.textAsBitmap("Be mine", editor.textSize, editor.textColor, editor.textface)));

		// Touch1.matrix is static and shared, so it is copied before the drag; a press at (10, 10)
		// followed by a move to (30, 50) should shift it by (20, 40).
		Matrix moved = new Matrix(Touch1.matrix);
		moved.postTranslate(20, 40);
		text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		text.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 30, 50, 0));
		assertEquals(moved, Touch1.matrix);
		assertEquals(moved, text.getImageMatrix());
	}
}
