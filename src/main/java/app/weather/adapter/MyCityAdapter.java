/*
 * Lists saved cities, each with its name and a weather icon, and handles two taps per row. Tapping
 * the delete text asks for confirmation and hands removal to DeleteCityListener. Tapping the row
 * stores the city as a pending choice in MyLocalApp and closes the hosting Activity. Listeners are
 * attached once per inflated row; the data they act on comes from tags reset on every bind.
 */
package app.weather.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mimezo.wnllhl.R;
import com.mimezo.wnllhl.bean.CityList;
import com.mimezo.wnllhl.bean.WeatheBean;
import com.mimezo.wnllhl.myviews.MyLocalApp;

import java.util.List;

import org.json.JSONObject;

import app.ads.DisplayUtil;
import app.widget.ViewHolder;

public class MyCityAdapter extends BaseAdapter implements View.OnClickListener {

    public Context context;
    public List<CityList> cities;


    public MyCityAdapter(Context context, List<CityList> cities) {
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
            view = LayoutInflater.from(context).inflate(R.layout.minecity_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
            holder.cell.setOnClickListener(this);
            holder.text2.setOnClickListener(this);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        CityList city = cities.get(position);
        WeatheBean bean = cities.get(position).weatheBean;
        // The row carries its CityList for the open tap, and text2 carries its Integer position,
        // which DeleteCityListener reads.
        holder.cell.setTag(city);
        holder.text2.setTag(Integer.valueOf(position));
        holder.text1.setText(city.city);
        try {
            // The icon index comes from the nested JSON field condition.icon parsed as an integer.
            // For example, an icon of "3" selects weatherIcons[3].
            JSONObject obj = new JSONObject(bean.condition);
            JSONObject condition = obj.getJSONObject("condition");
            int index = Integer.parseInt(condition.getString("icon"));
            holder.image1.setImageResource(MyLocalApp.weatherIcons[index]);
        } catch (Exception e) {

        }
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt2:
                // Deletion is refused while only one city remains, so the list never becomes
                // empty.
                if (cities.size() == 1) {
                    DisplayUtil.showToast("请保留一个城市", context);
                    return;
                }
                new AlertDialog.Builder(context)
                        .setMessage("确定删除吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DeleteCityListener(this, view)).show();
                break;
            case R.id.v1:
                CityList city = (CityList) view.getTag();
                // Joins the fields with '@' into "lat@lon@city@local". Setting cityListChanged
                // tells other screens to reread it. The context must be an Activity for the cast
                // below to succeed.
                MyLocalApp.pendingCity = city.lat + "@" + city.lon + "@" + city.city + "@" + city.local;
                MyLocalApp.cityListChanged = true;
                ((Activity) context).finish();
                break;
        }
    }
}
