/*
 * Click listener that hides the layout passed in on the sticker share screen, using INVISIBLE so
 * the layout still keeps its space.
 */
package innov.christmas.santa.stickers;

import android.view.View;
import android.widget.RelativeLayout;

class StickerShareHideLayoutListener implements View.OnClickListener {

    final ValentineEmojiShareStickerFragmentActivity activity;
    final RelativeLayout layout;
    StickerShareHideLayoutListener(ValentineEmojiShareStickerFragmentActivity activity, RelativeLayout layout){
        this.activity = activity;
        this.layout = layout;
    }
    public void onClick(View v) {
        layout.setVisibility(View.INVISIBLE);
    }
}
