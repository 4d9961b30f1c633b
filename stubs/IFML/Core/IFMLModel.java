/* Stand-in for the IFML metamodel, which no registry serves: see CorePackage and README. */
package IFML.Core;

public interface IFMLModel extends NamedElement {

	default InteractionFlowModel getInteractionFlowModel() {
		return CorePackage.get(this, "interactionFlowModel");
	}
}
