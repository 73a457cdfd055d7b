/*
 * Runs the app's start screen: it sizes and wires the camera, gallery and saved-files buttons,
 * then passes a captured or chosen picture to CropImageActivity through the static
 * CropUtil.picpath and click fields. When ConnectionDetector reports a connection, onCreate shows
 * a progress dialog and polls every 500 ms for an interstitial ad. In that case initViews builds
 * the layout only once the ad is closed or the polling gives up. Without a connection the layout
 * is built at once, and the store, rating, banner and analytics parts are skipped. Screen size and
 * the camera output file are public static fields, readable from any class.
 */
package com.rs.valentinesphotoframes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ShowToast")
public class MainActivity extends Activity {

	ImageView camera, gallery, viewfiles, more, app1, app2, app3, app4, rateus;
	private AdView adView;
	Uri outputFileUri;

	TextView txt1, txt2, txt3, txt4,app1_text,app2_text,app3_text,app4_text;

	private Animation animation;

	/**
	 * Filled from the default display's metrics in initViews; every button size there is a
	 * fraction of screenWidth or screenHeight.
	 */
	public static int screenWidth;
	public static int screenHeight;
	int count = 0;
	public static String path;
	private ConnectionDetector cd;
	private Boolean isInternetPresent = false;
	/**
	 * Despite the name this is the JPEG file the camera writes to; initViews names it from the
	 * current millisecond count, and onActivityResult reads the same file back.
	 */
	public static File sdImageMainDirectory;
	/**
	 * Request code for the camera capture; the gallery pick uses 0 instead.
	 */
	public static final int CAMERA_REQUEST = 1888;
	public static final int LOAD_IMAGE = 1;
	boolean mainpress = false;

	Timer timer;
	TimerTask timerTask;
	/* we are going to use a handler to be able to run in our TimerTask */
	final Handler handler = new Handler();
	/**
	 * Set to 1 after a gallery pick and to 2 after a camera capture; it stays 0 until then.
	 */
	public static int click = 0;
	private ProgressDialog progressDialog;
	private InterstitialAd interstitialAd;

	/**
	 * Counts 500 ms timer ticks; startTimer resets it to 0.
	 */
	public int timercount;

	// GOOGLE ANALYTICS TRACKING VALUE
	public enum TrackerName {
		APP_TRACKER,
		GLOBAL_TRACKER,
		ECOMMERCE_TRACKER,
	}

