/*
 * Lets the user decorate the photo held in Utils.imageBitmap: choose one of nine frame drawables,
 * apply one of nine pixel effects, overlay styled text, and save the composed view as a JPEG.
 * onCreate sizes every control from the screen metrics, loads fonts, precomputes effect thumbnails
 * and wires the buttons. The frame and effect buttons toggle their lists through the isframe and
 * iseffect flags, and choosing an effect runs MyAsyncTask on the full-size photo. Text entered
 * through nested dialogs is kept in str, textColor and textface, previewed in nameTextView, and
 * drawn by textAsBitmap into textImage. Saving captures framelayout's drawing cache, writes it to
 * a folder on external storage, asks the media scanner to index it, and then opens
 * GalleryActivity, sometimes through a choice dialog.
 */
package com.rs.valentinesphotoframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Random;

public class SecondActivity extends Activity {
	ImageView frameButton, saveButton, viewButton, effectButton, textviewButton;
	ImageView fontstyleButton, fontsizeButton, fontcolorButton, edittextButton,
			textapplyButton;
	Button edittextokbtn, edittextcancelbtn;

	StateListDrawable states1, states2, states3, states4, states5;

	ImageView saveimageButton, addtextButton;

	ImageView frameImage, galleryImage, textImage;
	RelativeLayout middle, lineardialog, lineardialog1;
	TextView nameTextView, textv;

	LinearLayout linearButton;

	/**
	 * Set from the display metrics in onCreate; almost every view size here is a fraction of this
	 * or screenHeight. For example, a 1080-pixel-wide screen gives 216-pixel square buttons (1080
	 * / 5).
	 */
	public static int screenWidth;

	public static int screenHeight;

	EditText nameEdittext;

	Bitmap myBitmap, bitmap;

	/**
	 * While true, the next defaultzoomvalues call resets Touch1's static state and then clears
	 * this flag, so that reset happens only once per activity instance.
	 */
	Boolean zoomvalues = true;

	final Context context = this;

	FrameLayout relative, framelayout;
	public static final int COLOR_MAX = 0xFF;
	public static final int COLOR_MIN = 0x00;
	/**
	 * Current overlay text, shared by every text dialog and the save button; "" means no text has
	 * been set yet, and that sends a save through the "add text" dialog.
	 */
	public String str = "";

	/**
	 * True means the next tap on the frame button opens the frame list; iseffect plays the same
	 * role for the effect list, and each button sets the other's flag back to true.
	 */
	Boolean isframe = true;
	Boolean iseffect = true;
	int textSize = 60;
	int textColor = Color.GREEN;

	/**
	 * Field initializers run before onCreate, so this copies tf1 while it is still null; textface
	 * stays null until a font is picked from the font list.
	 */
	Typeface textface = this.tf1;
	public File file;
	File f;
	Date date;

	private AlertDialog mAlertDialog;
	ListView lv;
	private String[] listData;

	Typeface tf1, tf2, tf3, tf4, tf5, tf6, tf7, tf8, tf9, tf10, tf11, tf12,
			tf13, tf14, tf15, tf16, tf17, tf18;
	ListView listframe, listeffectimage;

	/**
	 * Set to 1 or 0 just before GalleryActivity is started from saveImage.
	 */
	public static int cc = 0;
	public boolean framepress = false;
	public boolean effectpress = false;
	/**
	 * Thumbnail previews built once in onCreate by effectFrames; index i matches case i of
	 * MyAsyncTask.doInBackground.
	 */
	Bitmap[] effectframes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature and flags are requested before setContentView, which
		// requestWindowFeature requires.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.second_main);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		frameImage = (ImageView) findViewById(R.id.frameImage);

		galleryImage = (ImageView) findViewById(R.id.galleryImage);
		textImage = (ImageView) findViewById(R.id.textImageView);

		linearButton = (LinearLayout) findViewById(R.id.linearLayout2);

		ViewGroup.LayoutParams liparams = linearButton.getLayoutParams();
		// The button strip's height is a fraction of the screen width, e.g. 1080 / 4.5 = 240
		// pixels.
		liparams.height = (int) (screenWidth / 4.5);

		relative = (FrameLayout) findViewById(R.id.relative);
		// Utils.imageBitmap must already hold the photo: effectFrames reads its width and height
		// and divides by the width.
		Bitmap b = Utils.imageBitmap;

		galleryImage.setImageBitmap(b);
		effectframes = effectFrames(b);
		frameImage.setBackgroundResource(Utils.frameid);

		// Saved images go into this folder at the root of external storage; mkdirs creates it and
		// any missing parents on first run.
		file = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/2017 Valentines Photo Frames");
		if (!file.exists()) {
			file.mkdirs();
		}
		date = new Date();

		// Nine frame drawable ids; the frame list's click position is used directly as the index
		// into this array.
		frames = new int[] { R.drawable.f1, R.drawable.f2, R.drawable.f3,
				R.drawable.f4, R.drawable.f5, R.drawable.f6, R.drawable.f7,
				R.drawable.f8, R.drawable.f9 };

		// load fonts from assets
		tf1 = Typeface.createFromAsset(getAssets(), "fonts/Head Case.ttf");
		tf2 = Typeface.createFromAsset(getAssets(), "fonts/influence.ttf");
		tf3 = Typeface.createFromAsset(getAssets(),
				"fonts/Pinstripe-Bitmap.ttf");
		tf4 = Typeface.createFromAsset(getAssets(), "fonts/FORTSSH_.ttf");
		tf5 = Typeface.createFromAsset(getAssets(), "fonts/My Angle.ttf");
		tf6 = Typeface.createFromAsset(getAssets(), "fonts/WithTheWaves.ttf");
		tf7 = Typeface
				.createFromAsset(getAssets(), "fonts/Old Bookshop HK.ttf");
		tf8 = Typeface.createFromAsset(getAssets(), "fonts/PalMod.ttf");
		tf9 = Typeface
				.createFromAsset(getAssets(), "fonts/Teenage Dreams.otf");
		tf10 = Typeface.createFromAsset(getAssets(),
				"fonts/Yedra Purpurea.ttf");
		tf11 = Typeface.createFromAsset(getAssets(), "fonts/Breakable.otf");
		tf12 = Typeface.createFromAsset(getAssets(),
				"fonts/Feathergraphy2.ttf");
		tf13 = Typeface.createFromAsset(getAssets(),
				"fonts/marcelle_script.ttf");
		tf14 = Typeface.createFromAsset(getAssets(), "fonts/ZombieTreats.ttf");
		tf15 = Typeface.createFromAsset(getAssets(),
				"fonts/Kingthings Inkydinky.ttf");

