package id.ac.ui.cs.prices.ifmldop.regen.utils;

import java.util.Arrays;
import java.util.Map;

/**
 * The Class of Template Controller
 * Could select a template based on a user choice
 */
public class TemplateUtils {
	
	/**
	 * A path of a template
	 */
	final static String TEMPLATE_PATH = "app_example/";
	
	/**
	 * keys of a valid template selection
	 */
	static String[] templateSelection = { "template1", "template2", "template3" };
	
	/**
	 * Contains the map of a template selection per framework
	 */
	final static Map<String, Map<String, String>> TEMPLATE_SELECTION = Map.of (
		"React", Map.of(
			"Standard", "standard",
			"Bookshelf", "bookshelf",
			"Cushion", "cushion",
			"Desk", "desk"
		),
		"React Native", Map.of(
			"Standard", "standard"
		)
	);
	
	
	/**
	 * Return the keys from the framework's map as a sorted array to generate the option list in the wizard;
	 * unknown frameworks fall back to React
	 *
	 * @return the template selection
	 */
	public static String[] getTemplateSelection(String framework) {
		// The keys are sorted because Map.of order is undefined. React yields [Bookshelf, Cushion,
		// Desk, Standard].
		Map<String, String> frameworkTemplates = TEMPLATE_SELECTION.getOrDefault(framework, TEMPLATE_SELECTION.get("React"));
		String[] templateKeys = frameworkTemplates.keySet().toArray(new String[frameworkTemplates.size()]);
		Arrays.sort(templateKeys);
	    return templateKeys;
	}

	/**
	 * Return the value from the map for the selected template of the framework
	 *
	 * @return the template name
	 */
	public static String getValue(String framework, String selectedKey) {
		// An unknown framework resolves against the React templates. A key missing from the chosen
		// map gives null.
		Map<String, String> frameworkTemplates = TEMPLATE_SELECTION.getOrDefault(framework, TEMPLATE_SELECTION.get("React"));
		
	  return frameworkTemplates.get(selectedKey);
	}
	
	/**
	 * To get the selected template of code generation
	 *
	 * @param frameworkFolder the framework folder
	 * @param selection the selection
	 * @return the selected template
	 */
  public static String getSelectedTemplatePath(String frameworkFolder, String selection) {
		// For example, ("react", "standard") gives "app_example/react/template_standard".
		return TemplateUtils.TEMPLATE_PATH + frameworkFolder + "/" + "template_" + selection;
	}

}
