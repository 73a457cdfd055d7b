/*
 * Robolectric tests of SecondActivity's frame and effect lists and of its pixel effects. editor()
 * puts a 40×40 one-colour bitmap in Utils.imageBitmap, where CropImageActivity leaves its result,
 * and builds the activity on it. The list tests press each button twice to see it show and hide
 * its list, then click a row and check the frame or effect applied. The effect tests run single
 * pixels through SecondActivity's methods and check exact values, including clamping at 0 and 255.
 */
package com.rs.valentinesphotoframes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

	static Bitmap photo(int width, int height, int color) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	// the editor as the crop screen opens it, on a photo of one colour
	static SecondActivity editor(int color) {
		Utils.imageBitmap = photo(40, 40, color);
		return Robolectric.buildActivity(SecondActivity.class).setup().get();
	}

	static Bitmap shown(ImageView view) {
		// Assumes the view holds a BitmapDrawable, which is what setImageBitmap gives.
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	static ImageView row(ListView list, int position) {
		// Asks the adapter for the row directly, so no layout pass is needed.
		return (ImageView) list.getAdapter().getView(position, null, list);
	}

	// the button shows the list, and a second press hides it
	static void assertToggles(View button, View list) {
		button.performClick();
		assertEquals(View.VISIBLE, list.getVisibility());
		button.performClick();
		// Hidden means INVISIBLE, which keeps the list's space, not GONE.
		assertEquals(View.INVISIBLE, list.getVisibility());
	}

	@Test
	public void frameButtonTogglesTheListAndRowNSetsFrameN() {
		SecondActivity editor = editor(Color.RED);
		View frameButton = editor.findViewById(R.id.framebtn);
		ListView list = editor.findViewById(R.id.listframeimage);
		assertToggles(frameButton, list);

		frameButton.performClick();
		ImageView row = row(list, 3);
		assertEquals(R.drawable.image3, shadowOf(row.getDrawable()).getCreatedFromResId());
		list.performItemClick(row, 3, 3);
		// Clicking row 3 stores f4 in Utils.frameid and shows it as frameImage's background, and
		// the list hides again.
		assertEquals(R.drawable.f4, Utils.frameid);
		assertEquals(R.drawable.f4, shadowOf(editor.findViewById(R.id.frameImage).getBackground())
				.getCreatedFromResId());
		assertEquals(View.INVISIBLE, list.getVisibility());
	}

	@Test
	public void effectButtonTogglesTheListAndRowNShowsThePhotoThroughEffectN() throws Exception {
		SecondActivity editor = editor(Color.rgb(10, 100, 200));
		View effectButton = editor.findViewById(R.id.effectbtn);
		ListView list = editor.findViewById(R.id.listeffectimage);
		assertToggles(effectButton, list);

		effectButton.performClick();
		// Each channel is 255 minus the original: 255-10, 255-100 and 255-200 give 245, 155 and
		// 55.
		int inverted = Color.rgb(245, 155, 55);
		ImageView row = row(list, 2);
		assertEquals(inverted, shown(row).getPixel(0, 0));
		list.performItemClick(row, 2, 2);
		assertEquals(View.INVISIBLE, list.getVisibility());
		ImageView photo = editor.findViewById(R.id.galleryImage);
		// Polls up to 100 times, 50 ms apart, while the photo view still shows the source bitmap,
		// because the effect's result reaches the view later through the main looper.
		for (int i = 0; i < 100 && shown(photo) == Utils.imageBitmap; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(inverted, shown(photo).getPixel(20, 20));
	}

	static int through(Bitmap out) {
		return out.getPixel(0, 0);
	}

	@Test
	public void effectsMapAKnownPixel() {
		Bitmap p = photo(1, 1, Color.rgb(10, 100, 200));
		// Invert1 is static, while GreyScale1 is called on an activity made with new rather than
		// through Robolectric.
		assertEquals(Color.rgb(245, 155, 55), through(SecondActivity.Invert1(p)));
		assertEquals(Color.rgb(84, 84, 84), through(new SecondActivity().GreyScale1(p)));
		// sepia: grey plus its depth in red and green
		assertEquals(Color.rgb(184, 184, 84),
				through(SecondActivity.SepiaToneRed(p, 10, 10, 10, 0)));
		// saturation replaces the colour: cyan at full saturation keeps no red
		assertEquals(Color.rgb(0, 200, 200),
				through(SecondActivity.Saturation(photo(1, 1, Color.rgb(100, 200, 200)), 3)));
	}

	@Test
	public void brightnessContrastSepiaAndColorFilterClampAt0And255() {
		// Adding 60 takes 220 and 250 past 255, so they clamp to it, and 100 becomes 160.
		assertEquals(Color.rgb(255, 160, 255),
				through(SecondActivity.Brightness(photo(1, 1, Color.rgb(220, 100, 250)), 60)));
		// Taking away 60 takes 30 and 59 below 0, so they clamp to it, and 100 becomes 40.
		assertEquals(Color.rgb(0, 40, 0),
				through(SecondActivity.Brightness(photo(1, 1, Color.rgb(30, 100, 59)), -60)));
		assertEquals(Color.rgb(255, 129, 0),
				through(SecondActivity.Contrast(photo(1, 1, Color.rgb(200, 128, 50)), 100)));
		// White minus 0x050505 is 250 in each channel; red and green clamp at 255, and blue stays
		// 250.
		assertEquals(Color.rgb(255, 255, 250),
				through(SecondActivity.SepiaToneRed(photo(1, 1, Color.WHITE - 0x050505), 10, 10, 10, 0)));
		assertEquals(Color.rgb(0, 0, 255),
				through(SecondActivity.ColorFilter(photo(1, 1, Color.rgb(10, 100, 200)), 0, 0, 200)));
	}
}
