package com.rs.valentinesphotoframes;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class EffectGalleryImageAdapter extends BaseAdapter {

	public EffectGalleryImageAdapter(Context context, Bitmap[] bitmaps) {
	}

	public int getCount() {
		return 0;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}
}
