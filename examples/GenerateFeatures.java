import id.ac.ui.cs.prices.ifmldop.regen.main.Generate_ui;
import id.ac.ui.cs.prices.ifmldop.regen.utils.FrameworkUtils;
import id.ac.ui.cs.prices.ifmldop.regen.utils.TemplateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.emf.common.util.BasicMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * Does the wizard's part: prints its framework and template choices, selects features by a regex
 * and generates from the sample model as a workspace model. The checkout's folder is mapped as the
 * project, so the model is platform:/resource/{folder}/examples/shop.core.
 * Arguments: regex framework template.
 */
public class GenerateFeatures {

	public static void main(String[] args) throws Exception {
		String framework = args[1];
		String template = args[2];
		System.out.println("Frameworks: " + Arrays.toString(FrameworkUtils.getFrameworkSelection()));
		System.out.println("Templates: " + Arrays.toString(TemplateUtils.getTemplateSelection(framework)));
		System.out.println("Template path: " + TemplateUtils.getSelectedTemplatePath(FrameworkUtils.getValue(framework),
				TemplateUtils.getValue(framework, template)));

		File project = new File("").getAbsoluteFile();
		EcorePlugin.getPlatformResourceMap().put(project.getName(), URI.createFileURI(project.getPath() + "/"));
		Generate_ui.setSelectedRegex(args[0]);
		Generate_ui generator = new Generate_ui(
				URI.createPlatformResourceURI(project.getName() + "/examples/shop.core", true),
				new File("target/generated"), new ArrayList<String>());
		generator.doGenerate(new BasicMonitor());
	}
}
