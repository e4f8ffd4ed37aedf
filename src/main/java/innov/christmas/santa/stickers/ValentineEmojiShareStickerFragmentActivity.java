/*
 * Shows a grid of stickers for one category and shares the tapped one as a PNG through the system
 * chooser. onCreate reads the category prefix and count from the launching intent, builds prefix1
 * to prefixN, and gives them to a StickerAdapter sized at a quarter of the screen width. A tap
 * takes the drawable id from the cell's StickerViewHolder. saveStickerFile writes that drawable to
 * the same hidden directory TextStickersShareActivity uses, and shareSticker sends it through a
 * FileProvider URI. The "disableLink" preference decides whether share text is added, and
 * "first_time" gates a one-time tutorial overlay.
 */
package innov.christmas.santa.stickers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nhaarman.listviewanimations.BaseAdapterDecorator;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;

import innov.christmas.santa.stickers.adapter.StickerAdapter;
import innov.christmas.santa.stickers.holder.StickerViewHolder;
import innov.christmas.santa.stickers.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ValentineEmojiShareStickerFragmentActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private GridView gridView;
    private SharedPreferences prefs;
    private String[] filterTypes = {"All", "Favourite"};
    private AdView adView;
    private StickerAdapter adapter;

    /**
     * Taken from the "number" extra; exactly this many names are generated.
     */
    private int stickerCount;
    private ArrayList<String> stickerNames;
    private String category;
    private Toolbar toolbar;

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        super.addContentView(view, params);
    }

    @Override
    public android.support.v4.app.FragmentManager getSupportFragmentManager() {
        return super.getSupportFragmentManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.facebook_activity_main);
        Intent intent = getIntent();
        // Must be non-null, because setupTitle calls equals on it.
        category = intent.getStringExtra("category");
        // "number" must hold digits such as "12"; a missing or non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        stickerCount = Integer.parseInt(intent.getStringExtra("number"));

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        gridView = findViewById(R.id.stickers_grid);
        adView = findViewById(R.id.adView);

        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        stickerNames = new ArrayList<String>();

        // The list has to be filled before setupGrid makes the adapter, and setupToolbar must come
        // before setupTitle, which calls getSupportActionBar.
        populateStickerList();
        setupGrid();
        setupToolbar();

        gridView.setOnItemClickListener(this);
        final RelativeLayout tutorialLayout = findViewById(R.id.tut_relative);
        // Uses the same key as TextStickersShareActivity in the same default preferences, so
        // whichever screen opens first shows the tutorial, and neither shows it again.
        if (!prefs.getBoolean("first_time", false)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("first_time", true);
            editor.commit();
            tutorialLayout.setVisibility(View.VISIBLE);
        }
        (this.findViewById(R.id.crossbutton)).setOnClickListener(new StickerShareHideLayoutListener(this, tutorialLayout));

        setupTitle();
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        // Makes the toolbar the action bar that getSupportActionBar returns below and in
        // setupTitle.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    private void setupTitle() {
        String title = null;
        // Example: "bells_" gives "Bells Stickers"; a prefix missing from this chain leaves title
        // null.
        if(category.equals("caps_")) {
            title = "Caps Stickers";
        } else if(category.equals("santas_")) {
            title = "Santas Stickers";
        } else if(category.equals("trees_")) {
            title = "Trees Stickers";
        } else if(category.equals("bells_")) {
            title = "Bells Stickers";
        } else if(category.equals("balls_")) {
            title = "Balls Stickers";
        } else if(category.equals("gifts_")) {
            title = "Gifts Stickers";
        } else if(category.equals("emoticons_")) {
            title = "Emoticons";
        }
        getSupportActionBar().setTitle(title);
    }

    private void setupGrid() {

        // Both sizes are a quarter of the screen width with integer division: a width of 1080
        // gives 270, half the cell size of the text sticker screen.
        adapter = new StickerAdapter(this, android.R.layout.simple_list_item_1, stickerNames,
                AppUtils.getScreenWidth(this)/4, AppUtils.getScreenWidth(this)/4, stickerCount);

        // randomly animate the grid on half of the launches
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && Math.random() < 0.5) {
            // setAbsListView gives the library its grid before the decorator replaces the plain
            // adapter.
            BaseAdapterDecorator adapterDecorator = new SwingBottomInAnimationAdapter(adapter);
            adapterDecorator.setAbsListView(gridView);
            gridView.setAdapter(adapterDecorator);
        } else {
            gridView.setAdapter(adapter);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The resourceId argument is a drawable resource id in decimal form. The sticker is written
     * as "sticker<id>.png" in a hidden directory on external storage. Returns null after a toast
     * on IOException.
     */
    private File saveStickerFile(String resourceId){
        // Turns the string back into the int drawable id and encodes the PNG in memory before
        // creating any file.
        Bitmap b = BitmapFactory.decodeResource(getResources(), Integer.parseInt(resourceId));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, bytes);

        File dir=new File(Environment.getExternalStorageDirectory() + File.separator + ".Stickers for whatsapp");
        if(dir.exists()){
            dir.delete();
        }
        // Creates any missing directories so createNewFile does not fail for lack of a parent.
        dir.mkdirs();
        // Same directory and naming as the text sticker screen, so one resource id always maps to
        // one file name, which is rewritten on each share.
        File f = new File(Environment.getExternalStorageDirectory()
                + File.separator + ".Stickers for whatsapp" + File.separator + "sticker" + resourceId + ".png");
        try {
            f.createNewFile();
            //write the bytes in file
            FileOutputStream fo = new FileOutputStream(f);
            try {
                fo.write(bytes.toByteArray());
            } finally {
                // Runs whether or not write succeeds; a write failure then lands in the catch,
                // which returns null.
                fo.close();
            }
            return f;
        } catch (IOException e) {
            Toast.makeText(this, "Error in sdcard access", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return null;
        }
    }

    private void shareSticker(String resourceId){
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("image/png");

        // Unset means true, so the extra text is included until the settings checkbox is checked.
        boolean isLinkDisabled = prefs.getBoolean("disableLink", true);
        if(isLinkDisabled){
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "- Share Via : \n" + getString(R.string.share_bitly));
        }

        String state = Environment.getExternalStorageState();
        // Without mounted external storage, no file is written, and a toast explains why.
        if(state.equals(Environment.MEDIA_MOUNTED)){
            File f = saveStickerFile(resourceId);
            if(f!=null) {
                //get content uri
                Uri myUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", f);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, myUri);
                sharingIntent.setType("image/png");
                startActivity(Intent.createChooser(sharingIntent,"Share with"));
            } else {
                Toast.makeText(this, "Error in sdcard", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Please Insert a sdcard to send this Sticker", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The holder stored as the cell's tag supplies the drawable id; the position and id
        // arguments are ignored.
        StickerViewHolder viewHolder = (StickerViewHolder) view.getTag();
        int resourceId = viewHolder.getResourceId();
        shareSticker(String.valueOf(resourceId));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Handles the up arrow set up in setupToolbar.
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

    }

    @Override
    protected void onResume(){
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void populateStickerList(){
        // Counts from 1 through stickerCount, so "caps_" with 2 gives caps_1 and caps_2, and a
        // count of 0 adds nothing.
        for (int i=1; i<=stickerCount; i++){
            String stikerName = category + i;
            stickerNames.add(stikerName);
        }
    }
}
