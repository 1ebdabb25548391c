/*
 * Adapter for the two side panels of the map overview dialogue. The model array only fixes how
 * many rows there are; each row's text comes from the matching entry of maDet, and pref picks the
 * badge letter and the background set. map_overview builds one instance with pref 1 for the left
 * panel and one with pref 2 for the right.
 */
package in.country.countryconquest.secondworld;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.country.countryconquest.PreferencesManager;
import in.country.countryconquest.R;

import java.util.LinkedList;
import java.util.List;

class dialogueAdapter extends ArrayAdapter<String> {

    int LevelLog[]=new int[5];
    int flag_bg[]={R.drawable.f1,R.drawable.f4};
    /**
     * Row backgrounds by position for the panel built with pref 1; right_bg serves any other pref.
     * Both hold six entries, so a seventh row would throw ArrayIndexOutOfBoundsException.
     */
    int left_bg[]={R.drawable.ll2,R.drawable.ll1,R.drawable.ll4,R.drawable.ll3,R.drawable.ll5,R.drawable.ll2};
    int right_bg[]={R.drawable.rr4,R.drawable.rr3,R.drawable.rr5,R.drawable.rr2,R.drawable.rr1,R.drawable.rr4};
    
    private final int itemLayout;
    private final Resources res;
    private final LayoutInflater inflater;
    List<String> maList = new LinkedList<String>();

    int choose;
    /**
     * model is only used for its length, so null entries are fine; maDet must hold at least
     * model.length entries because getView reads maDet.get(position) for each row. The list
     * reference is stored as given.
     */
    public dialogueAdapter(final Context context, final int itemLayout,String [] model,List<String> maDet,int pref) {
        super(context,itemLayout, R.id.text,model);
        this.inflater = LayoutInflater.from(context);
        this.res = context.getResources();
        this.maList=maDet;
        this.itemLayout=itemLayout;
        choose=pref;
    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;

        // Same recycling pattern as the overview list: inflate and tag a holder only when no row
        // view is handed back.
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
        int order[]=new int[6];
        order[0]=3;order[1]=2;order[2]=1;order[3]=4;order[5]=5;
        if(position%2==0){
        }
        PreferencesManager p=new PreferencesManager(getContext());
        con_per=p.getConPerContinent(order[position]);
        st=String.valueOf(con_per)+"%";
        res=p.getRates(order[position]);

        Typeface font2 = Typeface.createFromAsset(getContext().getAssets(), "fonts/josefinsemibold.ttf");
        Typeface font1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/josenbold.ttf");
        holder.text.setTypeface(font2);
        holder.textouter.setTypeface(font1);
        
        // Prefixing "" turns a null list entry into the text "null" instead of throwing.
        holder.text.setText(""+maList.get(position));
        // choose 1 gives badge "C" with left_bg; every other value gives "N" with right_bg.
        if(choose==1){ holder.textouter.setText("C");
        holder.outerLayout.setBackgroundResource(left_bg[position]);}
        else{holder.textouter.setText("N");
        holder.outerLayout.setBackgroundResource(right_bg[position]);}

        return convertView;
    }


    /**
     * Holds the row's label, its circle badge text and the layout whose background changes per
     * row.
     */
    static class ViewHolder {
        TextView text;
        TextView textouter;
        LinearLayout outerLayout;
        

        ViewHolder(final View view) {
            this.text = (TextView) view.findViewById(R.id.mytext);
            this.textouter = (TextView) view.findViewById(R.id.mycircletext);
            this.outerLayout=(LinearLayout) view.findViewById(R.id.back_layout);
        }
    }
}
