/*
 * Stand-in for the IFML metamodel's Core package (OMG IFML 1.0), which no registry serves. It
 * builds, at run time, the classes and features that the project's code and its model files use,
 * with the real names and namespace URIs, so that model files written for IFML load. Getting
 * eINSTANCE also builds the Extensions package and registers both, as a generated package's init
 * does. See README.
 */
package IFML.Core;

import java.util.List;

import IFML.Core.impl.CoreFactoryImpl;
import IFML.Extensions.IFMLMenu;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class CorePackage extends EPackageImpl {

	public static final CorePackage eINSTANCE = new CorePackage();

	private CorePackage() {
		define(this, "core", "http://www.omg.org/spec/20130218/core");
		EDataType string = EcorePackage.Literals.ESTRING;
		EDataType bool = EcorePackage.Literals.EBOOLEAN;

		// Only this subset of IFML's Core classes is built. A model file naming any other IFML
		// class fails to load here, where the full generated IFML package would load it.
		EClass element = type(this, "Element", Element.class, true);
		EClass annotation = type(this, "Annotation", Annotation.class, false);
		EClass named = type(this, "NamedElement", NamedElement.class, true, element);
		EClass modelElement = type(this, "InteractionFlowModelElement", InteractionFlowModelElement.class, true, element);
		EClass flowElement = type(this, "InteractionFlowElement", InteractionFlowElement.class, true, named, modelElement);
		EClass flow = type(this, "InteractionFlow", InteractionFlow.class, true, modelElement);
		type(this, "NavigationFlow", NavigationFlow.class, false, flow);
		EClass ifmlModel = type(this, "IFMLModel", IFMLModel.class, false, named);
		EClass flowModel = type(this, "InteractionFlowModel", InteractionFlowModel.class, false, named);
		EClass viewElement = type(this, "ViewElement", ViewElement.class, false, flowElement);
		EClass viewContainer = type(this, "ViewContainer", ViewContainer.class, false, viewElement);
		EClass event = type(this, "ViewElementEvent", ViewElementEvent.class, false, flowElement);
		EClass moduleDefinition = type(this, "ModuleDefinition", ModuleDefinition.class, false, named, modelElement);
		EClass portDefinition = type(this, "PortDefinition", PortDefinition.class, false, flowElement);
		EClass module = type(this, "IFMLModule", IFMLModule.class, false, flowElement);
		EClass port = type(this, "IFMLPort", IFMLPort.class, false, flowElement);
		type(this, "DataBinding", DataBinding.class, false, flowElement);

		attribute(element, "id", string);
		reference(element, "annotations", annotation, true, true);
		attribute(named, "name", string);
		attribute(annotation, "text", string);
		opposites(reference(flowElement, "outInteractionFlows", flow, true, true),
				reference(flow, "sourceInteractionFlowElement", flowElement, false, false));
		opposites(reference(flowElement, "inInteractionFlows", flow, true, false),
				reference(flow, "targetInteractionFlowElement", flowElement, false, false));
		reference(ifmlModel, "interactionFlowModel", flowModel, false, true);
		reference(flowModel, "interactionFlowModelElements", modelElement, true, true);
		reference(viewElement, "viewElementEvents", event, true, true);
		attribute(viewContainer, "isLandmark", bool);
		attribute(viewContainer, "isDefault", bool);
		attribute(viewContainer, "isXOR", bool);
		reference(viewContainer, "viewElements", viewElement, true, true);
		reference(moduleDefinition, "inputPorts", portDefinition, true, true);
		reference(moduleDefinition, "outputPorts", portDefinition, true, true);
		reference(moduleDefinition, "interactionFlowModelElement", modelElement, true, true);
		reference(module, "moduleDefinition", moduleDefinition, false, false);
		opposites(reference(module, "ports", port, true, false), reference(port, "module", module, false, false));
		reference(port, "portDefinition", portDefinition, false, false);

		EPackage extensions = EcoreFactory.eINSTANCE.createEPackage();
		define(extensions, "ext", "http://www.omg.org/spec/20130218/ext");
		type(extensions, "IFMLMenu", IFMLMenu.class, false, viewContainer);
	}

	/** Names the package, gives it the factory of the stand-in's classes and registers it. */
	public static void define(EPackage ePackage, String prefix, String nsURI) {
		ePackage.setName(prefix);
		ePackage.setNsPrefix(prefix);
		ePackage.setNsURI(nsURI);
		// One CoreFactoryImpl serves every package defined here, and it creates objects by class
		// name alone, unlike generated EMF, where each package has its own factory.
		ePackage.setEFactoryInstance(new CoreFactoryImpl());
		EPackage.Registry.INSTANCE.put(nsURI, ePackage);
	}

	public static EClass type(EPackage ePackage, String name, Class<?> instanceClass, boolean isAbstract,
			EClass... superTypes) {
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(name);
		eClass.setInstanceClass(instanceClass);
		eClass.setAbstract(isAbstract);
		eClass.getESuperTypes().addAll(List.of(superTypes));
		ePackage.getEClassifiers().add(eClass);
		return eClass;
	}

	private static void attribute(EClass owner, String name, EDataType type) {
		EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
		attribute.setName(name);
		attribute.setEType(type);
		owner.getEStructuralFeatures().add(attribute);
	}

	public static EReference reference(EClass owner, String name, EClassifier type, boolean many,
			boolean containment) {
		EReference reference = EcoreFactory.eINSTANCE.createEReference();
		reference.setName(name);
		reference.setEType(type);
		reference.setUpperBound(many ? -1 : 1);
		reference.setContainment(containment);
		owner.getEStructuralFeatures().add(reference);
		return reference;
	}

	private static void opposites(EReference one, EReference other) {
		one.setEOpposite(other);
		other.setEOpposite(one);
	}

	/** The value of the object's feature of that name. */
	@SuppressWarnings("unchecked")
	public static <T> T get(EObject object, String feature) {
		return (T) object.eGet(object.eClass().getEStructuralFeature(feature));
	}

	public static void set(EObject object, String feature, Object value) {
		object.eSet(object.eClass().getEStructuralFeature(feature), value);
	}
}
