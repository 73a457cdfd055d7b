package com.rs.valentinesphotoframes;

import android.content.Context;

public class ColorPicDialog {

	public interface OnAmbilWarnaListener {
		void onOk(ColorPicDialog dialog, int color);

		void onCancel(ColorPicDialog dialog);
	}

	public ColorPicDialog(Context context, int color,
			OnAmbilWarnaListener listener) {
	}

	public void show() {
	}
}
