/*
 * Stand-in for the IFML metamodel's generated classes, which no registry serves: one class per
 * concrete type of the Core, Extensions and DOP_Extension packages, each implementing its
 * interfaces, and the factory that creates them, proxies included. See README.
 */
package IFML.Core.impl;

import java.util.Map;
import java.util.function.Supplier;

import DOP_Extension.Delta;
import IFML.Core.Annotation;
import IFML.Core.DataBinding;
import IFML.Core.IFMLModel;
import IFML.Core.IFMLModule;
import IFML.Core.IFMLPort;
import IFML.Core.InteractionFlowModel;
import IFML.Core.ModuleDefinition;
import IFML.Core.NavigationFlow;
import IFML.Core.PortDefinition;
import IFML.Core.ViewContainer;
import IFML.Core.ViewElement;
import IFML.Core.ViewElementEvent;
import IFML.Extensions.IFMLMenu;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class CoreFactoryImpl extends EFactoryImpl {

	private static final Map<String, Supplier<IFMLObject>> CLASSES = Map.ofEntries(
			Map.entry("Annotation", AnnotationImpl::new), Map.entry("NavigationFlow", NavigationFlowImpl::new),
			Map.entry("IFMLModel", IFMLModelImpl::new), Map.entry("InteractionFlowModel", InteractionFlowModelImpl::new),
			Map.entry("ViewElement", ViewElementImpl::new), Map.entry("ViewContainer", ViewContainerImpl::new),
			Map.entry("ViewElementEvent", ViewElementEventImpl::new),
			Map.entry("ModuleDefinition", ModuleDefinitionImpl::new),
			Map.entry("PortDefinition", PortDefinitionImpl::new), Map.entry("IFMLModule", IFMLModuleImpl::new),
			Map.entry("IFMLPort", IFMLPortImpl::new), Map.entry("DataBinding", DataBindingImpl::new),
			Map.entry("IFMLMenu", IFMLMenuImpl::new), Map.entry("Delta", DeltaImpl::new));

	@Override
	public EObject create(EClass eClass) {
		// A class name missing from CLASSES, abstract ones included, gives null here and a
		// NullPointerException. A generated EMF factory instead throws IllegalArgumentException
		// for a class it does not know.
		IFMLObject object = CLASSES.get(eClass.getName()).get();
		object.eSetClass(eClass);
		return object;
	}
}

/** Prints as EMF's generated classes print: class, hash, then attribute values or the proxy URI. */
class IFMLObject extends DynamicEObjectImpl {

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder(getClass().getName()).append('@').append(Integer.toHexString(hashCode()));
		if (eIsProxy()) {
			return result.append(" (eProxyURI: ").append(eProxyURI()).append(')').toString();
		}
		// All attributes go into one parenthesised list, as in (id: x, name: y). A generated EMF
		// toString appends a separate parenthesised group for each declaring class. The parsers
		// read the proxy form above, which has the same shape in both.
		String separator = " (";
		for (EAttribute attribute : eClass().getEAllAttributes()) {
			result.append(separator).append(attribute.getName()).append(": ").append(eGet(attribute));
			separator = ", ";
		}
		return result.append(')').toString();
	}
}

class AnnotationImpl extends IFMLObject implements Annotation {}
class NavigationFlowImpl extends IFMLObject implements NavigationFlow {}
class IFMLModelImpl extends IFMLObject implements IFMLModel {}
class InteractionFlowModelImpl extends IFMLObject implements InteractionFlowModel {}
class ViewElementImpl extends IFMLObject implements ViewElement {}
class ViewContainerImpl extends IFMLObject implements ViewContainer {}
class ViewElementEventImpl extends IFMLObject implements ViewElementEvent {}
class ModuleDefinitionImpl extends IFMLObject implements ModuleDefinition {}
class PortDefinitionImpl extends IFMLObject implements PortDefinition {}
class IFMLModuleImpl extends IFMLObject implements IFMLModule {}
class IFMLPortImpl extends IFMLObject implements IFMLPort {}
class DataBindingImpl extends IFMLObject implements DataBinding {}
class IFMLMenuImpl extends IFMLObject implements IFMLMenu {}
class DeltaImpl extends IFMLObject implements Delta {}
