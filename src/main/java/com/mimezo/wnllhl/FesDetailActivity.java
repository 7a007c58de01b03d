/*
 * Festival detail screen: it takes a festival name from the "f" intent extra, gets its description
 * JSON from FortuneHelper and builds TextViews for it inside layout_content. The JSON must carry
 * disp_name and a cards array whose items each have a title and a detail string array; only the
 * first card also reads a tags array. A parse error or missing key is logged and stops the build,
 * leaving the views already added on screen.
 */
package com.mimezo.wnllhl;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.almanac.FortuneHelper;
import app.ads.BaseActivity;
import app.ads.DisplayUtil;
import app.common.ads.util.StatusBarHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class FesDetailActivity extends BaseActivity {

    public final void loadDetail() {
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        StatusBarHelper.setLightStatusBar(this,true);
        findViewById(R.id.image_back).setOnClickListener(this);

        String festivalName = getIntent().getStringExtra("f");
        try {
            String detailJson = FortuneHelper.getInstance().getFestivalDesc(festivalName,this);
            JSONObject o = new JSONObject(detailJson);
            TextView title = (TextView) findViewById(R.id.txt_title);
            // setTextSize on the Paint takes pixels, so the 20dp size is converted by
            // DisplayUtil.dpToPx first.
            title.getPaint().setTextSize(DisplayUtil.dpToPx(FesDetailActivity.this, 20));

            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layout_content);

            title.setText(o.getString("disp_name"));

            JSONArray array = o.getJSONArray("cards");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // The first card adds its tags between its heading and its detail lines, each
                // shown as "title:value", e.g. {"title":"A","value":"B"} shows "A:B"; later cards
                // go straight from heading to details.
                if (i == 0) {
                    TextView textView = new TextView(this);
                    textView.setText(object.getString("title"));
                    textView.setTextColor(Color.BLACK);
                    textView.getPaint().setTextSize(DisplayUtil.dpToPx(FesDetailActivity.this, 20));
                    linearLayout.addView(textView);

                    JSONArray tags = object.getJSONArray("tags");
                    for (int ii = 0; ii < tags.length(); ii++) {
                        textView = new TextView(this);
                        textView.setText(tags.getJSONObject(ii).getString("title") + ":" + tags.getJSONObject(ii).getString("value"));
                        linearLayout.addView(textView);
                    }
                    JSONArray detail = object.getJSONArray("detail");
                    for (int ii = 0; ii < detail.length(); ii++) {
                        textView = new TextView(this);
                        textView.setText(detail.getString(ii));
                        linearLayout.addView(textView);
                    }
                } else {
                    TextView textView = new TextView(this);
                    textView.setText(object.getString("title"));
                    textView.setTextColor(Color.BLACK);
                    textView.getPaint().setTextSize(DisplayUtil.dpToPx(FesDetailActivity.this, 20));
                    linearLayout.addView(textView);

                    JSONArray detail = object.getJSONArray("detail");
                    for (int ii = 0; ii < detail.length(); ii++) {
                        textView = new TextView(this);
                        textView.setText(detail.getString(ii));
                        linearLayout.addView(textView);
                    }
                }
            }
        } catch (Exception e) {
            // Null or malformed text, or a missing key anywhere, ends the whole loop here with
            // only a log line under tag "wo".
            Log.i("wo", e.toString());
        }
    }

    @Override
    public void onClick(View v) {
        // Only image_back is handled, by finishing; clicks are not passed to super.onClick.
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fes_detail);
        // loadDetail needs setContentView first, because it looks up the title and content views
        // in that layout.
        loadDetail();
    }
}
