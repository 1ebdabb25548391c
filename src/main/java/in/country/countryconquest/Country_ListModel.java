/*
 * Holds thirty country names and image ids in continent blocks of five. getModel copies one block
 * into shared five-slot arrays, which getModelItem and getImage then read by position 0 to 4. For
 * that reason getModel must be called first, and a later call changes what both readers return.
 * getFlag and getName instead take a 1-based index into the full tables.
 */
package in.country.countryconquest;

public final class Country_ListModel {

	static String[] cou_name=new String[5];
	static int[] cou_image=new int[5];
	
	private static final String[] CountryName = { 
		"CABON","EGYPT","KENYA","MADAGASKAR","SOUTH AFRICA",
		"AFGANISTHAN","KUWAIT","INDIA","RUSSIA","SYRIA",
		"BULGARIA","ESTONIA","GERMANY","HUNGARY","NETHERLANDS",
		"BAHAMAS","COSTARICA","MEXICO","PANAMA","UNITED STATES",
		"BOLIVIA","CHILE","COLOMBIA","URUGUAY","PARAGUAY",
		"AUSTRALIA","MARSHALL ISLANDS","NAURA","SAMOA","SOLOMON ISLANDS"
	};

	private static final int[] Country_Image = { 
			R.drawable.gabon1,
			R.drawable.egypt1,
			R.drawable.kenya1,
			R.drawable.madagaskar1,
			R.drawable.southafrica1,
			
			R.drawable.afganistan1,
			R.drawable.kuwait1,
			R.drawable.india2,
			R.drawable.russia2,
			R.drawable.syria2,
			
			R.drawable.bulgaria1,
			R.drawable.estonia1,
			R.drawable.germany1,
			R.drawable.hungary1,
			R.drawable.netherland1,
			
			R.drawable.bahamas1,
			R.drawable.costarica1, 
			R.drawable.mexico1, 
			R.drawable.panama1,
			R.drawable.usa1,
			
			R.drawable.bolivia1,
			R.drawable.chile1, 
			R.drawable.colombia1, 
			R.drawable.uruguay1,
			R.drawable.paraguay1,
			
			R.drawable.australia1,
			R.drawable.marshallisland2,
			R.drawable.naura1, 
			R.drawable.samoa1, 
			R.drawable.solomonislands1
	};
	
	/**
	 * country_no ranges from 0 to 5. For example, 2 copies entries 10 to 14. It returns the shared
	 * cou_name array itself.
	 */
	public static String[] getModel(int country_no) {
		int n1=5*country_no;
		int n2=n1+5;
		int cou=0;
		for(int i=n1;i<n2;i++){
			cou_name[cou]=CountryName[i];
			cou_image[cou]=Country_Image[i];
			cou++;
		}
		return cou_name;
	}
	/**
	 * Reads whichever block the last getModel call copied.
	 */
	public static String getModelItem(int position) {
		return cou_name[position];
	}
	public static int getImage(int position) {
		return cou_image[position];
	}
	/**
	 * country_pos runs from 1 to 30, so 1 returns the first image.
	 */
	public static int getFlag(int country_pos) {
		
		return Country_Image[country_pos-1] ;
		
	}
	
	/**
	 * Uses the same 1-based index as getFlag.
	 */
	public static String getName(int country_pos) {
		
		return CountryName[country_pos-1];
		
	}
	private Country_ListModel(int position) {
		
	}
	public Country_ListModel(){
		
	}
}
