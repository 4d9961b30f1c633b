/* Stand-in for the IFML metamodel, which no registry serves: see CorePackage and README. */
package IFML.Core;

import org.eclipse.emf.common.util.EList;

public interface IFMLModule extends InteractionFlowElement {

	default ModuleDefinition getModuleDefinition() {
		return CorePackage.get(this, "moduleDefinition");
	}

	default EList<IFMLPort> getPorts() {
		return CorePackage.get(this, "ports");
	}
}
