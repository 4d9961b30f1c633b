/* Stand-in for the IFML metamodel, which no registry serves: see CorePackage and README. */
package IFML.Core;

public interface InteractionFlow extends InteractionFlowModelElement {

	default InteractionFlowElement getSourceInteractionFlowElement() {
		return CorePackage.get(this, "sourceInteractionFlowElement");
	}

	default InteractionFlowElement getTargetInteractionFlowElement() {
		return CorePackage.get(this, "targetInteractionFlowElement");
	}
}
