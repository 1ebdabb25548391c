/*
 * Fills a list with the countries of one continent, chosen by cont_value. Each row shows a name,
 * an image, an Invade or Invaded label and a flag image, the last two taken from that continent's
 * level log. The constructor loads the names, the colour pattern and the level log once. getView
 * then looks up each row by position in Country_ListModel and in LevelLog, and rows reuse their
 * views through ViewHolder.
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

class ListAdapter extends ArrayAdapter<String> {
    private final LayoutInflater inflater;
    private final Resources res;
    private final int itemLayout;
    /**
     * Replaced in the constructor by the stored level log. Each entry indexes invade and flag_bg,
     * so it must be 0 or 1, and the log must have an entry for every row position.
     */
    int[] LevelLog = new int[5];

    public ListAdapter(Context context, int resource, int cont_value) {
        super(context, resource, R.id.text, Country_ListModel.getModel(cont_value));
        ColorCodeSample.colorPattern(cont_value);
        PreferencesManager p = new PreferencesManager(getContext(),cont_value);
        LevelLog = p.getTheLevelLog();
        inflater = LayoutInflater.from(context);
        res = context.getResources();
        itemLayout = resource;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // Views are inflated and looked up only for a new row; a recycled row reuses the
        // ViewHolder kept in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(itemLayout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        if (position % 2 == 0) {

        }


        ColorCodeSample.getColorPattern(position);




        Typeface font2 = Typeface.createFromAsset(getContext().getAssets(), "fonts/MontereyFLF-Bold.ttf");
        Typeface font1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/josenbold.ttf");
        holder.text.setText(Country_ListModel.getModelItem(position));
        holder.text.setTypeface(font2);
        holder.image.setImageResource(Country_ListModel.getImage(position));
        // For LevelLog[position] = 1 the button reads "Invaded" and the flag is f4; a value of 0
        // gives "Invade" and f1.
        holder.invade.setText(""+invade[LevelLog[position]]);
        holder.setflag.setImageResource(flag_bg[LevelLog[position]]);
        holder.invade.setTypeface(font1);




        return convertView;
    }


    int[] flag_bg = new int[] {
            R.drawable.f1,
            R.drawable.f4
    };

    String[] invade = {"Invade","Invaded"};

    static class ViewHolder {



        ImageView image = null;
        ImageView setflag = null;
        ImageView hscore = null;
        ImageView col1;
        ImageView col2;
        ImageView col3;



        Button invade;
        TextView text;

        ViewHolder(View root) {

            text = (TextView) root.findViewById(R.id.text);
            image = (ImageView) root.findViewById(R.id.gridimage);
            setflag =  (ImageView) root.findViewById(R.id.setflag);
            invade = (Button)root.findViewById(R.id.invade);

        }


    }

}
