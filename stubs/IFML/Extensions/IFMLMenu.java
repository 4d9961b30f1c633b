/* Stand-in for the IFML metamodel, which no registry serves: see IFML.Core.CorePackage and README. */
package IFML.Extensions;

import IFML.Core.CorePackage;
import IFML.Core.ViewContainer;

public interface IFMLMenu extends ViewContainer {

	default void setIsLandmark(boolean value) {
		CorePackage.set(this, "isLandmark", value);
	}
}
