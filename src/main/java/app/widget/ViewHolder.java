/*
 * Looks up a list or grid item's views once by the fixed ids txt1–txt5, image1, image2 and v1, so
 * an adapter can refill a recycled item without searching again. Any id missing from the inflated
 * layout leaves its field null.
 */
package app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimezo.wnllhl.R;

public class ViewHolder {
	public TextView text1;
	public TextView text2;
	public TextView text3;
	public TextView text4;
	public TextView text5;
	public ImageView image1;
	public ImageView image2;
	public View cell;

	public ViewHolder(View view) {
		text1 = (TextView) view.findViewById(R.id.txt1);
		text2 = (TextView) view.findViewById(R.id.txt2);
		text3 = (TextView) view.findViewById(R.id.txt3);
		text4 = (TextView) view.findViewById(R.id.txt4);
		text5 = (TextView) view.findViewById(R.id.txt5);
		image1 = (ImageView) view.findViewById(R.id.image1);
		image2 = (ImageView) view.findViewById(R.id.image2);
		cell = view.findViewById(R.id.v1);
	}
}
