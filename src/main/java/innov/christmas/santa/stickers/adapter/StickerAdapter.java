/*
 * Backs a sticker grid: getView builds a fixed-size ImageView cell once and stores a
 * StickerViewHolder in its tag. On reuse it reads the holder back, then shows the drawable whose
 * name sits at that position.
 */
package innov.christmas.santa.stickers.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import innov.christmas.santa.stickers.holder.StickerViewHolder;

import java.util.ArrayList;

/**
 * One cell per sticker name, showing the drawable of that name at the given size.
 */
public class StickerAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<String> names;
    private final int width;
    private final int height;
    /**
     * Number of cells, taken as given rather than from names, so it must not exceed names.size()
     * or getItem and getView index past the list.
     */
    private final int count;

    public StickerAdapter(Context context, int resource, ArrayList<String> names, int width, int height, int count) {
        this.context = context;
        this.names = names;
        this.width = width;
        this.height = height;
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StickerViewHolder holder;
        if (convertView == null) {
            holder = new StickerViewHolder();
            holder.image = new ImageView(context);
            holder.image.setLayoutParams(new AbsListView.LayoutParams(width, height));
            holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The holder is the view's own tag and the view is what getView returns, so a recycled
            // convertView hands its holder back.
            holder.image.setTag(holder);
        } else {
            holder = (StickerViewHolder) convertView.getTag();
        }
        // getIdentifier resolves a name such as "caps_1" to a drawable id at run time and returns
        // 0 when no drawable has that name; getResourceId reads the stored id.
        holder.resourceId = context.getResources().getIdentifier(names.get(position), "drawable", context.getPackageName());
        holder.image.setImageResource(holder.resourceId);
        return holder.image;
    }
}
