/*
 * Shows one day of a calendar almanac: the Gregorian date, its lunar date, cyclical labels, week
 * number, god directions, fortune panels and twelve hour-slot luck cells. The calendar field holds
 * the shown date. Click handlers move it, reset it or pass it to DatePickDialog, and each change
 * ends in updateDisplay, which reads it and rewrites every view. bindViews must run first, because
 * updateDisplay writes into the views it looks up. Two FortuneHelper.loadAlmanacAsync calls fill
 * the yi/ji and t14/t16 views later through their own callbacks.
 */
package app.almanac.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.almanac.dialog.DatePickDialog;
import app.almanac.dialog.DateUtils;
import com.mimezo.wnllhl.R;
import com.mimezo.wnllhl.ScyjActivity;
import app.common.ads.util.StatusBarHelper;
import app.almanac.FortuneHelper;
import app.almanac.LunarCalendar;

import java.util.Calendar;
import java.util.List;

public class AlmanacFragment extends Fragment implements OnClickListener {

	
	/**
	 * The shown date. The reset button replaces it with today, and the two day buttons step it one
	 * day at a time.
	 */
	public Calendar calendar;

	public TextView txt1;

	public TextView txtdesc;

	public TextView txtji;

	public TextView txtyi;

	public TextView t1;
	public TextView t2;
	public TextView t3;
	public TextView t4;
	public TextView t5;
	public TextView t6;
	public TextView t7;
	public TextView t8;
	public TextView t9;
	public TextView t10;
	public TextView t11;
	public TextView t12;
	public TextView t13;
	public TextView t14;
	public TextView t15;
	public TextView t16;
	public TextView t17;
	public TextView t18;
	public TextView t19;
	public TextView txtnl;

	/**
	 * Twelve hour-slot cells, indexed the same way as LunarCalendar.hourNames.
	 */
	public TextView[] tss;

