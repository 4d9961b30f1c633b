/* Stand-in for the IFML metamodel, which no registry serves: see CorePackage and README. */
package IFML.Core;

public interface ViewContainer extends ViewElement {

	default void setIsXOR(boolean value) {
		CorePackage.set(this, "isXOR", value);
	}
}
