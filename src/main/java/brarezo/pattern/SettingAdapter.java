package brarezo.pattern;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class SettingAdapter extends ArrayAdapter<Object> {
	private ArrayList<Input> items;
	public LayoutInflater vi = null;
	/**
	 * This value must match Setting.STANDNUM. A color equal to it means "not set" and is left
	 * unapplied.
	 */
	private static final int STANDNUM = 1000000;

	public SettingAdapter(Context context, int textViewResourceId, ArrayList getItems,
			LayoutInflater getInflater) {
		super(context, textViewResourceId, getItems);

		vi = getInflater;
		// This is the same list passed to the superclass, so changes made by the caller appear on
		// the next redraw.
		items = getItems;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = vi.inflate(R.layout.row, null);
			// The layout's text colors, given back to a recycled row that sets none.
			v.setTag(((TextView) v.findViewById(R.id.toptext)).getTextColors());
		}
		Input p = items.get(position);
		if (p != null) {
			TextView tt = (TextView) v.findViewById(R.id.toptext);
			TextView bt = (TextView) v.findViewById(R.id.bottomtext);

			if (tt != null) {
				if (p.getFont() != null)
					tt.setTypeface(p.getFont());
				else
					tt.setTypeface(null);

				// Colors are applied only when they differ from the sentinel; rows without a chosen
				// color get the layout's colors and font back, as a recycled row may hold others.
				if (p.getTextColor() != STANDNUM)
					tt.setTextColor(p.getTextColor());
				else
					tt.setTextColor((ColorStateList) v.getTag());

				if (p.getBackColor() != STANDNUM)
					tt.setBackgroundColor(p.getBackColor());
				else
					tt.setBackgroundResource(0);

				tt.setText(p.getName());
			}
			if (bt != null) {
				if (p.getFont() != null)
					bt.setTypeface(p.getFont());
				else
					bt.setTypeface(null);

				if (p.getTextColor() != STANDNUM)
					bt.setTextColor(p.getTextColor());
				else
					bt.setTextColor((ColorStateList) v.getTag());

				if (p.getBackColor() != STANDNUM)
					bt.setBackgroundColor(p.getBackColor());
				else
					bt.setBackgroundResource(0);

				bt.setText(p.getNumber());
			}
		}
		return v;
	}
}
