/*
 * Shows search results as a single-line list, taking each row's text from the "address" entry of
 * its map. Rows are inflated from item_search and reused through a ViewHolder kept as the view's
 * tag.
 */
package app.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mimezo.wnllhl.R;

import java.util.List;
import java.util.Map;

import app.widget.ViewHolder;

public class SearchAdapter extends BaseAdapter {

    public Context context;
    public List<Map<String, String>> items;

    public SearchAdapter(Context context,List<Map<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_search, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Only the "address" key is read; any other entries in the map are ignored here.
        holder.text1.setText(items.get(position).get("address"));
        return view;
    }
}
