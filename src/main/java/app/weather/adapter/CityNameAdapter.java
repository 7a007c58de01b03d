/*
 * Lists city names, one text row each, from a list of strings. Only the first row shows its icon.
 */
package app.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mimezo.wnllhl.R;

import java.util.List;

import app.widget.ViewHolder;

/**
 * 城市名称适配器
 */
public class CityNameAdapter extends BaseAdapter {

    public Context context;
    public List<String> cities;

    public CityNameAdapter(Context context, List<String> cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int i) {
        return cities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_city, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Visibility is set in both branches because rows are recycled; setting it only for
        // position 0 would leave the icon showing on reused rows.
        if (position == 0) {//只有第一项显示图标
            holder.image1.setVisibility(View.VISIBLE);
        } else {
            holder.image1.setVisibility(View.GONE);
        }
        holder.text1.setText(cities.get(position));
        return view;
    }
}
