/*
 * List adapter for the six continent rows of the map overview. Row count comes from
 * Listoverview.getModel. getView reuses row views through a ViewHolder, reads a conquest
 * percentage and two rates from PreferencesManager for the continent mapped to that row, and fills
 * the labels and background from Listoverview. Both fonts and a new PreferencesManager are created
 * again on every getView call.
 */
package in.country.countryconquest.secondworld;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.country.countryconquest.PreferencesManager;
import in.country.countryconquest.R;

class OverviewAdapter extends ArrayAdapter<String> {

    int LevelLog[]=new int[5];
    int flag_bg[]={R.drawable.f1,R.drawable.f4};
    private final int itemLayout;
    private final Resources res;
    private final LayoutInflater inflater;


    /**
     * R.id.text is the field ArrayAdapter's own getView would fill; the override below binds every
     * row by hand instead.
     */
    public OverviewAdapter(final Context context, final int itemLayout) {
        super(context,itemLayout, R.id.text,Listoverview.getModel());
        this.inflater = LayoutInflater.from(context);
        this.res = context.getResources();
        this.itemLayout=itemLayout;
    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means there is no recycled row, so one is inflated and its views are
        // cached in a holder stored as the tag; later reuse then skips the findViewById lookups.
        if (convertView == null) {
            convertView = this.inflater.inflate(this.itemLayout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        double con_per;
        String st;
        int res[];
        // order maps row position to the continent index passed to PreferencesManager; for example
        // row 0 reads continent 3 and row 2 reads continent 1. order[4] is never set, so row 4
        // reads continent 0.
        int order[]=new int[6];
        order[0]=3;order[1]=2;order[2]=1;order[3]=4;order[5]=5;
        if(position%2==0){
        }
        PreferencesManager p=new PreferencesManager(getContext());
        con_per=p.getConPerContinent(order[position]);
        // A stored value of 12.5 displays as "12.5%".
        st=String.valueOf(con_per)+"%";
        // This local shadows the res field; only its first two entries are shown, in rate1 and
        // rate2.
        res=p.getRates(order[position]);

        Typeface font2 = Typeface.createFromAsset(getContext().getAssets(), "fonts/josefinsemibold.ttf");
        Typeface font1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/josenbold.ttf");
        holder.letter.setTypeface(font1);
        holder.conti_name.setTypeface(font2);
        holder.rate1.setTypeface(font2);
        holder.rate2.setTypeface(font2);
        holder.percen.setTypeface(font1);

        // Letter, name and background use the raw position, while the figures above come through
        // order.
        holder.letter.setText(""+Listoverview.getName(position));
        holder.conti_name.setText(""+Listoverview.getContinentName(position));
        holder.rate1.setText(""+res[0]);
        holder.rate2.setText(""+res[1]);
        holder.percen.setText(""+st);
        holder.bg_image.setImageResource(Listoverview.getBackground(position));

        return convertView;
    }


    /**
     * Holds a row's child views, looked up once per inflated row.
     */
    static class ViewHolder {
        TextView letter;
        TextView conti_name;
        TextView rate1;
        TextView rate2;
        TextView percen;
        ImageView bg_image;
        ImageView flag1;
        ImageView flag2;

        ViewHolder(final View view) {
            this.letter = (TextView) view.findViewById(R.id.letter);
            this.conti_name = (TextView) view.findViewById(R.id.conti_name);
            this.rate1 = (TextView) view.findViewById(R.id.rate1);
            this.rate2 = (TextView) view.findViewById(R.id.rate2);
            this.percen = (TextView) view.findViewById(R.id.percentage);
            this.bg_image = (ImageView) view.findViewById(R.id.bg_image);
            this.flag1= (ImageView) view.findViewById(R.id.flag1);
            this.flag2= (ImageView) view.findViewById(R.id.flag2);
        }
    }
}
