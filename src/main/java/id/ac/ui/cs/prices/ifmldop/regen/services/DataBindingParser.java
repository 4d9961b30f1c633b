package id.ac.ui.cs.prices.ifmldop.regen.services;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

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
	 * line of the proxy's model file that holds "DataBinding" and name="{name}.
	 */
	public static String getDataBindingId(String proxy, String name) {
		return PortDefinitionParser.getElementId(proxy, "DataBinding", name);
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
