/*
 * Logging helpers gated by the static debug flag. logLong splits long text into several entries
 * under tag wo, and isDebuggable reads the app's debuggable flag.
 */
package app.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public class LogUtils {
    public static boolean debug=false;

    public static void logLong(Object obj){
       if(debug){
           if(obj==null) {
               Log.i("wo","null");
               return;
           }
           String data=obj.toString();
           // Text is split into chunks of 3910 characters. For example, 8000 characters give count
           // 3: 0–3910, 3910–7820 and 7820–8000. A length that is an exact multiple of 3910 ends
           // with an empty chunk.
           int count=data.length()/3910+1;
           if (count==1){
            Log.i("wo",data);
              }else{
               for (int i=0;i<count;i++){
                   if(i!=count-1)
                       Log.i("wo",data.substring(i*3910,(i+1)*3910));
                   else
                       Log.i("wo",data.substring(i*3910,data.length()));
               }
           }
       }
    }

    public static boolean isDebuggable(Context context){
        boolean debuggable = false;
        // An exception while reading the application info leaves the result false.
        if (!LogUtils.debug) {
            try {
                ApplicationInfo appinfo = context.getApplicationInfo();
                debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
            } catch(Exception e) {
            }
        }
        return debuggable;
    }
}
