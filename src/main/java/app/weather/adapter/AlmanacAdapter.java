/*
 * Binds almanac rows, each a map holding "t1" and "t2" strings, into the item_scyj layout. The
 * first three text views and the yi/ji text are filled at once by splitting those strings. text4
 * and text5 are handed to FortuneHelper to be filled later through an AlmanacTextBinder.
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

import app.almanac.FortuneHelper;
import app.widget.ViewHolder;

/**
 * 历书适配器
 */
public class AlmanacAdapter extends BaseAdapter {

    public long[] dates;
    public List<Map<String, String>> items;
    public Context context;

    public AlmanacAdapter(List<Map<String, String>> items, Context context, long[] dates) {
        this.items = items;
        this.context = context;
        this.dates = dates;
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_scyj, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Map<String, String> map = items.get(position);
        String t1 = map.get("t1");
        String t2 = map.get("t2");
        // Splitting on either parenthesis turns "A(B)C" into [A, B, C]. B goes to text1 and "A C"
        // to text2. t1 must therefore have text after the closing parenthesis, or index 2 is out
        // of range.
        String[] temmp = t1.split("\\(|\\)");//第一层基本信息
        holder.text1.setText(temmp[1]);
        holder.text2.setText(temmp[0] + " " + temmp[2]);
        // t2 needs at least eight space-separated words, laid out as two lines of four; anything
        // past the eighth is not shown.
        temmp = t2.split(" ");//宜忌
        holder.text3.setText(temmp[0] + "  " + temmp[1] + "  " + temmp[2] + "  " + temmp[3] +
                "\n" + temmp[4] + "  " + temmp[5] + "  " + temmp[6] + "  " + temmp[7]);
        // Only index 5 of dates is read, so the array needs at least six entries; for example, 125
        // passes 125 % 60 = 5 to the loader.
        long day = dates[5];
        FortuneHelper.getInstance().loadAlmanacAsync(context, position, day % 60, 2,holder.text4,holder.text5,new AlmanacTextBinder(this));

        return view;
    }
}
