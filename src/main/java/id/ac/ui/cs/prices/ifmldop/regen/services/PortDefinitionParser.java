package id.ac.ui.cs.prices.ifmldop.regen.services;

import IFML.Core.NavigationFlow;
import IFML.Core.PortDefinition;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.eclipse.emf.ecore.EObject;

public class PortDefinitionParser {

	/**
	 * Returns the first NavigationFlow among the direct contents of the port definition, or null
	 * if there is none. The id and each child scanned are logged.
	 */
	public static NavigationFlow getNavFlowIn(PortDefinition pd){
		ConsolePrinter.println("SERVICE1: "+pd.getId());
		NavigationFlow nav = null;
		for(EObject e : pd.eContents()){
			ConsolePrinter.println("from service:"+e.toString());
			if(e instanceof NavigationFlow){
				nav = (NavigationFlow) e;
				break;
			}
		}
		
		return nav;
	}
	
	public static String decodeValue(String value) {
	    try {
	        return URLDecoder.decode(value, StandardCharsets.UTF_8.toString());
	    } catch (UnsupportedEncodingException ex) {
	        throw new RuntimeException(ex.getCause());
	    }
	}
	
	
	public static String getPortDefinitionId(String proxy, String name) {
		return getElementId(proxy, "PortDefinition", name);
	}
	
	/**
	 * Takes the text after "eProxyURI: platform:/" and drops its last character. The part before
	 * "#" becomes the file path, with its first "resource" replaced by "..", and the id is read
	 * from its first line that holds the type and the name. The method returns "not found"
	 * when there is no proxy or no match, and "An error occurred." on any exception.
	 */
	static String getElementId(String proxy, String type, String name) {
		try {
			if (proxy.contains("eProxyURI:")) {

				String proxyURI = (proxy.split("eProxyURI: platform:/")[1]).substring(0,
						proxy.split("eProxyURI: platform:/")[1].length() - 1);

				String[] files = proxyURI.split("#");
						
				String fileName =PortDefinitionParser.decodeValue(files[0].replaceFirst("resource", ".."));
						
				File f = new File(fileName);
				try (Scanner fileReader = new Scanner(f)) {
					while (fileReader.hasNextLine()) {
						String data = fileReader.nextLine();
						// This is a prefix match on the name, so "Add" also matches name="AddItem".
						// The first matching line wins.
						if(data.contains(type) && data.contains("name=\""+name )){
							return data.split("id=\"")[1].split("\"")[0];
						}
					}
				}

			}
			return "not found";
			
	    } catch (Exception e) {
	      e.printStackTrace();
	      ConsolePrinter.println("error in SelectionName.java");
	      ConsolePrinter.println(e.toString());
	      return "An error occurred.";
	    }
	}
}
