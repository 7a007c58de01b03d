/*
 * Handles the server reply to a feedback post: the JSON result field decides whether the screen
 * closes, and the msg field is shown as a toast.
 */
package app.listener;

import com.mimezo.wnllhl.YjfkActivity;

import app.ads.DisplayUtil;
import app.ads.HttpUtils;

import org.json.JSONObject;

public class FeedbackResponseCallback implements HttpUtils.HttpCallback {
    public final YjfkActivity activity;

    public FeedbackResponseCallback(YjfkActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(String respStr) {
        try {
            JSONObject jsonObject = new JSONObject(respStr);
            if ("success".equals(jsonObject.getString("result"))) {
                activity.finish();
            }
            // This runs after finish too, so the message shows either way; a missing result or msg
            // key throws and shows the parse-failure toast.
            DisplayUtil.showToast(jsonObject.getString("msg"), activity);
        } catch (Exception e) {
            DisplayUtil.showToast("json解析失败", activity);
        }
    }

    @Override
    public void onError() {

    }
}
