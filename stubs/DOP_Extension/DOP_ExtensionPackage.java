/*
 * Stand-in for the DOP_Extension metamodel (delta-oriented extension of IFML), which no registry
 * serves: a Delta is both a ViewContainer and a ModuleDefinition, with a non-containment reference
 * uses to the core component that it changes. Built at run time over the IFML stand-in; see
 * README for its namespace URI.
 */
package DOP_Extension;

import IFML.Core.CorePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class DOP_ExtensionPackage extends EPackageImpl {

	public static final DOP_ExtensionPackage eINSTANCE = new DOP_ExtensionPackage();

	private DOP_ExtensionPackage() {
		CorePackage core = CorePackage.eINSTANCE;
		CorePackage.define(this, "dop", "http://id.ac.ui.cs.prices/ifmldop/DOP_Extension");
		EClass delta = CorePackage.type(this, "Delta", Delta.class, false,
				(EClass) core.getEClassifier("ViewContainer"), (EClass) core.getEClassifier("ModuleDefinition"));
		CorePackage.reference(delta, "uses", core.getEClassifier("InteractionFlowModelElement"), false, false);
	}
}
