/*
 * Checks the wizard's choice lists: the framework names and their values, the templates offered
 * per framework, and how a framework and template value form the template folder path.
 */
package id.ac.ui.cs.prices.ifmldop.regen.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class WizardChoicesTest {

	@Test
	void frameworksAndTemplates() {
		assertArrayEquals(new String[] {"React", "React Native"}, FrameworkUtils.getFrameworkSelection());
		assertEquals("reactnative", FrameworkUtils.getValue("React Native"));
		assertNull(FrameworkUtils.getValue("Vue"));

		String[] react = {"Bookshelf", "Cushion", "Desk", "Standard"};
		assertArrayEquals(react, TemplateUtils.getTemplateSelection("React"));
		assertArrayEquals(new String[] {"Standard"}, TemplateUtils.getTemplateSelection("React Native"));
		// An unknown framework such as "Vue" gets React's template list. Its template values still
		// resolve, as "Desk" to "desk" below.
		assertArrayEquals(react, TemplateUtils.getTemplateSelection("Vue"));
		assertEquals("desk", TemplateUtils.getValue("Vue", "Desk"));
		// Desk is not offered for React Native, so its value is null.
		assertNull(TemplateUtils.getValue("React Native", "Desk"));
		assertEquals("app_example/reactnative/template_standard",
				TemplateUtils.getSelectedTemplatePath("reactnative", "standard"));
	}
}
