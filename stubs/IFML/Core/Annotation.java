/* Stand-in for the IFML metamodel, which no registry serves: see CorePackage and README. */
package IFML.Core;

import org.eclipse.emf.ecore.EObject;

public interface Annotation extends EObject {

	default String getText() {
		return CorePackage.get(this, "text");
	}
}
