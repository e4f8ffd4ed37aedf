/*
 * Shows a column of category image buttons for stickers or cards, chosen by the type extra, and
 * opens the picked category in the share activity. onCreate builds the buttons hidden and tagged,
 * then a worker thread sends one index every 200 ms to the handler, which reveals them. Button id
 * 4 is the premium emoticons category, unlocked for 24 hours by a rewarded video. Other categories
 * count opens in preferences and show an interstitial on odd counts.
 */
package innov.christmas.santa.stickers;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import innov.christmas.santa.stickers.util.TimeUtils;

public class ValentineEmojiStickersScreen extends AppCompatActivity implements View.OnClickListener, AdScreenHost {

	// Number of sticker categories.
	public static int categoryCount = 0;
	// Array holding the counts of stickers in each pack.
	int[] stickerCounts;
	/**
	 * Loaded from Final_no_of_stickers_onServer only when the type is stickers; stays null for
	 * cards.
	 */
	int[] serverStickerCounts;
	/**
	 * Category prefixes sent to the share activity, indexed by each button's tag alongside
	 * stickerCounts.
	 */
	String[] categoryNames;
	/**
	 * Must be present in the launch intent, because both setup methods call equals on it.
	 */
	String type;
	// Toolbar used as the action bar.
	private Toolbar toolbar;

	/**
	 * Buttons in creation order; index i has view id i + 1 and tag i, and stays invisible until
	 * the handler reveals it.
	 */
	ImageButton[] categoryButtons;

	//This value is used to programatically set the Id of each button created, will be incremented with the increse in no of stickers packs.
	int buttonIdCounter = 1;

	// Handler to manage button animations.
	Handler handler = new ButtonAnimationHandler(ValentineEmojiStickersScreen.this);

	// SharedPreferences for the application.
	private SharedPreferences prefs;

	/**
	 * Banner ad loaded in onCreate, resumed in onResume and destroyed in onDestroy.
	 */
	private com.google.android.gms.ads.AdView adView;


	// Runnable used by a worker thread to add a delay effect when displaying buttons.
	Runnable revealRunnable = new ButtonRevealRunnable(ValentineEmojiStickersScreen.this);

	/**
	 * Set by RewardedVideoListener when a reward is earned; whichever of onPause or onResume runs
	 * next clears it and opens the emoticons category once.
	 */
	boolean rewardGranted;
	/**
	 * Default preferences holding the rated flag and the premium first-use flag, date and time.
	 */
	SharedPreferences defaultPrefs;

	/**
	 * Back presses in this activity instance; only the first may show the rating dialog.
	 */
	private int backPressCount = 0;
	private void setupToolbar() {
		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
	}

