/*
 * Adapter for the frame list: nine drawable thumbnails with one ImageView row each, and item and
 * id both equal to the position, so a click handler learns only the index.
 */
package com.rs.valentinesphotoframes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

// the frame list: row N shows the thumbnail of SecondActivity's frame N
public class CustomListAdapter extends BaseAdapter {

	/**
	 * The row count is this array's length, and its order sets which index each thumbnail gets.
	 */
	int[] thumbs = { R.drawable.image0, R.drawable.image1, R.drawable.image2,
			R.drawable.image3, R.drawable.image4, R.drawable.image5,
			R.drawable.image6, R.drawable.image7, R.drawable.image8 };
	LayoutInflater inflater;

	public CustomListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return thumbs.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, and the cast needs list1's root to be an ImageView.
		ImageView row = (ImageView) inflater.inflate(R.layout.list1, parent,
				false);
		row.setImageResource(thumbs[position]);
		return row;
	}
}
