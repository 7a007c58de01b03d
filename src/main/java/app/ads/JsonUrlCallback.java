/*
 * Handles the document request's reply. onSuccess parses the body and opens target with the
 * extracted value in the url extra. When parsing or a lookup fails and the key was ysxy, it
 * retries once with yszc; any other failure shows a toast. onError only shows a toast.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

/**
 * Opens target with the "url" string read from the JSON object under the given key.
 */
public class JsonUrlCallback implements HttpUtils.HttpCallback {
    public final String key;
    public final Context context;
    public final Class target;

    public JsonUrlCallback(String key, Context context, Class target) {
        this.context = context;
        this.key = key;
        this.target = target;
    }

    @Override
    public void onError() {
        DisplayUtil.showToast("网络错误",context);
    }

    /**
     * The key is passed as a parameter rather than read from the field, so the fallback can call
     * again with a different key. The recursion stops after one step because yszc never equals
     * ysxy.
     */
    public void handleResponse(String result,String key){
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject data = jsonObject.getJSONObject(key);
            String url = data.getString("url");
            Intent intent = new Intent(context, target);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }catch (Exception e){
            // This catch also takes failures from building or starting the Intent, not only from
            // JSON parsing.
            if("ysxy".equals(key))
                handleResponse(result,"yszc");
            else
                DisplayUtil.showToast("json解析失败",context);
        }
    }

    @Override
    public void onSuccess(String result) {
        handleResponse(result,key);
    }
}