		lv = new ListView(this);
		// Fifteen rows, one for each loaded typeface tf1 to tf15; ListDataAdapter draws row i in
		// the font that the click handler below applies for position i.
		listData = new String[] { "select a font style",
				"select font style", "select a font style",
				"select a font style", "select a font style",
				"select a font style", "select a font style",
				"select a font style", "select a font style",
				"select a font style", "select a font style",
				"select a font style", "select a font style",
				"select a font style", "select a font style" };

		lv.setAdapter(new ListDataAdapter(listData));

		// Must run after lv has its adapter; the one AlertDialog it builds is reused by every
		// font-style button, shown each time and cancelled here after a pick.
		prepareAlertDialog();

		// picking a font applies it to the preview text
		lv.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// nameTextView is assigned when a text dialog opens, and the font dialog can only
				// be opened from inside such a dialog, so the preview exists by the time a font is
				// picked.
				switch (position) {
				case 0:

					nameTextView.setTypeface(tf1);
					textface = tf1;
					mAlertDialog.cancel();
					break;
				case 1:
					nameTextView.setTypeface(tf2);
					textface = tf2;
					mAlertDialog.cancel();
					break;
				case 2:
					nameTextView.setTypeface(tf3);
					textface = tf3;
					mAlertDialog.cancel();
					break;
				case 3:
					nameTextView.setTypeface(tf4);
					textface = tf4;
					mAlertDialog.cancel();
					break;

				case 4:
					nameTextView.setTypeface(tf5);
					textface = tf5;
					mAlertDialog.cancel();
					break;
				case 5:
					nameTextView.setTypeface(tf6);
					textface = tf6;
					mAlertDialog.cancel();
					break;
				case 6:
					nameTextView.setTypeface(tf7);
					textface = tf7;
					mAlertDialog.cancel();
					break;
				case 7:
					nameTextView.setTypeface(tf8);
					textface = tf8;
					mAlertDialog.cancel();
					break;
				case 8:
					nameTextView.setTypeface(tf9);
					textface = tf9;
					mAlertDialog.cancel();
					break;
				case 9:
					nameTextView.setTypeface(tf10);
					textface = tf10;
					mAlertDialog.cancel();
					break;
				case 10:
					nameTextView.setTypeface(tf11);
					textface = tf11;
					mAlertDialog.cancel();
					break;
				case 11:
					nameTextView.setTypeface(tf12);
					textface = tf12;
					mAlertDialog.cancel();
					break;
				case 12:
					nameTextView.setTypeface(tf13);
					textface = tf13;
					mAlertDialog.cancel();
					break;
				case 13:
					nameTextView.setTypeface(tf14);
					textface = tf14;
					mAlertDialog.cancel();
					break;
				case 14:
					nameTextView.setTypeface(tf15);
					textface = tf15;
					mAlertDialog.cancel();
					break;

				}

			}
		});

		// frame
		frameButton = (ImageView) findViewById(R.id.framebtn);
		ViewGroup.LayoutParams frmparams = frameButton.getLayoutParams();
		frmparams.width = screenWidth / 5;
		frmparams.height = screenWidth / 5;

		// save
		saveButton = (ImageView) findViewById(R.id.savebtn);
		ViewGroup.LayoutParams saveparams = saveButton.getLayoutParams();
		saveparams.width = screenWidth / 5;
		saveparams.height = screenWidth / 5;

		// effect
		effectButton = (ImageView) findViewById(R.id.effectbtn);
		ViewGroup.LayoutParams effectparams = effectButton.getLayoutParams();
		effectparams.width = screenWidth / 5;
		effectparams.height = screenWidth / 5;
		// textview

		textviewButton = (ImageView) findViewById(R.id.textViewbtn);
		ViewGroup.LayoutParams textviewparams = textviewButton
				.getLayoutParams();
		textviewparams.width = screenWidth / 5;
		textviewparams.height = screenWidth / 5;

		viewButton = (ImageView) findViewById(R.id.savedImageViewbtn);
		ViewGroup.LayoutParams viewparams = viewButton.getLayoutParams();
		viewparams.width = screenWidth / 5;
		viewparams.height = screenWidth / 5;

		// relative is a third of the screen wide and half of it high, e.g. 360 by 960 on a 1080 by
		// 1920 display.
		relative.getLayoutParams().width = screenWidth / 3;
		relative.getLayoutParams().height = screenHeight / 2;

		listframe = (ListView) findViewById(R.id.listframeimage);

		listeffectimage = (ListView) findViewById(R.id.listeffectimage);

		// A StateListDrawable uses the first state set that matches, so the pressed and focused
		// entries come first and the empty set, which matches every state, comes last as the
		// default image.
		states1 = new StateListDrawable();
		states1.addState(
				new int[] { android.R.attr.state_pressed },
				getResources()
						.getDrawable(
								R.drawable.frameicon));
		states1.addState(new int[] { android.R.attr.state_focused },
				getResources()
						.getDrawable(
								R.drawable.frameicon));
		states1.addState(new int[] {},
				getResources().getDrawable(
						R.drawable.frame));
		frameButton.setBackgroundDrawable(states1);

		states2 = new StateListDrawable();
		states2.addState(
				new int[] { android.R.attr.state_pressed },
				getResources().getDrawable(
						R.drawable.saveicon));
		states2.addState(new int[] { android.R.attr.state_focused },
				getResources().getDrawable(
						R.drawable.saveicon));
		states2.addState(new int[] {},
				getResources().getDrawable(
						R.drawable.save));
		saveButton.setBackgroundDrawable(states2);

		states3 = new StateListDrawable();
		states3.addState(
				new int[] { android.R.attr.state_pressed },
				getResources()
						.getDrawable(
								R.drawable.effecticon));
		states3.addState(new int[] { android.R.attr.state_focused },
				getResources()
						.getDrawable(
								R.drawable.effecticon));
		states3.addState(new int[] {},
				getResources().getDrawable(
						R.drawable.effect));
		effectButton.setBackgroundDrawable(states3);

		states4 = new StateListDrawable();
		states4.addState(
				new int[] { android.R.attr.state_pressed },
				getResources().getDrawable(
						R.drawable.texticon));
		states4.addState(new int[] { android.R.attr.state_focused },
				getResources().getDrawable(
						R.drawable.texticon));
		states4.addState(new int[] {},
				getResources().getDrawable(
						R.drawable.text));
		textviewButton.setBackgroundDrawable(states4);

		states5 = new StateListDrawable();
		states5.addState(
				new int[] { android.R.attr.state_pressed },
				getResources().getDrawable(
						R.drawable.gallerymicon));
		states5.addState(new int[] { android.R.attr.state_focused },
				getResources().getDrawable(
						R.drawable.gallerymicon));
		states5.addState(new int[] {},
				getResources().getDrawable(
						R.drawable.gallerym));
		viewButton.setBackgroundDrawable(states5);

		// Resets Touch's static matrices and points before the listener is attached, so the
		// photo's gesture state from an earlier instance of this activity is cleared.
		defaultzoomvalues1();
		galleryImage.setOnTouchListener(new Touch());

		frameButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// Opening the frame list hides the effect list and sets iseffect to true, so the
				// effect button will open its list on its next tap instead of just hiding it.
				if (isframe) {
					relative.setVisibility(View.VISIBLE);
					listframe.setVisibility(View.VISIBLE);

					listeffectimage.setVisibility(View.GONE);

					isframe = false;
					iseffect = true;

					listframe.setAdapter(new CustomListAdapter(
							SecondActivity.this));
					listframe
							.setOnItemClickListener(new OnItemClickListener() {
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {

									// Storing the choice in Utils.frameid lets onCreate show the
									// same frame the next time this activity is created.
									Utils.frameid = frames[position];
									frameImage
											.setBackgroundResource(Utils.frameid);
									listframe.setVisibility(View.INVISIBLE);
									iseffect = true;
									isframe = true;
								}
							});

				}

				else {

					listframe.setVisibility(View.INVISIBLE);
					isframe = true;

				}

			}
		});

		effectButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// Same toggle as the frame button: a tap opens the effect list when iseffect is
				// true and hides it otherwise.
				if (iseffect) {

					isframe = true;
					relative.setVisibility(View.VISIBLE);
					listframe.setVisibility(View.GONE);

					listeffectimage.setVisibility(View.VISIBLE);
					iseffect = false;

					listeffectimage.setAdapter(new EffectGalleryImageAdapter(
							SecondActivity.this, effectframes));
					listeffectimage
							.setOnItemClickListener(new OnItemClickListener() {

								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {

									listeffectimage.setVisibility(View.INVISIBLE);

									// A new task is created for every pick because an AsyncTask
									// instance can be executed only once.
									MyAsyncTask myasynctask = new MyAsyncTask();
									myasynctask.setposition(position);
									myasynctask.execute();

									iseffect = true;
									isframe = true;
								}
							});

				}

				else {
					listeffectimage.setVisibility(View.INVISIBLE);
					iseffect = true;

				}

			}

		});

		textviewButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Each tap builds a new dialog and points the shared fields (nameTextView,
				// edittextButton and the others) at that dialog's views, which the font list and
				// color picker then update.
				Dialog dialog = new Dialog(SecondActivity.this);
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.custom_text_view);

				lineardialog = (RelativeLayout) dialog
						.findViewById(R.id.customtextviewdialog);
				ViewGroup.LayoutParams dialogparams = lineardialog
						.getLayoutParams();
				// On a 1080 by 1920 screen this gives an 830 by 768 dialog.
				dialogparams.width = (int) (screenWidth / 1.3);
				dialogparams.height = (int) (screenHeight / 2.5f);

				nameTextView = (TextView) dialog.findViewById(R.id.textView1);

				// The preview starts from the current str, so reopening the dialog shows the text
				// entered last time.
				nameTextView.setText(str);
				nameTextView.setTextColor(Color.WHITE);

				// edittextbtn
				edittextButton = (ImageView) dialog
						.findViewById(R.id.edittextbtn);
				ViewGroup.LayoutParams edittextparams = edittextButton
						.getLayoutParams();
				edittextparams.width = screenWidth / 5;
				edittextparams.height = screenWidth / 5;

				// fontcolor
				fontcolorButton = (ImageView) dialog
						.findViewById(R.id.textcolorbtn);
				ViewGroup.LayoutParams fontcolorparam = fontcolorButton
						.getLayoutParams();
				fontcolorparam.height = screenWidth / 5;
				fontcolorparam.width = screenWidth / 5;

				// fontstyle
				fontstyleButton = (ImageView) dialog
						.findViewById(R.id.textstylebtn);
				ViewGroup.LayoutParams fontstyleparams = fontstyleButton
						.getLayoutParams();
				fontstyleparams.height = screenWidth / 5;
				fontstyleparams.width = screenWidth / 5;

				// applybtn
				textapplyButton = (ImageView) dialog.findViewById(R.id.applybtn);
				ViewGroup.LayoutParams textapplyparams = textapplyButton
						.getLayoutParams();
				textapplyparams.width = screenWidth / 3;
				textapplyparams.height = screenHeight / 8;

				edittextButton.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						// This local final dialog hides the outer one inside this listener, so OK
						// and Cancel close only the edit-text dialog.
						final Dialog dialog = new Dialog(SecondActivity.this);
						dialog.getWindow().requestFeature(
								Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.custom_edit_text);

						lineardialog = (RelativeLayout) dialog
								.findViewById(R.id.sublin);
						ViewGroup.LayoutParams dialogparams = lineardialog
								.getLayoutParams();
						dialogparams.width = (int) (screenWidth / 1.12);
						dialogparams.height = screenHeight / 2;

						textv = (TextView) dialog.findViewById(R.id.textView1);
						nameEdittext = (EditText) dialog
								.findViewById(R.id.nameedittext);
						nameEdittext.setText(str);
						edittextokbtn = (Button) dialog
								.findViewById(R.id.edittextokbtn);
						edittextcancelbtn = (Button) dialog
								.findViewById(R.id.edittextcancelbtn);

						edittextokbtn
								.setOnClickListener(new View.OnClickListener() {

									public void onClick(View v) {

										if (str.equals("")) {
											str = "Happy Birthday Photo Frames";
										}
										// str takes whatever the EditText holds, including an
										// empty string; the apply button puts default text in
										// place of an empty str.
										str = nameEdittext.getEditableText()
												.toString();
										nameTextView.setText(str);

										dialog.dismiss();
									}
								});

						edittextcancelbtn
								.setOnClickListener(new View.OnClickListener() {

									public void onClick(View v) {
										dialog.dismiss();
									}
								});

						dialog.show();

					}
				});

				fontcolorButton.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						colorpicker();

					}
				});

				fontstyleButton.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						mAlertDialog.show();

					}
				});

				textapplyButton.setOnClickListener(new OnClickListener() {

					public void onClick(View arg0) {

						// textAsBitmap needs non-empty text, because an empty string measures 0
						// wide and Bitmap.createBitmap rejects a width of 0.
						if (str.equals("")) {
							str = "2017 Valentines Photo Frames";
						}
						textImage
								.setImageBitmap(textAsBitmap(str, textSize, textColor,
										textface));

						dialog.cancel();
						// defaultzoomvalues resets Touch1 only on the first apply; later applies
						// keep the text overlay's current gesture state and only attach a new
						// listener.
						defaultzoomvalues();
						textImage.setOnTouchListener(new Touch1());
					}
				});

				dialog.show();

			}
		});

		// viewbtn

		viewButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				Intent intent = new Intent(SecondActivity.this,
						GalleryActivity.class);
				startActivity(intent);

			}
		});
		framelayout = (FrameLayout) findViewById(R.id.frameLayout1);
		saveButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// With no text yet, the user is asked whether to save as is or add text first;
				// otherwise the image is saved at once.
				if (str.equalsIgnoreCase("")) {

					// Hides the frame and effect panel before the dialog appears.
					relative.setVisibility(View.INVISIBLE);
					final Dialog dialog2 = new Dialog(SecondActivity.this);
					dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog2.setContentView(R.layout.save_add_text);

					RelativeLayout mainrel = (RelativeLayout) dialog2
							.findViewById(R.id.mainrel);

					ViewGroup.LayoutParams mainrelparams = mainrel.getLayoutParams();
					mainrelparams.width = screenWidth / 2;
					mainrelparams.height = screenHeight / 3;

					middle = (RelativeLayout) dialog2.findViewById(R.id.middle);

					saveimageButton = (ImageView) dialog2
							.findViewById(R.id.saveImage);
					saveimageButton.getLayoutParams().height = screenHeight / 4;

					addtextButton = (ImageView) dialog2
							.findViewById(R.id.addtext);
					addtextButton.getLayoutParams().height = screenHeight / 4;

					saveimageButton.setOnClickListener(new OnClickListener() {

						public void onClick(View v) {
							dialog2.dismiss();

							Toast.makeText(getApplicationContext(),
									"Image saved successfully", Toast.LENGTH_LONG)
									.show();
							// saveImage captures framelayout as it looks at this moment, including
							// the current frame, photo and text overlay.
							saveImage();

						}
					});
					addtextButton.setOnClickListener(new OnClickListener() {

						public void onClick(View v) {
							// Shows the text button and removes the frame button from the layout
							// before the text dialog opens.
							textviewButton.setVisibility(View.VISIBLE);
							frameButton.setVisibility(View.GONE);
							textdialog();

						}

						// Builds the same text dialog as textviewButton and closes the save choice
						// dialog; unlike that path, str is filled with default text before the
						// preview is shown.
						private void textdialog() {
							final Dialog dialog = new Dialog(
									SecondActivity.this);
							dialog.getWindow().requestFeature(
									Window.FEATURE_NO_TITLE);
							dialog.setContentView(R.layout.custom_text_view);

							lineardialog1 = (RelativeLayout) dialog
									.findViewById(R.id.customtextviewdialog);
							ViewGroup.LayoutParams dialogparams1 = lineardialog1
									.getLayoutParams();
							dialogparams1.width = (int) (screenWidth / 1.3);
							dialogparams1.height = (int) (screenHeight / 2.5f);

							nameTextView = (TextView) dialog
									.findViewById(R.id.textView1);
							// The save choice dialog is cancelled as soon as the text dialog has
							// been built.
							dialog2.cancel();
							nameTextView.setText("Birthday Photo frames");
							nameTextView.setTextColor(Color.WHITE);

							// edittextbtn
							edittextButton = (ImageView) dialog
									.findViewById(R.id.edittextbtn);
							ViewGroup.LayoutParams edittextparams = edittextButton
									.getLayoutParams();
							edittextparams.width = screenWidth / 5;
							edittextparams.height = screenWidth / 5;

							// fontcolor
							fontcolorButton = (ImageView) dialog
									.findViewById(R.id.textcolorbtn);
							ViewGroup.LayoutParams fontcolorparam = fontcolorButton
									.getLayoutParams();
							fontcolorparam.height = screenWidth / 5;
							fontcolorparam.width = screenWidth / 5;

							// fontstyle
							fontstyleButton = (ImageView) dialog
									.findViewById(R.id.textstylebtn);
							ViewGroup.LayoutParams fontstyleparams = fontstyleButton
									.getLayoutParams();
							fontstyleparams.height = screenWidth / 5;
							fontstyleparams.width = screenWidth / 5;

							// applybtn
							textapplyButton = (ImageView) dialog
									.findViewById(R.id.applybtn);
							ViewGroup.LayoutParams textapplyparams = textapplyButton
									.getLayoutParams();
							textapplyparams.width = screenWidth / 3;
							textapplyparams.height = screenHeight / 8;
							// str is filled with default text here, so the apply button below sees
							// an empty str only if the user clears it through the edit dialog.
							if (str.equalsIgnoreCase("")) {
								str = "2017 Valentines Photo Frames";
							}
							nameTextView.setText(str);

							edittextButton
									.setOnClickListener(new OnClickListener() {

										public void onClick(View v) {
											final Dialog dialog = new Dialog(
													SecondActivity.this);
											dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
											dialog.setContentView(R.layout.custom_edit_text);

											lineardialog = (RelativeLayout) dialog
													.findViewById(R.id.sublin);
											ViewGroup.LayoutParams dialogparams = lineardialog
													.getLayoutParams();
											dialogparams.width = (int) (screenWidth / 1.3);
											dialogparams.height = (int) (screenHeight / 2.5f);

											nameEdittext = (EditText) dialog
													.findViewById(R.id.nameedittext);
											nameEdittext.setText(str);
											edittextokbtn = (Button) dialog
													.findViewById(R.id.edittextokbtn);
											edittextcancelbtn = (Button) dialog
													.findViewById(R.id.edittextcancelbtn);

											edittextokbtn
													.setOnClickListener(new View.OnClickListener() {

														public void onClick(
																View v) {
															// This OK handler copies the EditText even when it
															// is empty; the apply button below then shows a
															// toast instead of drawing the text.
															str = nameEdittext
																	.getEditableText()
																	.toString();
															nameTextView
																	.setText(str);

															dialog.dismiss();
														}
													});

											edittextcancelbtn
													.setOnClickListener(new View.OnClickListener() {

														public void onClick(
																View v) {
															dialog.dismiss();
														}
													});

											dialog.show();

										}
									});

							fontcolorButton
									.setOnClickListener(new OnClickListener() {

										public void onClick(View v) {
											colorpicker();

										}
									});

							fontstyleButton
									.setOnClickListener(new OnClickListener() {

										public void onClick(View v) {

											mAlertDialog.show();

										}
									});

							textapplyButton
									.setOnClickListener(new OnClickListener() {

										public void onClick(View v) {

											// An empty str skips textAsBitmap, which cannot build
											// a bitmap of zero width; the dialog still closes
											// either way.
											if (str.equals("")) {
												Toast.makeText(
														getApplicationContext(),
														"Text is not available",
														Toast.LENGTH_SHORT)
														.show();
											} else {
												textImage
														.setImageBitmap(textAsBitmap(
																str, textSize, textColor,
																textface));
											}

											dialog.cancel();
											defaultzoomvalues();
											textImage
													.setOnTouchListener(new Touch1());
										}
									});

							dialog.show();

						}
					});

					dialog2.show();
				} else {
					Toast.makeText(getApplicationContext(),
							"Image saved successfully", Toast.LENGTH_LONG)
							.show();
					saveImage();

				}

			}
		});
	}

	/**
	 * Restores Touch's static gesture state (mode codes, distances, rotation, matrices and points)
	 * to fresh values; called once in onCreate before Touch is attached to the photo.
	 */
	public void defaultzoomvalues1() {
		Touch.NONE = 0;
		Touch.DRAG = 1;
		Touch.ZOOM = 2;
		Touch.oldDist = 1f;
		Touch.lastEvent = null;
		Touch.d = 0f;
		Touch.newRot = 0f;

		Touch.matrix = new Matrix();
		Touch.savedMatrix = new Matrix();
		Touch.start = new PointF();
		Touch.mid = new PointF();
	}

	/**
	 * The same reset for Touch1, the text overlay's listener, guarded by zoomvalues so it happens
	 * only on the first call.
	 */
	public void defaultzoomvalues() {
		if (zoomvalues) {
			Touch1.NONE = 0;
			Touch1.DRAG = 1;
			Touch1.ZOOM = 2;
			Touch1.oldDist = 1f;
			Touch1.lastEvent = null;
			Touch1.d = 0f;
			Touch1.newRot = 0f;

			Touch1.matrix = new Matrix();
			Touch1.savedMatrix = new Matrix();
			Touch1.start = new PointF();
			Touch1.mid = new PointF();
			zoomvalues = false;

		}
	}

	/**
	 * Opens ColorPicDialog starting at the current textColor; OK recolors only the preview and
	 * stores the color, so textImage shows the new color only after the next apply.
	 */
	private void colorpicker() {
		ColorPicDialog dialog = new ColorPicDialog(SecondActivity.this, textColor,
				new ColorPicDialog.OnAmbilWarnaListener() {

					@Override
					public void onOk(ColorPicDialog dialog, int color) {
						nameTextView.setTextColor(color);
						textColor = color;

						defaultzoomvalues();
						textImage.setOnTouchListener(new Touch1());
					}

					@Override
					public void onCancel(ColorPicDialog dialog) {

					}
				});
		dialog.show();
	}

	// code for refresh gallery
	private void refreshGallery(File file) {
		// Sends the media-scanner broadcast for one file so that gallery apps list the newly
		// written JPEG.
		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		mediaScanIntent.setData(Uri.fromFile(file));
		sendBroadcast(mediaScanIntent);
	}

	/**
	 * Builds a new bitmap of the same size and config and writes a luminance grey into each pixel
	 * while keeping its alpha.
	 */
	public Bitmap GreyScale1(Bitmap imageBitmap) {
		Bitmap bmOverlay = Bitmap.createBitmap(
				imageBitmap.getWidth(),
				imageBitmap.getHeight(),
				imageBitmap.getConfig());

		int A, R, G, B;
		int width = imageBitmap.getWidth();
		int height = imageBitmap.getHeight();

		// process all pixels
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				int pixel = imageBitmap.getPixel(x, y);

				// get color
				A = Color.alpha(pixel);
				R = Color.red(pixel);
				G = Color.green(pixel);
				B = Color.blue(pixel);

				// gray scale
				B = (int) (0.299 * R + 0.587 * G + 0.114 * B);
				G = B;
				R = B;

				// set color to new pixel
				bmOverlay.setPixel(x, y, Color.argb(A, R, G, B));
			}
		}

		// return final image
		return bmOverlay;
	}

	/**
	 * Replaces each channel c with 255 - c, e.g. 200 becomes 55, and keeps alpha; the input bitmap
	 * is not changed.
	 */
	public static Bitmap Invert1(Bitmap imageBitmap) {
		Bitmap bmOut = Bitmap.createBitmap(
				imageBitmap.getWidth(),
				imageBitmap.getHeight(),
				imageBitmap.getConfig());

		int A, R, G, B;
		int pixelColor;
		int height = imageBitmap.getHeight();
		int width = imageBitmap.getWidth();

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				pixelColor = imageBitmap.getPixel(x, y);
				A = Color.alpha(pixelColor);
				R = COLOR_MAX - Color.red(pixelColor);
				G = COLOR_MAX - Color.green(pixelColor);
				B = COLOR_MAX - Color.blue(pixelColor);
				bmOut.setPixel(x, y, Color.argb(A, R, G, B));
			}
		}
		return bmOut;
	}

	/**
	 * Multiplies each channel by its factor and caps the result at 255; alpha is kept.
	 */
	public static Bitmap ColorFilter(Bitmap imageBitmap, double red,
			double green, double blue) {
		int A, R, G, B;
		int width = imageBitmap.getWidth();
		int height = imageBitmap.getHeight();

		Bitmap bmOut = Bitmap.createBitmap(width, height,
				imageBitmap.getConfig());

		// process all pixels
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {

				// get color
				int pixel = imageBitmap.getPixel(x, y);
				A = Color.alpha(pixel);

				// With the effect list's factors (0, 0, 200), red and green become 0 and blue
				// becomes 0 for b=0, 200 for b=1, and 255 for any b of 2 or more.
				R = (int) Math.min(Color.red(pixel) * red, COLOR_MAX);
				G = (int) Math.min(Color.green(pixel) * green, COLOR_MAX);
				B = (int) Math.min(Color.blue(pixel) * blue, COLOR_MAX);

				// set new color to pixel
				bmOut.setPixel(x, y, Color.argb(A, R, G, B));
			}
		}

		// return final image
		return bmOut;
	}

	/**
	 * Greys each pixel, then adds depth times a per-channel factor and caps each channel at 255.
	 */
	public static Bitmap SepiaToneRed(Bitmap imageBitmap, int depth, double red,
			double green, double blue) {
		int A, R, G, B;
		int width = imageBitmap.getWidth();
		int height = imageBitmap.getHeight();

		Bitmap bmOut = Bitmap.createBitmap(width, height,
				imageBitmap.getConfig());

		// process all pixels
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				// get color from original image
				int pixel = imageBitmap.getPixel(x, y);

				// get color
				A = Color.alpha(pixel);
				R = Color.red(pixel);
				G = Color.green(pixel);
				B = Color.blue(pixel);

				// gray scale
				R = G = B = (int) (0.3 * R + 0.59 * G + 0.11 * B);

				// apply custom color filter
				R += (depth * red);
				if (R > COLOR_MAX) {
					R = COLOR_MAX;
				}

				G += (depth * green);
				if (G > COLOR_MAX) {
					G = COLOR_MAX;
				}

				B += (depth * blue);
				if (B > COLOR_MAX) {
					B = COLOR_MAX;
				}

				// set new pixel color to output image
				bmOut.setPixel(x, y, Color.argb(A, R, G, B));
			}
		}

		// return final image
		return bmOut;
	}

	/**
	 * Adds value to every channel and clamps to 0..255; a negative value darkens the image.
	 */
	public static Bitmap Brightness(Bitmap imageBitmap, int value) {
		int A, R, G, B;
		int width = imageBitmap.getWidth();
		int height = imageBitmap.getHeight();

		Bitmap bmOut = Bitmap.createBitmap(width, height,
				imageBitmap.getConfig());

		// process all pixels
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				// get pixel color
				int pixel = imageBitmap.getPixel(x, y);

				A = Color.alpha(pixel);
				R = Color.red(pixel);
				G = Color.green(pixel);
				B = Color.blue(pixel);

				// increase/decrease each channel
				R += value;
				if (R > COLOR_MAX) {
					R = COLOR_MAX;
				} else if (R < COLOR_MIN) {
					R = COLOR_MIN;
				}

				G += value;
				if (G > COLOR_MAX) {
					G = COLOR_MAX;
				} else if (G < COLOR_MIN) {
					G = COLOR_MIN;
				}

				B += value;
				if (B > COLOR_MAX) {
					B = COLOR_MAX;
				} else if (B < COLOR_MIN) {
					B = COLOR_MIN;
				}

				// apply new pixel color to output bitmap
				bmOut.setPixel(x, y, Color.argb(A, R, G, B));
			}
		}

		// return final image
		return bmOut;
	}

	/**
	 * Stretches each channel away from mid-grey by a factor derived from value, then clamps it to
	 * 0..255.
	 */
	public static Bitmap Contrast(Bitmap src, double value) {
		// image size
		int width = src.getWidth();
		int height = src.getHeight();
		// create output bitmap
		Bitmap bmOut = Bitmap.createBitmap(width, height, src.getConfig());
		// color information
		int A, R, G, B;
		// get contrast value
		double contrast = Math.pow((100 + value) / 100, 2);

		// scan through all pixels
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				// get pixel color
				int pixel = src.getPixel(x, y);
				A = Color.alpha(pixel);
				// apply filter contrast for every channel R, G, B
				R = Color.red(pixel);
				// With contrast 4, R=160 maps to ((0.6275 - 0.5) * 4 + 0.5) * 255, about 257.5,
				// which truncates to 257 and is clamped to 255; R=128 becomes 129.
				R = (int) (((((R / 255.0) - 0.5) * contrast) + 0.5) * 255.0);
				if (R < COLOR_MIN) {
					R = COLOR_MIN;
				} else if (R > COLOR_MAX) {
					R = COLOR_MAX;
				}

				G = Color.green(pixel);
				G = (int) (((((G / 255.0) - 0.5) * contrast) + 0.5) * 255.0);
				if (G < COLOR_MIN) {
					G = COLOR_MIN;
				} else if (G > COLOR_MAX) {
					G = COLOR_MAX;
				}

				B = Color.blue(pixel);
				B = (int) (((((B / 255.0) - 0.5) * contrast) + 0.5) * 255.0);
				if (B < COLOR_MIN) {
					B = COLOR_MIN;
				} else if (B > COLOR_MAX) {
					B = COLOR_MAX;
				}

				// set new pixel color to output bitmap
				bmOut.setPixel(x, y, Color.argb(A, R, G, B));
			}
		}

		// return final image
		return bmOut;
	}

	/**
	 * ORs a random colour into every pixel, working on a flat pixel array read and written row by
	 * row.
	 */
	public static Bitmap applyFleaEffect(Bitmap imageBitmap) {
		int width = imageBitmap.getWidth();
		int height = imageBitmap.getHeight();
		int[] pixels = new int[width * height];
		imageBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		int index = 0;
		Random random = new Random();
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				index = y * width + x;
				// nextInt(COLOR_MAX) returns 0..254, so each random channel is below 255.
				int randColor = Color.rgb(random.nextInt(COLOR_MAX),
						random.nextInt(COLOR_MAX), random.nextInt(COLOR_MAX));
				// A bitwise OR can only set bits, so no channel gets darker, e.g. 0x40 | 0x21 =
				// 0x61; Color.rgb's opaque alpha also makes every pixel opaque.
				pixels[index] |= randColor;
			}
		}
		Bitmap bmOut = Bitmap.createBitmap(width, height,
				imageBitmap.getConfig());
		bmOut.setPixels(pixels, 0, width, 0, 0, width, height);
		return bmOut;
	}

	/**
	 * Turns random pixels white, with bright pixels more likely to be hit; the result is stored as
	 * RGB_565, so alpha is dropped and colour depth is reduced.
	 */
	public static Bitmap SnowEffect(Bitmap imageBitmap) {
		int width = imageBitmap.getWidth();
		int height = imageBitmap.getHeight();
		int[] pixels = new int[width * height];
		imageBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		int R, G, B, index = 0, thresHold = 50;
		Random random = new Random();
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				index = y * width + x;
				R = Color.red(pixels[index]);
				G = Color.green(pixels[index]);
				B = Color.blue(pixels[index]);
				// A fresh threshold from 0..254 is drawn for each pixel, so a pixel whose smallest
				// channel is m turns white with probability m/255, e.g. about 0.78 for m=200.
				thresHold = random.nextInt(COLOR_MAX);
				if (R > thresHold && G > thresHold && B > thresHold) {
					pixels[index] = Color.WHITE;
				}
			}
		}
		Bitmap bmOut = Bitmap.createBitmap(width, height, Config.RGB_565);
		bmOut.setPixels(pixels, 0, width, 0, 0, width, height);
		return bmOut;
	}

	/**
	 * Scales the HSV saturation of each pixel by level and clamps it to [0, 1]; hue and value are
	 * kept, and the output is ARGB_8888.
	 */
	public static Bitmap Saturation(Bitmap imageBitmap, int level) {
		int width = imageBitmap.getWidth();
		int height = imageBitmap.getHeight();
		int[] pixels = new int[width * height];
		float[] HSV = new float[3];
		imageBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		int index = 0;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				index = y * width + x;
				Color.colorToHSV(pixels[index], HSV);
				// With level 3, a saturation of 0.2 becomes 0.6 and 0.5 becomes 1.5, clamped to
				// 1.0; level 0 would turn every pixel grey.
				HSV[1] *= level;
				HSV[1] = (float) Math.max(0.0, Math.min(HSV[1], 1.0));
				pixels[index] = Color.HSVToColor(HSV);
			}
		}
		Bitmap bmOut = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		bmOut.setPixels(pixels, 0, width, 0, 0, width, height);
		return bmOut;
	}

	/**
	 * Renders one line of text into a bitmap fitted to the text, with the baseline placed so that
	 * the ascent starts at the top edge.
	 */
	public Bitmap textAsBitmap(String text, float textSize, int textColor,
			Typeface typeface1) {

		Paint paint = new Paint();
		paint.setTextSize(textSize);
		paint.setColor(textColor);
		paint.setTypeface(typeface1);
		paint.setTextAlign(Align.LEFT);
		float baseline = -paint.ascent(); // ascent() is negative
		int width = (int) (paint.measureText(text) + 0.5f); // round
		// For example, an ascent of -45.6 and a descent of 12.3 give a height of (int) (45.6 +
		// 12.3 + 0.5) = 58 pixels.
		int height = (int) (baseline + paint.descent() + 0.5f);
		Bitmap image = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		canvas.drawText(text, 0, baseline, paint);
		return image;
	}

	/**
	 * Adapter for the font list: each row shows its title from the array and uses the typeface
	 * with the same index.
	 */
	public class ListDataAdapter extends BaseAdapter {
		String Title[];

		public ListDataAdapter() {
			Title = null;
		}

		public ListDataAdapter(String[] listData) {

			super();
			Title = listData;
		}

		public int getCount() {
			return Title.length;
		}

		public Object getItem(int position) {

			// Returns the boxed position rather than the title string.
			return position;

		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View view, ViewGroup parent) {
			View row = getLayoutInflater()
					.inflate(R.layout.list, parent, false);

			TextView text = (TextView) row.findViewById(R.id.listTextView);
			text.setText(Title[position]);

			// Position i uses tf(i+1), the same mapping the font list's click handler applies to
			// the preview.
			switch (position) {
			case 0:

				text.setTypeface(tf1);
				break;
			case 1:
				text.setTypeface(tf2);
				break;
			case 2:
				text.setTypeface(tf3);
				break;
			case 3:
				text.setTypeface(tf4);
				break;
			case 4:
				text.setTypeface(tf5);
				break;
			case 5:
				text.setTypeface(tf6);
				break;
			case 6:
				text.setTypeface(tf7);
				break;
			case 7:
				text.setTypeface(tf8);
				break;
			case 8:
				text.setTypeface(tf9);
				break;
			case 9:
				text.setTypeface(tf10);
				break;
			case 10:
				text.setTypeface(tf11);
				break;
			case 11:
				text.setTypeface(tf12);
				break;
			case 12:
				text.setTypeface(tf13);
				break;
			case 13:
				text.setTypeface(tf14);
				break;
			case 14:
				text.setTypeface(tf15);
				break;

			}

			return row;
		}

	}

	/**
	 * Wraps lv in a titled AlertDialog and keeps it in mAlertDialog, so the list and its click
	 * handler are built once and reused.
	 */
	public void prepareAlertDialog() {
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
		mBuilder.setTitle("Font Style");
		mBuilder.setView(lv);
		mAlertDialog = mBuilder.create();
	}

	/**
	 * Initialized in onCreate before any list click can read it.
	 */
	private int[] frames;

	// a small copy of the photo through each effect, in MyAsyncTask's order
	Bitmap[] effectFrames(Bitmap photo) {
		// The thumbnail is 100 pixels wide with the aspect ratio kept: an 800 by 600 photo gives
		// 100 * 600 / 800 = 75 pixels high, computed in integer arithmetic.
		Bitmap small = Bitmap.createScaledBitmap(photo, 100,
				100 * photo.getHeight() / photo.getWidth(), true);
		return new Bitmap[] { Brightness(small, 60), GreyScale1(small),
				Invert1(small), ColorFilter(small, 0, 0, 200),
				SepiaToneRed(small, 10, 10, 10, 0), applyFleaEffect(small),
				Contrast(small, 100), SnowEffect(small), Saturation(small, 3) };
	}

	/**
	 * Applies one effect to the full-size photo off the UI thread while a spinner blocks the
	 * screen; the chosen list position must be set through setposition before execute.
	 */
	class MyAsyncTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Built when the task is constructed in the list's click handler on the UI thread, and
		 * shown in onPreExecute.
		 */
		ProgressDialog progressDialog = new ProgressDialog(SecondActivity.this);
		Bitmap bitmap;

		int pos;

		public void setposition(int p) {
			pos = p;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setMessage("Please wait..");
			progressDialog.setIndeterminate(true);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCancelable(false);
			progressDialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			// pos uses the same order as effectframes, so the thumbnail the user tapped matches
			// the effect applied here.
			switch (pos) {

			case 0:

				bitmap = Brightness(Utils.imageBitmap, 60);
				break;
			case 1:
				bitmap = GreyScale1(Utils.imageBitmap);
				break;
			case 2:

				bitmap = Invert1(Utils.imageBitmap);
				break;
			case 3:
				bitmap = ColorFilter(Utils.imageBitmap, 0, 0, 200);
				break;
			case 4:
				bitmap = SepiaToneRed(Utils.imageBitmap, 10, 10, 10, 0);
				break;

			case 5:

				bitmap = applyFleaEffect(Utils.imageBitmap);
				break;
			case 6:
				bitmap = Contrast(Utils.imageBitmap, 100);
				break;
			case 7:
				bitmap = SnowEffect(Utils.imageBitmap);
				break;

			case 8:

				bitmap = Saturation(Utils.imageBitmap, 3);
				break;
			default:
				// Positions outside 0..8 show the unmodified photo.
				bitmap = Utils.imageBitmap;
				break;

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			progressDialog.dismiss();

			// onPostExecute runs on the UI thread, where the result can be placed in the
			// ImageView; the original Utils.imageBitmap is not replaced.
			galleryImage.setImageBitmap(bitmap);

			super.onPostExecute(result);
		}
	}

	/**
	 * Writes framelayout's current appearance to a uniquely named JPEG, indexes it, and then
	 * routes to GalleryActivity either through a choice dialog or directly.
	 */
	void saveImage() {
		framelayout.setDrawingCacheEnabled(true);
		// The bitmap is taken from the drawing cache while caching is enabled, and only then is
		// caching turned off.
		Bitmap b = Bitmap.createBitmap(framelayout.getDrawingCache());
		framelayout.setDrawingCacheEnabled(false);
		// The name starts with the current time in milliseconds, so saves made in different
		// milliseconds get different files in the app folder.
		f = new File(file.getAbsolutePath(), String.valueOf(System
				.currentTimeMillis()) + "2017 Valentines Photo Frames.jpg");
		if (!f.exists()) {
			try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		try {

			// JPEG at quality 100; refreshGallery is reached only if the output stream could be
			// opened.
			b.compress(Bitmap.CompressFormat.JPEG, 100,
					new FileOutputStream(f));

			refreshGallery(f);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		final Dialog dialog = new Dialog(SecondActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.customsavedialog);

		RelativeLayout mainlayout = (RelativeLayout) dialog
				.findViewById(R.id.mainlayout);
		ViewGroup.LayoutParams mainlayoutparams = mainlayout.getLayoutParams();
		// The choice dialog is three quarters of the screen width and half its height, and the
		// lower area is half of that height, e.g. 810 by 960 and 810 by 480 on a 1080 by 1920
		// display.
		mainlayoutparams.width = screenWidth - (screenWidth / 4);
		mainlayoutparams.height = screenHeight - (screenHeight / 2);

		RelativeLayout below = (RelativeLayout) dialog.findViewById(R.id.below);
		ViewGroup.LayoutParams belowparams = below.getLayoutParams();
		belowparams.width = screenWidth - (screenWidth / 4);
		belowparams.height = (screenHeight - (screenHeight / 2)) / 2;

		ImageView image1 = (ImageView) dialog.findViewById(R.id.imageView1);
		ImageView image2 = (ImageView) dialog.findViewById(R.id.imageView2);
		image1.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
				// This button passes cc = 1 and a Bundle extra "dfd" = 1 to GalleryActivity; the
				// other button passes cc = 0 and no extra.
				cc = 1;
				Intent intent = new Intent(SecondActivity.this,
						GalleryActivity.class);
				Bundle b1 = new Bundle();
				b1.putInt("dfd", 1);
				intent.putExtras(b1);

				startActivity(intent);
			}
		});
		image2.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				cc = 0;
				dialog.dismiss();
				Intent intent = new Intent(SecondActivity.this,
						GalleryActivity.class);
				startActivity(intent);

			}
		});

		// show the dialog at most once every two minutes, except on the first save
		if (Utils.time < ((new Date().getTime() - 2 * 60 * 1000))
				|| Utils.count == 1) {

			// The count test passes only while Utils.count is 1, since it becomes 2 right after;
			// otherwise the dialog needs Utils.time to be more than 120 000 ms old, e.g. a save 90
			// 000 ms after the last shown dialog skips it.
			dialog.show();
			Utils.time = new Date().getTime();
			Utils.count = Utils.count + 1;

		} else {
			// When the dialog is skipped, GalleryActivity opens directly with cc = 0 and no extra,
			// the same as the dialog's second button.
			cc = 0;
			Intent intent = new Intent(SecondActivity.this,
					GalleryActivity.class);
			startActivity(intent);
		}
	}
}
