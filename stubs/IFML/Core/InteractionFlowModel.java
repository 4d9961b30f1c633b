/* Stand-in for the IFML metamodel, which no registry serves: see CorePackage and README. */
package IFML.Core;

import org.eclipse.emf.common.util.EList;

public interface InteractionFlowModel extends NamedElement {

	default EList<InteractionFlowModelElement> getInteractionFlowModelElements() {
		return CorePackage.get(this, "interactionFlowModelElements");
	}
}
