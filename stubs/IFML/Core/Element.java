/* Stand-in for the IFML metamodel, which no registry serves: see CorePackage and README. */
package IFML.Core;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Element extends EObject {

	default EList<Annotation> getAnnotations() {
		return CorePackage.get(this, "annotations");
	}

	default String getId() {
		return CorePackage.get(this, "id");
	}
}
