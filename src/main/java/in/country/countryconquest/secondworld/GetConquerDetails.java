/*
 * Pair of string lists that map_overview shows in its left and right dialogue panels.
 */
package in.country.countryconquest.secondworld;

import java.util.LinkedList;
import java.util.List;

public class GetConquerDetails {
	public List<String> left = new LinkedList<String>();	
	public List<String> right = new LinkedList<String>();
}
