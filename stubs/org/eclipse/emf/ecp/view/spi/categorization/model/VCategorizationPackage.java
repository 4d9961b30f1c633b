/* Stand-in for EMF Forms' categorization view model package, which no registry serves: an empty package with its namespace URI. See README. */
package org.eclipse.emf.ecp.view.spi.categorization.model;

import org.eclipse.emf.ecore.impl.EPackageImpl;

public class VCategorizationPackage extends EPackageImpl {

	public static final VCategorizationPackage eINSTANCE = new VCategorizationPackage();

	private VCategorizationPackage() {
		setName("categorization");
		setNsPrefix("org.eclipse.emf.ecp.view.categorization.model");
		setNsURI("http://org/eclipse/emf/ecp/view/categorization/model");
	}
}
