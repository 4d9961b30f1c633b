/* Stand-in for the IFML metamodel, which no registry serves: see CorePackage and README. */
package IFML.Core;

public interface IFMLPort extends InteractionFlowElement {
}
