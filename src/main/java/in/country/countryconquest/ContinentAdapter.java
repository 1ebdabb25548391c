/*
 * Supplies the continent grid rows from ListModel's names and images. Each row view is inflated
 * once and its child views are cached in a ViewHolder stored as the view's tag for reuse. getView
 * sets the name, the image and the fonts, and it shows a conquered-percentage line that it reads
 * from PreferencesManager for the continent that row stands for.
 */
package in.country.countryconquest;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ContinentAdapter extends ArrayAdapter<String> {
	private final LayoutInflater inflater;
	private final int itemLayout;
	private final Resources res;

	public ContinentAdapter(Context context, int itemLayout) {
		super(context, itemLayout, R.id.text, ListModel.getModel());
		inflater = LayoutInflater.from(context);
		this.res = context.getResources();
		// The layout id is kept because getView inflates rows itself instead of leaving that to
		// the base class.
		this.itemLayout = itemLayout;
	}

	int[] LevelLog = new int[5];

	int[] flag_bg = { R.drawable.f1, R.drawable.f4 };

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		// A new row is inflated only when no recycled view is offered. The tag keeps the holder,
		// so reused rows skip the view lookups.
		if (convertView == null) {
			convertView = inflater.inflate(itemLayout, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (position % 2 == 0) {

		}

		// continent index for each grid position; position 4 maps to 0
		int []order=new int[6];
		// This mapping is the same as ChooseContinent.startNextActivity's, so the percentage shown
		// belongs to the continent the row launches. The position must be 0 to 5.
		order[0]=3;
		order[1]=2;
		order[2]=1;
		order[3]=4;
		order[5]=5;
				
		Typeface font2 = Typeface.createFromAsset(getContext().getAssets(),
				"fonts/MontereyFLF-Bold.ttf");
		Typeface font1 = Typeface.createFromAsset(getContext().getAssets(),
				"fonts/josenbold.ttf");
		holder.text.setText(ListModel.getModelItem(position));
		holder.text.setTypeface(font2);
		holder.image.setImageResource(ListModel.getImage(position));
		holder.invade.setTypeface(font1);
		PreferencesManager p = new PreferencesManager(getContext());
	    // The percentage is read fresh for each row. A stored 40.0 shows as "40.0 % Conquered".
	    double con_per = p.getConPerContinent(order[position]);
		String st = String.valueOf(con_per) + " % Conquered";
		holder.subtext.setText("" + st);
		
		return convertView;
	}

	static class ViewHolder {

		TextView text;
		TextView subtext;
		ImageView col1, col2, col3;
		ImageView image = null;
		ImageView setflag = null;
		ImageView hscore = null;
		Button invade;
		

		/**
		 * The flag image is hidden in every row. col1 to col3 and hscore are never looked up here
		 * and stay null.
		 */
		ViewHolder(View v) {
			text = (TextView) v.findViewById(R.id.text);
			subtext = (TextView) v.findViewById(R.id.subtext);
			image = (ImageView) v.findViewById(R.id.gridimage);
			setflag = (ImageView) v.findViewById(R.id.setflag);
			invade = (Button) v.findViewById(R.id.invade);
			setflag.setVisibility(View.INVISIBLE);
			subtext.setTextSize(13);
		}

	}
}
