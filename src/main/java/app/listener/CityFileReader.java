/*
 * Searches the bundled city asset on a background thread: each line is split on @, lines whose
 * second field contains the search text become result maps, and message 0 on the activity's
 * handler announces the end of the scan.
 */
package app.listener;

import android.content.res.Resources;
import android.text.TextUtils;

import com.mimezo.wnllhl.SearchCityActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class CityFileReader extends Thread {
    public final SearchCityActivity activity;

    public CityFileReader(SearchCityActivity activity) {
        this.activity = activity;
    }


    public void run() {
        // Any exception, such as a line with fewer than four fields, ends the scan, and no message
        // is sent. The asset stream is closed either way.
        Resources res = activity.getResources();
        try (InputStream is = res.getAssets().open("citys.txt")) {
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            //定义一个String变量来接收一行数据
            String str;
            //读取第一行的数据,赋值给str,并判断str是否为空
            str = br.readLine();
            // The scan stops at end of file, where readLine gives null, or at the first empty
            // line.
            while (!TextUtils.isEmpty(str)) {
                //split取地址信息和经纬度数据分割
                String[] tempInput = str.split("@");
                // The search text is read from the edit box for every line, and an empty search
                // text matches every line.
                if (tempInput[1].contains(activity.searchEdit.getText().toString())) {
                    Map<String, String> tempMap = new HashMap<String, String>();
                    // Longitude and latitude are taken counting from the end of the line, not by
                    // fixed index.
                    tempMap.put("lon", tempInput[tempInput.length - 2]);
                    tempMap.put("lat", tempInput[tempInput.length - 1]);
                    tempMap.put("cityName", tempInput[1]);
                    // The city name is not repeated when it equals field 3: for X@A@B@A the
                    // address is BA, for X@A@B@C it is BCA.
                    if (tempInput[1].equals(tempInput[3])) {
                        tempMap.put("address", tempInput[2] + tempInput[3]);
                    } else {
                        tempMap.put("address", tempInput[2] + tempInput[3] + tempInput[1]);
                    }
                    SearchCityActivity.getResults(activity).add(tempMap);
                }
                str = br.readLine();
            }
            activity.handler.sendEmptyMessage(0);
        } catch (Exception e) {
        }

    }
}
