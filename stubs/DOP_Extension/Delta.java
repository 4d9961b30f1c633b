/* Stand-in for the DOP_Extension metamodel, which no registry serves: see DOP_ExtensionPackage and README. */
package DOP_Extension;

import IFML.Core.CorePackage;
import IFML.Core.InteractionFlowModelElement;
import IFML.Core.ModuleDefinition;
import IFML.Core.ViewContainer;

/** A delta of a feature variant: it changes the core component that it uses. */
public interface Delta extends ViewContainer, ModuleDefinition {

	default InteractionFlowModelElement getUses() {
		return CorePackage.get(this, "uses");
	}
}