	/**
	 * Filled lazily by getTracker, one Tracker per enum key.
	 */
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	// AD UNIT IDS
	public static String Native_Ad_Id = "YOUR_NATIVE_AD_UNIT_ID";
	public static String Banner_Ad_id = "YOUR_BANNER_AD_UNIT_ID";
	

	
	/*
	 * interstitial id
	 */
	 private String Interstitial_Ad_id_entry = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	 
	
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Pulses between full and 90% size around the view centre, 300 ms each way, reversing
		// without end.
		animation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setDuration(300);
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.REVERSE);

		// The connection is checked only once here; isInternetPresent then also gates the extra
		// buttons and the banner in initViews.
		cd = new ConnectionDetector(getApplicationContext());
		isInternetPresent = cd.isConnectingToInternet();
		if (isInternetPresent) {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(Interstitial_Ad_id_entry);
			startTimer();

			requestNewInterstitial();
			// After the interstitial is dismissed, a fresh ad is requested and only then is the
			// main layout inflated, so until that point only the progress dialog and the ad are on
			// screen.
			interstitialAd.setAdListener(new AdListener() {
				public void onAdClosed() {

					requestNewInterstitial();
					setContentView(R.layout.activity_main);
					initViews();

				}

			});

		} else {

			setContentView(R.layout.activity_main);
			initViews();

		}
		getTracker(TrackerName.APP_TRACKER);

	}

	/**
	 * Starts an asynchronous load; isLoaded stays false until it finishes, and the timer task
	 * polls for that.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest1 = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest1);
	}

	/**
	 * Needs R.layout.activity_main to be set first, since every findViewById assumes that layout;
	 * it can run again after an ad closes, which re-reads the views and picks a new camera file
	 * name.
	 */
	@SuppressWarnings("deprecation")
	public void initViews() {

		final DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Example: a 1080 x 1920 display gives 360 px square main buttons, 216 px store and rating
		// buttons, 270 px tall app tiles and an 834 px tall moreApps2 panel (1920 / 2.3 = 834.78,
		// truncated).
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		// TEXTVIEW
		txt1 = (TextView) findViewById(R.id.camtext);
		txt2 = (TextView) findViewById(R.id.galtext);
		txt3 = (TextView) findViewById(R.id.vftext);

		LinearLayout moreApps2= (LinearLayout) findViewById(R.id.moreApps2);
		moreApps2.getLayoutParams().height= (int) (screenHeight/2.3f);
		
		
		
		//MoreApps ImageViews
		app1 = (ImageView) findViewById(R.id.app1);
		app2 = (ImageView) findViewById(R.id.app2);
		app3 = (ImageView) findViewById(R.id.app3);
		app4 = (ImageView) findViewById(R.id.app4);
		
		//TextView MoreApps
				app1_text = (TextView) findViewById(R.id.app1_text);
				app2_text = (TextView) findViewById(R.id.app2_text);
				app3_text = (TextView) findViewById(R.id.app3_text);
				app4_text = (TextView) findViewById(R.id.app4_text);
				
				
				
		
		//MoreApps ImageViews
		app1.getLayoutParams().height = screenWidth / 4;
		app2.getLayoutParams().height = screenWidth / 4;
		app3.getLayoutParams().height = screenWidth / 4;
		app4.getLayoutParams().height = screenWidth / 4;
		
		
		
		

		// MAIN SCREEN IMAGE VIEWS
		camera = (ImageView) findViewById(R.id.camera);
		android.view.ViewGroup.LayoutParams cameraparams = camera
				.getLayoutParams();
		cameraparams.width = screenWidth / 3;
		cameraparams.height = (screenWidth / 3);

		gallery = (ImageView) findViewById(R.id.gallery);
		android.view.ViewGroup.LayoutParams galleryparams = gallery
				.getLayoutParams();
		galleryparams.width = screenWidth / 3;
		galleryparams.height = (screenWidth / 3);

		viewfiles = (ImageView) findViewById(R.id.viewfiles);
		android.view.ViewGroup.LayoutParams viewfilesparams = viewfiles
				.getLayoutParams();
		viewfilesparams.width = screenWidth / 3;
		viewfilesparams.height = (screenWidth / 3);

		// The store and rating buttons are sized and wired only with a connection; offline they
		// keep the layout's own size and have no click handlers.
		if (isInternetPresent) {
			more = (ImageView) findViewById(R.id.more);
			android.view.ViewGroup.LayoutParams moreparams = more
					.getLayoutParams();
			moreparams.width = screenWidth / 5;
			moreparams.height = (screenWidth / 5);

			rateus = (ImageView) findViewById(R.id.rate);
			android.view.ViewGroup.LayoutParams rateparams = rateus
					.getLayoutParams();
			rateparams.width = screenWidth / 5;
			rateparams.height = (screenWidth / 5);

			StateListDrawable states = new StateListDrawable();
			states.addState(new int[] { android.R.attr.state_pressed },
					getResources().getDrawable(R.drawable.moreappspress));
			states.addState(new int[] { android.R.attr.state_focused },
					getResources().getDrawable(R.drawable.moreappspress));
			states.addState(new int[] {}, getResources().getDrawable(
					R.drawable.moreapps));
			more.setBackgroundDrawable(states);

			StateListDrawable states1 = new StateListDrawable();
			states1.addState(new int[] { android.R.attr.state_pressed },
					getResources().getDrawable(R.drawable.likepress));
			states1.addState(new int[] { android.R.attr.state_focused },
					getResources().getDrawable(R.drawable.likepress));
			states1.addState(new int[] {}, getResources().getDrawable(
					R.drawable.like));
			rateus.setBackgroundDrawable(states1);
			more.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent localIntent = new Intent(Intent.ACTION_VIEW);
					localIntent.setData(Uri
							.parse("market://search?q=pub:" + "Sample Studio"));
					startActivity(localIntent);

				}
			});

			rateus.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent rate;
					// Built from this app's own package name, so the rating page follows the
					// installed package.
					rate = new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + getPackageName()));
					startActivity(rate);

				}
			});
		}

		// The empty state set matches any state, and a StateListDrawable uses the first entry that
		// matches, so the default image has to be added after the pressed and focused ones.
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] { android.R.attr.state_pressed },
				getResources().getDrawable(R.drawable.camerapress));
		states.addState(new int[] { android.R.attr.state_focused },
				getResources().getDrawable(R.drawable.camerapress));
		states.addState(new int[] {}, getResources()
				.getDrawable(R.drawable.camera));
		camera.setBackgroundDrawable(states);

		StateListDrawable states1 = new StateListDrawable();

		states1.addState(new int[] { android.R.attr.state_pressed },
				getResources().getDrawable(R.drawable.gallerypress));
		states1.addState(new int[] { android.R.attr.state_focused },
				getResources().getDrawable(R.drawable.gallerypress));
		states1.addState(new int[] {}, getResources().getDrawable(
				R.drawable.gallery));
		gallery.setBackgroundDrawable(states1);

		StateListDrawable states2 = new StateListDrawable();
		states2.addState(new int[] { android.R.attr.state_pressed },
				getResources().getDrawable(R.drawable.viewfilespress));
		states2.addState(new int[] { android.R.attr.state_focused },
				getResources().getDrawable(R.drawable.viewfilespress));
		states2.addState(new int[] {}, getResources().getDrawable(
				R.drawable.viewfiles));
		viewfiles.setBackgroundDrawable(states2);

		// Creates the app's folder on external storage, along with any parent folders, when it
		// does not exist.
		File root = new File(Environment.getExternalStorageDirectory()
				+ File.separator
				+ "2017 Valentines Photo Frames Camera" + File.separator);
		if (!root.exists()) {

			root.mkdirs();
		}

		// Example: at millisecond count 123456 the file is "1234562017 Valentines Photo
		// Frames.jpg"; the name is fixed here, so each capture writes to this same file until
		// initViews runs again.
		sdImageMainDirectory = new File(root, String
				.valueOf(System.currentTimeMillis())
				+ "2017 Valentines Photo Frames" + ".jpg");

		camera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// The capture app writes the full image to this file rather than returning it in
				// the result Intent, which is why onActivityResult reads the picture from
				// sdImageMainDirectory.
				outputFileUri = Uri.fromFile(sdImageMainDirectory);
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
				startActivityForResult(intent, CAMERA_REQUEST);

			}

		});

		gallery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent pickPhoto = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				// Request code 0 routes the result to the gallery branch of onActivityResult.
				startActivityForResult(pickPhoto, 0);
			}
		});

		viewfiles.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Any failure to start GalleryActivity is reported as a toast saying there are no
				// images.
				try {
					Intent intent = new Intent(MainActivity.this,
							GalleryActivity.class);
					startActivity(intent);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(),
							"There are no images",
							Toast.LENGTH_LONG).show();

				}
			}
		});

		if (isInternetPresent) {

			getTracker(TrackerName.APP_TRACKER);
			displayAd();

		}

	}

	/**
	 * Shows a progress dialog that cannot be cancelled and polls for the ad every 500 ms, starting
	 * at once; the timer task dismisses the dialog.
	 */
	public void startTimer() {

		progressDialog = ProgressDialog.show(MainActivity.this, null,
				"please wait...", false, false);
		// set a new Timer
		timer = new Timer();

		timercount = 0;
		// initialize the TimerTask's job

		initializeTimerTask();

		// schedule the timer to run immediately and then every 500ms
		timer.schedule(timerTask, 0, 500);

	}

	public void initializeTimerTask() {

		// TimerTask.run executes on the Timer's own thread, so the work is posted to handler to
		// run on the UI thread.
		timerTask = new TimerTask() {
			public void run() {
				handler.post(new Runnable() {
					public void run() {

						timercount++;
						// Once the ad has loaded it is shown and polling stops; the layout is then
						// built from the listener's onAdClosed.
						if (interstitialAd.isLoaded()) {
							interstitialAd.show();
							if (timer != null) {
								timer.cancel();
								timer = null;
								progressDialog.dismiss();

							}
						}

						// Gives up after 15 ticks: the first tick runs at 0 ms, so the 15th comes
						// at about 7000 ms, and the layout is then built without an ad.
						if (timercount > 14) {

							if (timer != null) {
								timer.cancel();
							}
							timer = null;
							progressDialog.dismiss();
							setContentView(R.layout.activity_main);
							initViews();
						}

					}
				});
			}
		};
	}

	/**
	 * Only RESULT_OK results go on, so a cancelled pick or capture leaves the screen as it is; any
	 * exception, such as a gallery result with no data Intent, ends in the catch and does nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {

			if (resultCode == RESULT_OK) {

				if (requestCode == 0) {
					// IT IS GALLERY FILE SOURCE

					Uri selectedImageURI = data.getData();
					// The chosen URI is passed through the static CropUtil.picpath rather than as
					// an Intent extra.
					CropUtil.picpath = selectedImageURI;
					Intent i1 = new Intent(MainActivity.this,
							CropImageActivity.class);
					// With CLEAR_TOP, any activities above an existing CropImageActivity in the
					// task are closed; the camera branch starts it without this flag.
					i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i1);
					click = 1;
				} else if (requestCode == CAMERA_REQUEST) {
					// IT IS CAMERA FILE SOURCE

					if (resultCode == RESULT_OK) {

						click = 2;
						// The camera result Intent is not read; the picture comes from the same
						// file URI that was given as EXTRA_OUTPUT.
						CropUtil.picpath = Uri.fromFile(sdImageMainDirectory);
						Intent i1 = new Intent(MainActivity.this,
								CropImageActivity.class);
						startActivity(i1);

					}
				}
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Adds a standard banner AdView to the R.id.banner frame and starts its load; if anything here
	 * throws, the exception is ignored and no banner appears.
	 */
	private void displayAd() {

		try {
			adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(Banner_Ad_id);
			FrameLayout banner = (FrameLayout) findViewById(R.id.banner);

			banner.addView(adView);

			AdRequest adRequest = new AdRequest.Builder()
					.build();

			adView.loadAd(adRequest);

		} catch (Exception e) {
		}
	}

	/***************************** ADJUSTING GLOBAL TRACKER ********************/
	synchronized Tracker getTracker(TrackerName trackerId) {
		// Synchronized so two callers cannot both build a Tracker for the same key; the first call
		// for each key creates it, and later calls return the cached one.
		if (!mTrackers.containsKey(trackerId)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);

			// Every branch builds its Tracker from R.xml.app_tracker, so the keys differ only in
			// being cached separately.
			Tracker t = (trackerId == TrackerName.APP_TRACKER) ? analytics
					.newTracker(R.xml.app_tracker) : (trackerId == TrackerName.GLOBAL_TRACKER) ? analytics
					.newTracker(R.xml.app_tracker) : analytics
					.newTracker(R.xml.app_tracker);

			mTrackers.put(trackerId, t);

		}
		return mTrackers.get(trackerId);
	}

	/***************************** ADJUSTING GLOBAL TRACKER ********************/

	/***************************** CustomAnimation ***********************/
	public class CustomAnimation1 extends Animation {

		private View view;
		private int height;
		/**
		 * Direction flag: 0 grows the height from 0 toward height, 1 shrinks it from height toward
		 * 0, and any other value changes nothing.
		 */
		private int c;

		/**
		 * Makes the view visible immediately, before any frame of the animation runs.
		 */
		public CustomAnimation1(View view, int height, int c) {
			this.view = view;
			this.height = height;
			this.c = c;

			view.setVisibility(View.VISIBLE);
		}

		protected void applyTransformation(float interpolatedTime, Transformation t) {

			super.applyTransformation(interpolatedTime, t);
			if (c == 0) {
				// Example: with height 400, interpolatedTime 0.25 sets 100 px; once the view
				// reaches the target height or the time reaches 1.0, the exact target is set so
				// truncation cannot leave it short.
				if (interpolatedTime < 1.0 && view.getLayoutParams().height < height) {
					int modHt = (int) (height * interpolatedTime);
					view.getLayoutParams().height = modHt;
					view.requestLayout();
				} else {
					view.getLayoutParams().height = height;
					view.requestLayout();

				}
			}
			if (c == 1) {
				// Example: with height 400, interpolatedTime 0.25 sets 400 - 100 = 300 px; the
				// final frame forces 0.
				if (interpolatedTime < 1.0 && view.getLayoutParams().height > 0) {
					int modHt = (int) (height * interpolatedTime);
					view.getLayoutParams().height = height - modHt;
					view.requestLayout();
				} else {
					view.getLayoutParams().height = 0;
					view.requestLayout();

				}
			}

		}

		/**
		 * Returns true because the height changes during the animation, so the view's bounds move.
		 */
		public boolean willChangeBounds() {
			return true;
		}
	}
	/***************************** CustomAnimation ***********************/

}
