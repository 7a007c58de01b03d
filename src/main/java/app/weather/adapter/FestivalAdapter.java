/*
 * Shows dated entries, one line each, from maps holding a name plus "year", "month" and "date"
 * strings. Mode 1 reads the name from "festival"; any other mode reads it from "jieqi".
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

public class FestivalAdapter extends BaseAdapter {
    public List<Map<String, String>> items;
    public Context context;
    public int mode;

    public FestivalAdapter(List<Map<String, String>> items, Context context, int mode) {
        this.items = items;
        this.context = context;
        this.mode = mode;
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_list_festival, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Map<String, String> map = items.get(i);
        if (mode == 1) {
            // Produces text such as "Name(Y年M月D日)". A missing key is concatenated as the text
            // "null", not skipped.
            holder.text1.setText(map.get("festival") + "(" + map.get("year") + "年" + map.get("month") +
                    "月" + map.get("date") + "日)");
        } else {
            holder.text1.setText(map.get("jieqi") + "(" + map.get("year") + "年" + map.get("month") +
                    "月" + map.get("date") + "日)");
        }
        return view;
    }
}
