package id.ac.ui.cs.prices.ifmldop.regen.services;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

import IFML.Core.DataBinding;

public class DataBindingParser {

	/**
	 * URL-decodes a value as UTF-8, so "+" becomes a space and %XX escapes become characters. The
	 * checked encoding exception is rethrown unchecked, so callers need no try block.
	 */
	public static String decodeValue(String value) {
	    try {
	        return URLDecoder.decode(value, StandardCharsets.UTF_8.toString());
	    } catch (UnsupportedEncodingException ex) {
	        throw new RuntimeException(ex.getCause());
	    }
	}
	
	
	/**
	 * PortDefinitionParser.getPortDefinitionId's counterpart for data bindings: the id of the first
	 * line of the proxy's model file that holds "DataBinding" and name="{name}. The method returns
	 * "not found" when there is no proxy or no match, and "An error occurred." on any exception.
	 */
	public static String getDataBindingId(String proxy, String name) {
		try {
			if (proxy.contains("eProxyURI:")) {

				String getProxyURI = (proxy.split("eProxyURI: platform:/")[1]).substring(0,
						proxy.split("eProxyURI: platform:/")[1].length() - 1);

				String[] files = getProxyURI.split("#");

				String fileName = DataBindingParser.decodeValue(files[0].replaceAll("resource", ".."));

				Scanner fileReader = new Scanner(new File(fileName));
				while (fileReader.hasNextLine()) {
					String data = fileReader.nextLine();
					if (data.contains("DataBinding") && data.contains("name=\"" + name)) {
						fileReader.close();
						return data.split("id=\"")[1].split("\"")[0];
					}
				}
				fileReader.close();

			}
			return "not found";

		} catch (Exception e) {
			e.printStackTrace();
			ConsolePrinter.println(e.toString());
			return "An error occurred.";
		}
	}

	
	/**
	 * The DataBinding that the object is, resolved from its model file when it is a proxy; null for
	 * any other object.
	 */
	public static DataBinding resolveBinding(EObject object) {
		if (object instanceof DataBinding) {
			ResourceSet resourceSet = new ResourceSetImpl();
			resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
			return (DataBinding) EcoreUtil.resolve(object, resourceSet);
		}
		return null;
	}
}
