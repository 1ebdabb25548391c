/*
 * Three parallel six-entry tables indexed by list position: continent label, one-letter badge and
 * background drawable. Positions outside 0 to 5 throw ArrayIndexOutOfBoundsException.
 */
package in.country.countryconquest.secondworld;

import in.country.countryconquest.R;

/*Continent entries of the map overview list*/

final class Listoverview {

    private Listoverview() {
    }

    private static final String[] MODEL={"NorthAmerica","Europe","Asia","SouthAmerica","Africa","Antartica"};
    private static final char[] name={'N','E','A','S','A','A'};
    private static final int[] bg={R.drawable.design1,R.drawable.design10,R.drawable.design15,R.drawable.design13,R.drawable.design11,R.drawable.design3};

    /**
     * Returns the internal array itself; OverviewAdapter uses it as its row data, so its length
     * sets the row count.
     */
    public static String[] getModel(){
        return MODEL;
    }
    /**
     * getModelItem and getContinentName read the same entry.
     */
    public static String getModelItem(final int position) { return MODEL[position]; }
    public static String getContinentName(final int position) { return MODEL[position]; }
    public static char getName(final int pos) { return name[pos]; }
    public static int getBackground(final int pos) { return bg[pos]; }
}
