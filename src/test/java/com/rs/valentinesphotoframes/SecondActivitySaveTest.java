/*
 * Robolectric tests of saving in SecondActivity: the file written, the toast, the media scan
 * broadcast, the dialog shown after a save, the choice offered when no text is written, and how
 * GalleryActivity orders two saves. Utils.count is reset before each test, and saved() lists the
 * same external-storage folder that GalleryActivity reads, sorted by name. Helpers from
 * SecondActivityTest and SecondActivityTextTest build an editor on a one-colour photo and drive
 * its dialogs.
 */
package com.rs.valentinesphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SecondActivitySaveTest {

	File folder;

	@Before
	public void firstSave() {
		// Utils.count is static and outlives a single test, so resetting it lets each test's first
		// save behave as a first save.
		Utils.count = 1;
		folder = new File(Environment.getExternalStorageDirectory(), "2017 Valentines Photo Frames");
	}

	File[] saved() {
		File[] files = folder.listFiles();
		// Names start with the save time, so ascending order puts the oldest file first.
		Arrays.sort(files);
		return files;
	}

	// the editor on a photo of one colour, with a text written
	static SecondActivity editorWithText(int color) {
		SecondActivity editor = SecondActivityTest.editor(color);
		Dialog dialog = SecondActivityTextTest.textDialog(editor);
		SecondActivityTextTest.write(dialog, "Be mine", R.id.edittextokbtn);
		dialog.findViewById(R.id.applybtn).performClick();
		return editor;
	}

	static void assertOpensGallery(Activity activity) {
		assertEquals(GalleryActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void saveWritesTheFramedPhotoAndShowsTheDialogOnlyOnTheFirstOfTwoQuickSaves() {
		SecondActivity editor = editorWithText(Color.RED);
		Dialog dialog = SecondActivityTextTest.opens(editor.findViewById(R.id.savebtn));
		assertEquals("Image saved successfully", ShadowToast.getTextOfLatestToast());
		File file = saved()[0];
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		// inJustDecodeBounds reads only the size, filling outWidth and outHeight without decoding
		// the pixels.
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), bounds);
		View frameLayout = editor.findViewById(R.id.frameLayout1);
		// The JPEG must be exactly frameLayout1's size, so the whole framed layout is what gets
		// saved.
		assertEquals(frameLayout.getWidth(), bounds.outWidth);
		assertEquals(frameLayout.getHeight(), bounds.outHeight);
		// The first broadcast must be a media scan for the saved file, so the system's media index
		// picks it up.
		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(file), scan.getData());
		assertTrue(dialog.isShowing());
		// The first save shows the dialog and starts no activity.
		assertNull(shadowOf(editor).getNextStartedActivity());

		// A second save reuses the same dialog and also opens the gallery.
		assertSame(dialog, SecondActivityTextTest.opens(editor.findViewById(R.id.savebtn)));
		assertOpensGallery(editor);

		// Both pictures in the dialog open the gallery too.
		dialog.findViewById(R.id.imageView1).performClick();
		assertOpensGallery(editor);
		dialog.findViewById(R.id.imageView2).performClick();
		assertOpensGallery(editor);
	}

	@Test
	public void withNoTextSaveOffersSavingAsItIsOrAddingText() {
		SecondActivity editor = SecondActivityTest.editor(Color.RED);
		Dialog choice = SecondActivityTextTest.opens(editor.findViewById(R.id.savebtn));
		SecondActivityTextTest.click(choice.findViewById(R.id.saveImage));
		assertEquals("Image saved successfully", ShadowToast.getTextOfLatestToast());
		// Saving the photo as it is writes exactly one file and shows the same toast.
		assertEquals(1, saved().length);

		choice = SecondActivityTextTest.opens(editor.findViewById(R.id.savebtn));
		Dialog text = SecondActivityTextTest.opens(choice.findViewById(R.id.addtext));
		// Adding text opens a separate dialog, headed by the folder name.
		assertNotSame(choice, text);
		assertEquals("2017 Valentines Photo Frames",
				((TextView) text.findViewById(R.id.textView1)).getText().toString());
		// an empty text is not applied
		Dialog edit = SecondActivityTextTest.opens(text.findViewById(R.id.edittextbtn));
		((EditText) edit.findViewById(R.id.nameedittext)).setText("");
		// The edit is confirmed with an empty text, so applying it must only show a toast and
		// leave textImageView without a drawable.
		edit.findViewById(R.id.edittextokbtn).performClick();
		text.findViewById(R.id.applybtn).performClick();
		assertEquals("Text is not available", ShadowToast.getTextOfLatestToast());
		assertNull(((ImageView) editor.findViewById(R.id.textImageView)).getDrawable());
	}

	@Test
	public void galleryShowsTheSavedFilesNewestFirstAndThePickedOne() {
		SecondActivity editor = editorWithText(Color.RED);
		editor.findViewById(R.id.savebtn).performClick();
		// Moves the main looper's clock on by a second, so the second save's name, which starts
		// with the time, sorts after the first.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		editor = editorWithText(Color.BLUE);
		editor.findViewById(R.id.savebtn).performClick();
		// Discards the intent the second save started, so the next intent checked comes from
		// savedImageViewbtn.
		shadowOf(editor).getNextStartedActivity();
		editor.findViewById(R.id.savedImageViewbtn).performClick();
		assertOpensGallery(editor);

		MainActivity main = MainActivityTest.startOffline();
		// The gallery is opened from the main screen and built from the intent it starts.
		main.findViewById(R.id.viewfiles).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
		Gallery files = gallery.findViewById(R.id.gallery1);
		// Both saves are listed.
		assertEquals(2, files.getAdapter().getCount());
		ImageView picked = gallery.findViewById(R.id.image1);
		// the newest, blue, shows first; the photos are JPEGs, so the colours are near
		assertTrue(Color.blue(SecondActivityTest.shown(picked).getPixel(20, 20)) > 200);
		// Position 1 is the older, red photo.
		files.performItemClick(null, 1, 1);
		assertTrue(Color.red(SecondActivityTest.shown(picked).getPixel(20, 20)) > 200);
	}
}
