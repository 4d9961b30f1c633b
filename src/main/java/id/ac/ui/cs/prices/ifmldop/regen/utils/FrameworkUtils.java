package id.ac.ui.cs.prices.ifmldop.regen.utils;

import java.util.Arrays;
import java.util.Map;

/**
 * The Class of FrameworkUtils Controller
 * Could select a framework based on a user choice
 */
public class FrameworkUtils {
	
	/**
	 * Contains the map of a Framework selection
	 */
	final static Map<String, String> FRAMEWORK_SELECTION = Map.of ("React", "react" , "React Native", "reactnative");
	
	
	/**
	 * Return the keys from a map as a sorted array to generate the option list in the wizard
	 *
	 * @return the framework selection
	 */
	public static String[] getFrameworkSelection() {
		// Map.of has no defined iteration order, so the keys are sorted to keep the wizard list
		// stable: ["React", "React Native"].
		String[] frameworkKeys = FRAMEWORK_SELECTION.keySet().toArray(new String[FRAMEWORK_SELECTION.size()]);
		Arrays.sort(frameworkKeys);
	    return frameworkKeys;
	}

	/**
	 * Return the value from the map for the selected framework
	 *
	 * @return the framework folder name
	 */
	public static String getValue(String selectedKey) {
	  // An unknown key gives null.
	  return FRAMEWORK_SELECTION.get(selectedKey);
	}

}