	//重新刷新指定页面的显示
	public static void refresh(AlmanacFragment fragment) {
		// Redraws from the fragment's current calendar, so its views must already be bound.
		fragment.updateDisplay();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_hdjt:
			calendar = Calendar.getInstance();
			updateDisplay();
			break;
		case R.id.layout_cd:
			// The dialog receives the live calendar and a callback that holds this fragment.
			new DatePickDialog(getActivity(), calendar, new DatePickerCallback(this));

			break;
		case R.id.cksc:
			Intent intent_sc = new Intent(getActivity(), ScyjActivity.class);
			// The month extra is 1-based because Calendar.MONTH counts from 0.
			intent_sc.putExtra("n", calendar.get(Calendar.YEAR));
			intent_sc.putExtra("y", calendar.get(Calendar.MONTH) + 1);
			intent_sc.putExtra("r", calendar.get(Calendar.DATE));
			startActivity(intent_sc);
			break;
			case R.id.image1:
				//前一天
				calendar.add(Calendar.DATE, -1);
				// Stepping back from 1901-01-01 gives 1900-12-31, so the day is added back and
				// nothing is redrawn; this button never goes before 1901.
				if (calendar.get(Calendar.YEAR) < 1901) {
					calendar.add(Calendar.DATE, 1);
				} else {
					updateDisplay();
				}
				break;
			case R.id.image2:
				//后一天
				calendar.add(Calendar.DATE, +1);
				// Stepping past 2100-12-31 is undone the same way, so this button stops on the
				// last day of 2100.
				if (calendar.get(Calendar.YEAR) > 2100) {
					calendar.add(Calendar.DATE, -1);
				} else {
					updateDisplay();
				}
				break;
			

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_2, container, false);
		bindViews(rootView);
		return rootView;
	}

	public final void bindViews(View rootView) {

		//状态栏高度
		rootView.findViewById(R.id.status).getLayoutParams().height = StatusBarHelper.getStatusBarHeight(getActivity());

		txt1 = (TextView)rootView.findViewById(R.id.txt1); 
		txtnl = (TextView)rootView.findViewById(R.id.txt_nl); 
		txtdesc = (TextView)rootView.findViewById(R.id.txt_desc); 
		txtji = (TextView)rootView.findViewById(R.id.txt_ji); 
		txtyi = (TextView)rootView.findViewById(R.id.txt_yi); 
		t1 = (TextView)rootView.findViewById(R.id.t1); 
		t2 = (TextView)rootView.findViewById(R.id.t2); 
		t3 = (TextView)rootView.findViewById(R.id.t3); 
		t4 = (TextView)rootView.findViewById(R.id.t4); 
		t5 = (TextView)rootView.findViewById(R.id.t5); 
		t6 = (TextView)rootView.findViewById(R.id.t6); 
		t7 = (TextView)rootView.findViewById(R.id.t7); 
		t8 = (TextView)rootView.findViewById(R.id.t8); 
		t9 = (TextView)rootView.findViewById(R.id.t9); 
		t10 = (TextView)rootView.findViewById(R.id.t10); 
		t11 = (TextView)rootView.findViewById(R.id.t11); 
		t12 = (TextView)rootView.findViewById(R.id.t12); 
		t13 = (TextView)rootView.findViewById(R.id.t13); 
		t14 = (TextView)rootView.findViewById(R.id.t14); 
		t15 = (TextView)rootView.findViewById(R.id.t15); 
		t16 = (TextView)rootView.findViewById(R.id.t16); 
		t17 = (TextView)rootView.findViewById(R.id.t17); 
		t18 = (TextView)rootView.findViewById(R.id.t18); 
		t19 = (TextView)rootView.findViewById(R.id.t19); 


		tss = new TextView[12];
		tss[0] = (TextView)rootView.findViewById(R.id.tt1); 
		tss[1] = (TextView)rootView.findViewById(R.id.tt2); 
		tss[2] = (TextView)rootView.findViewById(R.id.tt3); 
		tss[3] = (TextView)rootView.findViewById(R.id.tt4); 
		tss[4] = (TextView)rootView.findViewById(R.id.tt5); 
		tss[5] = (TextView)rootView.findViewById(R.id.tt6); 
		tss[6] = (TextView)rootView.findViewById(R.id.tt7); 
		tss[7] = (TextView)rootView.findViewById(R.id.tt8); 
		tss[8] = (TextView)rootView.findViewById(R.id.tt9); 
		tss[9] = (TextView)rootView.findViewById(R.id.tt10); 
		tss[10] = (TextView)rootView.findViewById(R.id.tt11); 
		tss[11] = (TextView)rootView.findViewById(R.id.tt12); 


		rootView.findViewById(R.id.image_hdjt).setOnClickListener(this);
		rootView.findViewById(R.id.layout_cd).setOnClickListener(this);
		rootView.findViewById(R.id.cksc).setOnClickListener(this);

		// Must be set before the updateDisplay call below, which reads it.
		calendar = Calendar.getInstance();

		rootView.findViewById(R.id.image1).setOnClickListener(this);
		rootView.findViewById(R.id.image2).setOnClickListener(this);


		//初始化日历显示
		updateDisplay();

	}

	public final void updateDisplay() {
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);
		txt1.setText(year + "年" + (month + 1) + "月" + day + "日");

		//农历时间
		long[] lunar = LunarCalendar.solarToLunar(year, month + 1, day);
		// The lunar month and day are 1-based, so one is subtracted before indexing the name
		// tables.
		int intmonth = (int) lunar[1];
		int intday = (int) lunar[2];
		String month_Cn = LunarCalendar.lunarMonthNames[intmonth - 1];
		String day_Cn = LunarCalendar.lunarDayNames[intday - 1];
		txtnl.setText(month_Cn + day_Cn);

		//闰月
		if(LunarCalendar.leapMonth((int) lunar[0]) != 0){
			// Going back intday days from lunar day d lands on the last day of the previous lunar
			// month. If that day reports the same month number, the current month is the repeated
			// leap month and gets the 闰 prefix. For example, from lunar 4/5, stepping back 5 days
			// to a day that is also in month 4 means this is the leap fourth month.
			Calendar calendar1 = Calendar.getInstance();
			calendar1.set(Calendar.YEAR, year);
			calendar1.set(Calendar.MONTH, month);
			calendar1.set(Calendar.DATE, day);
			calendar1.add(Calendar.DATE, -intday);
			long[] lunar1 = LunarCalendar.solarToLunar(calendar1.get(Calendar.YEAR),
					calendar1.get(Calendar.MONTH) + 1, calendar1.get(Calendar.DATE));

			if(lunar1[1] == lunar[1]){
				txtnl.setText("闰" + LunarCalendar.lunarMonthNames[intmonth - 1] +
						LunarCalendar.lunarDayNames[intday -1]);
			}
		}


		//宜 忌
		FortuneHelper.getInstance().loadAlmanacAsync(getContext(), (lunar[5] - (lunar[4] - 2) % 12) % 12, lunar[5] % 60, 1, txtyi, txtji, new YiJiCallback(this));


		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.DATE, day);

		int dayOfYear = cal.get(Calendar.DAY_OF_YEAR);
		int sno=0;//记录周
		int week=cal.get(Calendar.DAY_OF_WEEK);
		
		Calendar cal2 = Calendar.getInstance();
		cal2.set(Calendar.YEAR, year);
		cal2.set(Calendar.MONTH, Calendar.JANUARY);
		cal2.set(Calendar.DATE, 1);
		
		// Counts the Sundays from Jan 1 through the shown date inclusive, so weeks run Monday to
		// Sunday and Jan 1 is in week 1. If Jan 1 is a Monday, Jan 7 (a Sunday) counts one and
		// stays in week 1. Jan 8 also counts one, then gets +1 and becomes week 2.
		for(int i = 0;i < dayOfYear ;i++){
			if(cal2.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ){
				sno++;
			}
			cal2.add(Calendar.DATE, 1);
		}
		sno = (week == Calendar.SUNDAY) ? sno : (sno + 1);

		// The hour label uses the clock's current time slot, not the shown date.
		txtdesc.setText("第" + sno + "周  " + LunarCalendar.cyclicalYear((int) lunar[0]) + "年 " + 
				LunarCalendar.cyclical((int)lunar[4]) + "月  " + 
				LunarCalendar.cyclical((int)lunar[5]) + "日  " + 
				LunarCalendar.hourNames[DateUtils.getTimeSlot() ] + "时  "+
				LunarCalendar.dayDescription(year, month + 1, day) );

		//诸神方位
		String[] directions = LunarCalendar.godDirections((int)lunar[5]).split("&");
		// godDirections must yield at least eight '&' parts. The first part is shown whole, and
		// the rest show only the text after '—'.
		t1.setText("财神 " +  directions[0] );
		t2.setText("喜神 " +  directions[1].split("—")[1] );
		t3.setText("福神 " +  directions[2].split("—")[1] );
		t4.setText("阳贵 " +  directions[3].split("—")[1] );
		t5.setText("阴贵 " +  directions[4].split("—")[1] );
		t6.setText("五鬼 " +  directions[5].split("—")[1] );
		t7.setText("生门 " +  directions[6].split("—")[1] );
		t8.setText("死门 " +  directions[7].split("—")[1] );

		// Html.fromHtml renders each heading in red with its value on the next line.
		t9.setText(Html.fromHtml("<font color =#C02C38>五行</font><br>" + LunarCalendar.wuXing((int)lunar[4],(int)lunar[5])));
		t10.setText(Html.fromHtml("<font color =#C02C38>冲煞</font><br>" + LunarCalendar.chongSha((int)lunar[5])));
		t11.setText(Html.fromHtml("<font color =#C02C38>值神</font><br>" + LunarCalendar.zhiShen((int)lunar[4],(int)lunar[5])));
		t12.setText(Html.fromHtml("<font color =#C02C38>彭祖百忌</font><br>" + LunarCalendar.pengZuBaiJi((int)lunar[5])));

		String quanshen12 = LunarCalendar.quanShen((int)lunar[4],(int)lunar[5]);
		String jianchu12 = LunarCalendar.jianChu((int)lunar[5]);
		// Each string is stacked one character per line.
		t13.setText(toVertical("建除十二神"));
		t18.setText(toVertical(quanshen12));
		t17.setText(toVertical(jianchu12));
		t19.setText(toVertical("二十八星宿"));

		t15.setText(LunarCalendar.dayInfo((int)lunar[5]));


		// The 节 month 寅 maps to 0, giving a 0–11 key for the second fortune lookup, as for 宜/忌.
		FortuneHelper.getInstance().loadAlmanacAsync(getActivity(), (lunar[4] - 2) % 12, lunar[5]%60, 0, t14, t16, new DirectionCallback(this));


		// A second value of 0 shows 凶, and anything else shows 吉. Entry i pairs with tss[i] and
		// hourNames[i], so the list must hold at most twelve entries.
		List<int[]> time = LunarCalendar.hourLuck(year, month+1, day);
		for (int i = 0; i < time.size(); i++) {
			int[] ints = time.get(i);
			if(ints[1]==0){
				tss[i].setText(LunarCalendar.hourNames[i]+"\n|\n凶");
			}else{
				tss[i].setText(LunarCalendar.hourNames[i]+"\n|\n吉");
			}
			//加高亮
			if(i == DateUtils.getTimeSlot()){
				// Marks the cell for the clock's current time slot in red.
				tss[i].setTextColor(getResources().getColor(R.color.red1));
			}
		}



	}

	/**
	 * Puts each character on its own line and then cuts the trailing newline, so "ab" becomes
	 * "a\nb". The input must be non-empty, or substring(0, -1) throws.
	 */
	public final String toVertical(String s){
		String s1="";
		for (char c : s.toCharArray()) {
			s1+=c+"\n";
		}
		s1=s1.substring(0, s1.length()-1);
		return s1;


	}



}
