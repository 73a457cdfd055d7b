/*
 * Lists the .jpg files in the app's external-storage folder, creating the folder if it is missing,
 * and orders them by name from last to first. A Gallery shows each file as a 150×150 thumbnail
 * decoded at a quarter of its size. image1 shows the first file at full size when the screen
 * opens, and any file that is clicked. The adapter and the click listener both read the files
 * array, so its order decides which file each position means.
 */
package com.rs.valentinesphotoframes;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Collections;

// the saved photos, newest first, and the one picked
@SuppressWarnings("deprecation")
public class GalleryActivity extends Activity {

	ImageView image1;
	Gallery gallery1;
	File[] files;
	int itemBackground;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.galleryactivity);

		image1 = (ImageView) findViewById(R.id.image1);
		gallery1 = (Gallery) findViewById(R.id.gallery1);

		File file = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/2017 Valentines Photo Frames");
		// Creating the folder first means listFiles reads a directory, which gives an empty array
		// rather than null when nothing is saved yet.
		if (!file.exists()) {
			file.mkdirs();
		}
		// Only names ending in .jpg are kept, and the test is case-sensitive; sorting File objects
		// in reverse compares their paths, so the latest save time comes first.
		files = file.listFiles(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.endsWith(".jpg");
			}
		});
		// each name begins with the time it was saved
		Arrays.sort(files, Collections.reverseOrder());

		// The item background comes from the theme through the MyGallery styleable, or 0 if unset;
		// the TypedArray is recycled once the id has been read.
		TypedArray a = obtainStyledAttributes(R.styleable.MyGallery);
		itemBackground = a.getResourceId(
				R.styleable.MyGallery_android_galleryItemBackground, 0);
		a.recycle();

		gallery1.setAdapter(new BaseAdapter() {

			public int getCount() {
				return files.length;
			}

			public Object getItem(int position) {
				return position;
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// inSampleSize 4 decodes every fourth pixel in each direction, so a 1000×800 photo
				// becomes 250×200 and takes a sixteenth of the memory.
				options.inSampleSize = 4;
				ImageView imageView = new ImageView(GalleryActivity.this);
				imageView.setImageBitmap(BitmapFactory.decodeFile(
						files[position].getAbsolutePath(), options));
				imageView.setLayoutParams(new Gallery.LayoutParams(150, 150));
				imageView.setBackgroundResource(itemBackground);
				return imageView;
			}
		});

		gallery1.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A click decodes the chosen file at full size, with no sampling.
				image1.setImageBitmap(BitmapFactory.decodeFile(files[position]
						.getAbsolutePath()));
			}
		});

		// With no saved files, image1 is left empty.
		if (files.length > 0) {
			image1.setImageBitmap(BitmapFactory.decodeFile(files[0]
					.getAbsolutePath()));
		}
	}
}
