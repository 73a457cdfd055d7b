/*
 * Adapter over the bitmap array passed to the constructor: the count is the array's length, item
 * and id are the position, and each row is a list2 ImageView showing the bitmap at that index.
 */
package com.rs.valentinesphotoframes;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

// the effect list: row N shows bitmap N
public class EffectGalleryImageAdapter extends BaseAdapter {

	Bitmap[] bitmaps;
	LayoutInflater inflater;

	public EffectGalleryImageAdapter(Context context, Bitmap[] bitmaps) {
		inflater = LayoutInflater.from(context);
		// The array itself is kept, not copied, so rows show whatever it holds when they are
		// drawn.
		this.bitmaps = bitmaps;
	}

	public int getCount() {
		return bitmaps.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// list2's root must be an ImageView for this cast.
		ImageView row = (ImageView) inflater.inflate(R.layout.list2, parent,
				false);
		row.setImageBitmap(bitmaps[position]);
		return row;
	}
}
