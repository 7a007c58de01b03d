/*
 * Lists selectable backgrounds, one row per entry, from two parallel arrays of resource ids: a
 * thumbnail image and a full background drawn behind it. Rows are recycled through a small holder
 * stored as the view's tag.
 */
package app.weather.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mimezo.wnllhl.R;

public class BackgroundAdapter extends BaseAdapter {
    /**
     * Indexed by the same position as backgrounds, so it must be at least as long.
     */
    public int[] thumbnails;
    public int[] backgrounds;

    public LayoutInflater inflater;

    public BackgroundAdapter(Activity context, int[] bgs, int[] tbs) {
        thumbnails = tbs;
        backgrounds = bgs;
        inflater = context.getLayoutInflater();
    }

    @Override
    public int getCount() {
        // The row count comes from backgrounds alone.
        return backgrounds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed background resource id, not a view or drawable.
        return backgrounds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BackgroundHolder holder = null;
        View view = convertView;
        if (view == null) {
            holder = new BackgroundHolder();
            view = inflater.inflate(R.layout.note_bg_list_item, null);
            holder.thumb = (ImageView) view.findViewById(R.id.image_flag);
            holder.background = view.findViewById(R.id.layout_bg);
            view.setTag(holder);
        } else {
            holder = (BackgroundHolder) view.getTag();
        }
        // Both resources are set on every bind, so a recycled row never keeps the previous row's
        // images.
        holder.thumb.setImageResource(thumbnails[position]);
        holder.background.setBackgroundResource(backgrounds[position]);

        return view;
    }

    class BackgroundHolder {
        public ImageView thumb;
        public View background;
    }
}
