/* Stand-in for the IFML metamodel, which no registry serves: see CorePackage and README. */
package IFML.Core;

import org.eclipse.emf.common.util.EList;

public interface InteractionFlowElement extends NamedElement, InteractionFlowModelElement {

	default EList<InteractionFlow> getInInteractionFlows() {
		return CorePackage.get(this, "inInteractionFlows");
	}
}