	/**
	 * Not cancelable, so the user must pick Cancel or Ok!; any failure while building or showing
	 * it is swallowed.
	 */
	private void showPremiumDialog() {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(ValentineEmojiStickersScreen.this, R.style.AppCompatAlertDialogStyle);
			builder.setIcon(R.drawable.icon);
			builder.setTitle(R.string.app_name);
			builder.setMessage("Watch The Video For Using Premium Stickers For A Day!");
			builder.setCancelable(false);
			builder.setNegativeButton("Cancel", new CancelDialogListener(this));
			builder.setPositiveButton("Ok!",new WatchVideoDialogListener(this));
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		} catch (Exception e) {

		}

	}

	/**
	 * Does nothing unless an ad is loaded; the listener is attached before show so reward
	 * callbacks reach this screen.
	 */
	final void showRewardedVideo() {
		if(RewardedAdHelper.isRewardedAdLoaded()){
			RewardedVideoAd ad = RewardedAdHelper.getRewardedAd();
			if(ad != null)
				ad.setRewardedVideoAdListener(new RewardedVideoListener(this));
			RewardedAdHelper.showRewardedAd();
		}
	}

	/**
	 * Premium category with a fixed prefix and a count of 24, passed as text like the other
	 * categories.
	 */
	private void openEmoticonsCategory() {
		Intent stickerIntent = new Intent(this, ValentineEmojiShareStickerFragmentActivity.class);
		stickerIntent.putExtra("type", "stickers");
		stickerIntent.putExtra("category", "emoticons_");
		stickerIntent.putExtra("number", "24");
		this.startActivity(stickerIntent);
	}

	@Override
	public ActionBar getSupportActionBar()
	{
		return super.getSupportActionBar();
	}

	/**
	 * Not cancelable, so back or an outside tap cannot close it; one of Later, Needs Work or Love
	 * It! must be chosen.
	 */
	@SuppressLint("NewApi")
	public void showRatingDialog() {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(ValentineEmojiStickersScreen.this, R.style.AppCompatAlertDialogStyle);
			builder.setIcon(R.drawable.icon);
			builder.setTitle(R.string.app_name);
			builder.setMessage("We are constantly working to improve this app for you. \nIf you enjoy using " + getString(R.string.app_name) + ", please take a moment to rate it. Thanks for your support!").setCancelable(false).setNegativeButton("Later", new CloseDialogListener(this)).setNeutralButton("Needs Work",new FeedbackDialogListener(this)).setPositiveButton("Love It!", new RateAppDialogListener(this));
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		} catch (Exception e) {
		}
	}

	@Override
	public void onBackPressed() {
		// Example: not yet rated, the first press shows the dialog and stays; the second press
		// leaves. If rated, the first press already leaves.
		backPressCount++;
		if(backPressCount == 1) {
			boolean rated = defaultPrefs.getBoolean("rated", false);
			if (!rated)
				showRatingDialog();
			else
				super.onBackPressed();
		}
		else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		// Ids come from buttonIdCounter, so the nth button has id n; ids above 7 match no case and
		// do nothing.
		Log.d("check", "" + v.getId());
		switch (v.getId()) {
			case 1:
			case 2:
			case 3:
				openStickerCategory(v);
				break;
			case 4:
				// Until the first reward sets this flag, the premium button always asks for a
				// video.
				boolean isPremiumDialogShown = defaultPrefs.getBoolean("firstTimeUsingPremium", false);
				if(!isPremiumDialogShown){
					showPremiumDialog();
				}
				else {
					String time = defaultPrefs.getString("checkedTime", "0");
					String date = defaultPrefs.getString("checkedDate", "0");
					long hours = TimeUtils.hoursBetween(date, time);
					// Example: if hoursBetween returns 10 the emoticons open directly, 25 shows
					// the dialog again, and exactly 24 still opens.
					if(hours > 24) {
						showPremiumDialog();
					}
					else
					{
						openEmoticonsCategory();
					}
				}
				break;
			case 5:
			case 6:
			case 7:
				openStickerCategory(v);
				break;

		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facebook_stickers_sreen);
		// adView is assigned here because onResume and onDestroy call it.
		adView = findViewById(R.id.adView);
		adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
		AdHostReceiver.setHost(this);
		defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		setupToolbar();

		// Get the type of the screen from the intent.
		this.type = getIntent().getStringExtra("type");

		// Dynamically create the category buttons and apply the images.
		createCategoryButtons(this.type);

		// Load the category arrays and tag the screen buttons with their indices.
		setupCategories(this.type);

		// Run the button animation runnable.
		Thread buttonanimationThread=new Thread(revealRunnable);
		// Starts after both setup steps, because the worker reads categoryCount and the handler
		// indexes categoryButtons; the handler runs on the main thread it was created on.
		buttonanimationThread.start();

	}

	@Override
	public boolean onCreatePanelMenu(int featureId, Menu menu) {
		return super.onCreatePanelMenu(featureId, menu);
	}

	@Override
	public View onCreatePanelView(int featureId) {
		return super.onCreatePanelView(featureId);
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Checked here and in onResume, and cleared before opening, so the category opens once
		// whichever callback sees the flag first.
		if(rewardGranted){
			rewardGranted = false;
			openEmoticonsCategory();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
		if(rewardGranted){
			rewardGranted = false;
			openEmoticonsCategory();
		}
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
	}


	@Override
	public boolean supportShouldUpRecreateTask(Intent intent) {
		return super.supportShouldUpRecreateTask(intent);
	}

	// Load the category arrays and tag each category button with its index.
	private void setupCategories(final String type){


		// Both branches tag button i with i; the name and count arrays need at least categoryCount
		// entries or opening a category throws.
		if (type.equals("stickers")) {
			categoryNames = getResources().getStringArray(R.array.Stickers_categories);
			stickerCounts = getResources().getIntArray(R.array.no_of_stickers);
			for (int category = 0; category < categoryCount; category++) {
				categoryButtons[category].setTag(category);
			}
		}
		else {
			categoryNames = getResources().getStringArray(R.array.cards_image_prefixs);
			stickerCounts = getResources().getIntArray(R.array.cards_image_numbers);
			for (int category = 0; category < categoryCount; category++) {
				categoryButtons[category].setTag(category);
			}
		}
	}

	@Override
	public void supportNavigateUpTo(Intent intent) {
		super.supportNavigateUpTo(intent);
	}

	@Override
	public void onCreateSupportNavigateUpTaskStack(TaskStackBuilder stackBuilder) {

		super.onCreateSupportNavigateUpTaskStack(stackBuilder);
	}

	@Override
	public void setSupportActionBar(Toolbar toolbar) {
		super.setSupportActionBar(toolbar);
	}

	// Dynamically create the category buttons depending on the number of button names in the resource array.
	@SuppressWarnings({ "deprecation", "ResourceType" })
	private void createCategoryButtons(final String type) {

		// The chosen array's length sets the static categoryCount that the reveal worker also
		// reads.
		String[] categories_layoutbutton_names = null;
		if (type.equals("stickers")) {
			categories_layoutbutton_names = getResources().getStringArray(R.array.Stickers_categories_layoutbutton_names);
			serverStickerCounts = getResources().getIntArray(R.array.Final_no_of_stickers_onServer);

		} else
			categories_layoutbutton_names = getResources().getStringArray(R.array.Cards_categories_layoutbutton_names);

		// Get the number of category names from previous Array.
		ValentineEmojiStickersScreen.categoryCount = categories_layoutbutton_names.length;

		// Init the category button Array with the number of categories.
		categoryButtons = new ImageButton[ValentineEmojiStickersScreen.categoryCount];


		LinearLayout layout = findViewById(R.id.buttons_container);

		for (int category = 0; category < ValentineEmojiStickersScreen.categoryCount; category++) {

			categoryButtons[category] = new ImageButton(this);
			categoryButtons[category].setVisibility(View.INVISIBLE);
			categoryButtons[category].setOnClickListener(this);
			categoryButtons[category].setBackgroundResource(android.R.color.transparent);
			// Ids start at 1 and rise per button; onClick relies on these exact values.
			categoryButtons[category].setId(buttonIdCounter);

			buttonIdCounter++;

			// Example: a name n resolves drawables n_normal and n_hover.
			applyButtonDrawables(categoryButtons[category],categories_layoutbutton_names[category], category);


			layout.addView(categoryButtons[category]);
		}

	}

	@Override
	public void onSupportActionModeFinished(android.support.v7.view.ActionMode mode) {

		super.onSupportActionModeFinished(mode);
	}


	public void applyButtonDrawables(ImageButton button, String categoryName, int category){

		int normalDrawableId;
		int hoverDrawableId;
		Drawable normalBackgroundDrawable;
		Drawable onClickDrawable;

		// getIdentifier returns 0 when the drawable is missing, and getDrawable then throws
		// Resources.NotFoundException.
		normalDrawableId = getResources().getIdentifier(categoryName+"_normal", "drawable", this.getPackageName());
		hoverDrawableId = getResources().getIdentifier(categoryName + "_hover", "drawable", this.getPackageName());


		// mutate gives each button its own drawable state, so pressing one does not change another
		// sharing the resource.
		normalBackgroundDrawable = (getResources().getDrawable(normalDrawableId)).mutate();
		onClickDrawable =  (getResources().getDrawable(hoverDrawableId)).mutate();

		// States are matched in order, so the pressed entry must come first or the enabled one
		// would always win.
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] {android.R.attr.state_pressed},
				onClickDrawable);
		states.addState(new int[] {android.R.attr.state_enabled},
				normalBackgroundDrawable);

		button.setImageDrawable(states);

	}

	private void openStickerCategory(View v) {
		Intent stickerIntent = new Intent(this, ValentineEmojiShareStickerFragmentActivity.class);
		stickerIntent.putExtra("type", "stickers");
		// The tag from setupCategories picks both prefix and count, e.g. tag 2 sends
		// categoryNames[2] and stickerCounts[2] as text.
		stickerIntent.putExtra("category", this.categoryNames[Integer.valueOf(v.getTag().toString())]);
		stickerIntent.putExtra("number", "" + this.stickerCounts[Integer.valueOf(v.getTag().toString())]);
		this.startActivity(stickerIntent);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The counter persists across launches and rises once per category opened.
		int appRunCounter = prefs.getInt("appRunCounter", 0);
		SharedPreferences.Editor editor = prefs.edit();
		int newValue = ++appRunCounter;
		editor.putInt("appRunCounter",newValue );
		editor.commit();

		// Odd counts show an ad: opens 1 and 3 try, 2 and 4 do not; a new ad is requested only
		// after one was shown.
		if((newValue%2) != 0){
			if(InterstitialAdHelper.isAdLoaded()) {
				InterstitialAdHelper.showAd();
				InterstitialAdHelper.loadAd(this);
			}
		}
	}
}
