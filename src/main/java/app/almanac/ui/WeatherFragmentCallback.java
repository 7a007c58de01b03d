package app.almanac.ui;

import com.mimezo.wnllhl.bean.WeatheBean;
import app.almanac.callback.ResultCallback;
import app.common.DisplayUtil;

/**
 * Passes a weather result back to its fragment; null means the fetch failed and only a toast is
 * shown.
 */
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
                WeatherFragment.updateWeather(fragment, (WeatheBean) weatheBean);
            }
		}
	}
