package id.ac.ui.cs.prices.ifmldop.regen.services;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.eclipse.emf.ecore.EObject;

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
	
	
	public static String getDataBindingId(String proxy, String name) {
		throw new Error("Unresolved compilation problems: \n\tprixy cannot be resolved\n\tType mismatch: cannot convert from File to Scanner\n");
	}

	
	public static DataBinding resolveBinding(EObject object) {
		throw new Error("Unresolved compilation problems: \n\tDataBinding cannot be resolved to a type\n\tEcoreUtil cannot be resolved\n\tDataBinding cannot be resolved to a type\n\tDataBinding cannot be resolved to a type\n");
	}
}
