/*
 * Static lookup of six continent names and their images. MODEL and IMAGE are parallel arrays, so
 * index i in both refers to the same continent.
 */
package in.country.countryconquest;

final class ListModel {
    
    private static final String[] MODEL = new String[] {"NorthAmerica", "Europe", "Asia", "SouthAmerica", "Africa","Antartica"};

    private static final int[] IMAGE = new int[]{
       
        R.drawable.round_home_icon1,
        R.drawable.round_home_icon2,
        R.drawable.round_home_icon3,
        R.drawable.round_home_icon4,
        R.drawable.round_circle1,
        R.drawable.round_circle2

    };
    
    /**
     * Returns the array itself, so a caller writing into it changes the shared names.
     */
    public static String[] getModel() {
        return MODEL;
    }

    public static String getModelItem(int position){
    	return MODEL[position];
    }

    public static int getImage(int position){
    	return IMAGE[position];
    }

    
    private ListModel() {}
}
