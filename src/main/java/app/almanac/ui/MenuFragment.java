/*
 * Builds the menu tab, where each tile's click starts one screen. Both festival tiles open
 * FestivalActivity and differ only by the type extra: 1 for jr and 0 for jq. The user agreement
 * goes through DisplayUtil.requestDocument with AppConfig.userAgreementUrl and LocalWebActivity. A
 * native ad is placed in layout_ys only when AppConfig.adsEnabled is set.
 */
package app.almanac.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.mimezo.wnllhl.AboutUsActivity;
import com.mimezo.wnllhl.CalculatorActivity;
import com.mimezo.wnllhl.FestivalActivity;
import com.mimezo.wnllhl.LocalWebActivity;
import com.mimezo.wnllhl.NoteBookActivity;
import com.mimezo.wnllhl.PrivateCenterActivity;
import com.mimezo.wnllhl.R;
import com.mimezo.wnllhl.YjfkActivity;
import app.ads.DisplayUtil;
import app.ads.config.AppConfig;
import app.common.ads.util.StatusBarHelper;

public class MenuFragment extends Fragment implements OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_4, container, false);
		bindViews(rootView);
		return rootView;
	}

	public final void bindViews(View rootView) {

		//状态栏高度
		rootView.findViewById(R.id.status).getLayoutParams().height = StatusBarHelper.getStatusBarHeight(getActivity());

		// All eight tiles share this fragment as listener, and onClick dispatches on the view id.
		rootView.findViewById(R.id.jsq).setOnClickListener(this);
		rootView.findViewById(R.id.jr).setOnClickListener(this);
		rootView.findViewById(R.id.jq).setOnClickListener(this);
		rootView.findViewById(R.id.jsb).setOnClickListener(this);

		rootView.findViewById(R.id.yjfk).setOnClickListener(this);
		rootView.findViewById(R.id.yszx).setOnClickListener(this);
		rootView.findViewById(R.id.yhxy).setOnClickListener(this);
		rootView.findViewById(R.id.gywm).setOnClickListener(this);


		if(AppConfig.adsEnabled){
			// The ad width is the screen width minus dpToPx(20), leaving that margin beside the
			// ad.
			int adWidth = DisplayUtil.getScreenWidth(getActivity())-DisplayUtil.dpToPx(getActivity(),20);
			DisplayUtil.showNativeAd((LinearLayout) rootView.findViewById(R.id.layout_ys),getActivity(),adWidth);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jsq:
			startActivity(new Intent(getActivity(),CalculatorActivity.class));
			break;
		case R.id.jr:
			Intent intent1 = new Intent(getContext(),FestivalActivity.class);
			// Same target activity as the jq tile; only this extra value differs.
			intent1.putExtra("type", 1);
			startActivity(intent1);
			break;
		case R.id.jq:
			Intent intent2 = new Intent(getContext(),FestivalActivity.class);
			intent2.putExtra("type", 0);
			startActivity(intent2);
			break;
		case R.id.jsb:
			startActivity(new Intent(getActivity(),NoteBookActivity.class));
			break;
		case R.id.yjfk:
			startActivity(new Intent(getActivity(),YjfkActivity.class));
			break;
		case R.id.yszx:
			startActivity(new Intent(getActivity(),PrivateCenterActivity.class));
			break;
		case R.id.yhxy:
			// Instead of starting an activity directly, this passes the URL and the
			// LocalWebActivity class to DisplayUtil.
			DisplayUtil.requestDocument(getActivity(), AppConfig.userAgreementUrl, LocalWebActivity.class);
			break;
		case R.id.gywm:
			startActivity(new Intent(getActivity(),AboutUsActivity.class));
			break;

		default:
			break;
		}

	}


}
