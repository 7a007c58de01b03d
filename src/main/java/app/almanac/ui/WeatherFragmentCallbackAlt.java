package app.almanac.ui;

import com.mimezo.wnllhl.bean.WeatheBean;
import app.widget.ResultCallback;
import app.ads.DisplayUtil;

/**
 * Same handling as WeatherFragmentCallback: null gives a failure toast, anything else must be a
 * WeatheBean.
 */
public class WeatherFragmentCallbackAlt implements ResultCallback {
		public final WeatherFragment fragment;

		public WeatherFragmentCallbackAlt(WeatherFragment fragment) {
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
