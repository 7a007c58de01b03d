/*
 * Handles a weather fetch result for one WeatherFragment. A null result shows a failure toast on
 * its activity, and any other value is cast to WeatheBean and passed to deliverWeather.
 */
package app.almanac.ui;

import com.mimezo.wnllhl.bean.WeatheBean;
import app.widget.ResultCallback;
import app.ads.DisplayUtil;

public class WeatherFragmentCallback implements ResultCallback {
		public final WeatherFragment fragment;

		public WeatherFragmentCallback(WeatherFragment fragment) {
            this.fragment = fragment;
		}

		@Override
		public void result(Object weatheBean) {
			if (weatheBean == null) {
                DisplayUtil.showToast("获取天气失败", fragment.getActivity());
            } else {
                WeatherFragment.deliverWeather(fragment, (WeatheBean) weatheBean);
            }
		}
	}
