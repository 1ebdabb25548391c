/*
 * Static lookup whose flag and name arrays start empty; getName returns null and getFlag returns
 * its second argument unchanged.
 */
package in.country.countryconquest.secondworld;

public class CountryDetails {
	public static int country_flag[]={};
	public static String country_name[]={};
	
	CountryDetails(){
		
	}
	public static String getName(int cont_pos,int con_pos){
		return null;
	}
	public static int getFlag(int cont_pos,int con_pos){
		return con_pos;
	}
	

}
