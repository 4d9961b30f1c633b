/*
 * Reorders IFML model elements by a per-feature module order that is read from
 * feature_module_order.json in the model's workspace folder. The constructor loads that file into
 * a static map shared by all instances, so later instances add or overwrite keys unless resetMap
 * is called first. setCurrentFeature and setCurrentPage choose the list that orderElements
 * applies: the "feature|page" key is tried first, then the feature alone.
 */
package id.ac.ui.cs.prices.ifmldop.regen.services;

import IFML.Core.InteractionFlowModel;
import IFML.Core.InteractionFlowModelElement;
import IFML.Core.NamedElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.stream.Collectors;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;

public class FeatureModuleOrderer {

    private static String JSON_FILE_NAME = "feature_module_order.json";
    private static String currentFeature;
	private static String currentPage;
	    
	private static Map<String, List<String>> featureModuleOrderMap = new HashMap<>();
    
    public FeatureModuleOrderer(URI modelURI) {
    	try {
			String modelPathStr = modelURI.toPlatformString(true);
			IPath modelDirPath =   new Path(modelPathStr).removeLastSegments(1);
			IPath jsonPath = modelDirPath.append(JSON_FILE_NAME);
			
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			IFile jsonFile = root.getFile(jsonPath);
			if (jsonFile.exists()) {
				loadFeatureModuleOrder(jsonFile);
			}
		} catch (Exception e) {
			ConsolePrinter.println("FeatureModuleOrderer error: " + e.toString());
		}
    	
    }
    
    /**
     * This is a minimal reader for the shape {"feature": ["module", ...], ...}, not a full JSON
     * parser. Entries are split on "]" with its comma and then on ":". An entry that does not split into exactly
     * two parts is skipped, and a repeated key overwrites the earlier one.
     */
    private static void parseJson(String json) {
    	  // For example, {"a": ["x", "y"]} becomes a: [x, y] before it is split.
    	  json = json.replaceAll("[\\n\\r\\t{}\"]", "").trim();
    	  
          // Continuing the example, this gives "a: [x, y", which splits on ":" into "a" and " [x,
          // y" and yields modules x and y; a name that contains ":" makes its entry skipped.
          String[] entries = json.split("],?");
          
          for (String entry : entries) {
              String[] entryParts = entry.split(":");
              if (entryParts.length == 2) {
                  String feature = entryParts[0].trim();
                  String moduleNamesStr = entryParts[1].replace("[", "").trim();
                  List<String> moduleNames = new ArrayList<>();
                  for (String moduleName : moduleNamesStr.split(",")) {
                	  moduleNames.add(moduleName.trim());
                  }
                  featureModuleOrderMap.put(feature, moduleNames);
              }
          }
    }
    
    private void loadFeatureModuleOrder(IFile jsonFile) throws Exception{
    	Scanner s = new Scanner(jsonFile.getContents(), "UTF-8");
        StringBuilder json = new StringBuilder();

        // Lines are joined without separators, which is harmless because parseJson strips line
        // breaks anyway.
        while (s.hasNextLine()) {
            json.append(s.nextLine());
        }
        s.close();
        parseJson(json.toString());
        
    }
    
    /**
     * The element must sit under an InteractionFlowModel, since the walk climbs eContainer until
     * the parent is one; a named top element "Book" yields "book.core".
     */
    private static String getRootContainerName(InteractionFlowModelElement element) {
    	InteractionFlowModelElement current = element;
    	
    	while (!(current.eContainer() instanceof InteractionFlowModel)) {
    		current = (InteractionFlowModelElement)current.eContainer();
    	}
    	
    	if (current instanceof NamedElement) {
    		String currentName = ((NamedElement) current).getName();
    		return currentName.substring(0,1).toLowerCase() + currentName.substring(1) + ".core";
    	}
    	
    	return current.eClass().getName();
    }

    public static List<InteractionFlowModelElement> orderElements(List<InteractionFlowModelElement> elements) {
    	if (featureModuleOrderMap.isEmpty() || "".equals(currentFeature)) {
    		return elements;
    	}
    	
    	List<String> moduleOrder = featureModuleOrderMap.get(currentFeature + "|" + currentPage);
    	if (moduleOrder == null) {
    		moduleOrder = featureModuleOrderMap.get(currentFeature);
    	}
    	if (moduleOrder == null) {
    		return elements;
    	}
    	
		// Maps each module name to its position in the chosen list, so a later duplicate name
		// takes the later index.
		Map<String, Integer> moduleIndexMapping = new HashMap<>();
    	for (int i = 0; i< moduleOrder.size(); i++) {
    		moduleIndexMapping.put(moduleOrder.get(i), i);
    	}
    	
    	// Elements are sorted stably by module index, and unlisted modules get index 0. With the
    	// order [b.core, a.core], elements from a.core, x.core and b.core come out as x.core,
    	// b.core, a.core.
    	return elements.stream()
    			.sorted(Comparator.comparing(element -> {
    				String moduleName = getRootContainerName(element);
    				return moduleIndexMapping.getOrDefault(moduleName, 0);
    			}))
    			.collect(Collectors.toList());
    }
    
    public static void setCurrentFeature(String featureName) {
		currentFeature = featureName;
	}
    
    public static void setCurrentPage(String pageName) {
		currentPage = pageName;
	}
    
    public static void resetMap() {
    	featureModuleOrderMap = new HashMap<>();
    }
}
