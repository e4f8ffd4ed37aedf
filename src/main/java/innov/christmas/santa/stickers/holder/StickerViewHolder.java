/*
 * Set as a cell's tag by StickerAdapter, which refreshes resourceId on every bind.
 */
package innov.christmas.santa.stickers.holder;

import android.widget.ImageView;

/**
 * The tag of a grid cell: its image and the drawable id it shows.
 */
public class StickerViewHolder {
    public ImageView image;
    public int resourceId;

    public int getResourceId() {
        return resourceId;
    }
}
