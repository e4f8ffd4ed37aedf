/*
 * Text-sticker counterpart of the sticker share listener: a click sets the given layout INVISIBLE,
 * hiding it while keeping its place in the parent.
 */
package innov.christmas.santa.stickers;

import android.view.View;
import android.widget.RelativeLayout;

class TextShareHideLayoutListener implements View.OnClickListener {

    final TextStickersShareActivity activity;
    final RelativeLayout layout;
    TextShareHideLayoutListener(TextStickersShareActivity activity, RelativeLayout layout){
        this.activity = activity;
        this.layout = layout;
    }
    public void onClick(View v) {
        layout.setVisibility(View.INVISIBLE);
    }
}
