/*
 * Stand-in for the Acceleo 3 engine's generator base class, which no registry serves. It does the
 * host's part of initialization (resource set, factories, packages, module lookup, model loading,
 * postInitialize) but has no template interpreter: doGenerate reports each template it would
 * evaluate and writes no file. See README.
 */
package org.eclipse.acceleo.engine.service;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.acceleo.engine.event.IAcceleoTextGenerationListener;
import org.eclipse.acceleo.engine.generation.strategy.IAcceleoGenerationStrategy;
import org.eclipse.emf.common.util.Monitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

public abstract class AbstractAcceleoGenerator {

	private EObject model;

	private URL moduleURL;

	private File targetFolder;

	private List<? extends Object> generationArguments;

	public abstract String getModuleName();

	public abstract String[] getTemplateNames();

	public void initialize(URI modelURI, File folder, List<? extends Object> arguments) throws IOException {
		Resource resource = prepare().createResource(modelURI);
		resource.load(null);
		start(resource.getContents().get(0), folder, arguments);
	}

	public void initialize(EObject element, File folder, List<? extends Object> arguments) throws IOException {
		prepare();
		start(element, folder, arguments);
	}

	private ResourceSet prepare() throws IOException {
		ResourceSet resourceSet = new ResourceSetImpl();
		registerResourceFactories(resourceSet);
		registerPackages(resourceSet);
		moduleURL = findModuleURL(getModuleName() + ".mtl");
		if (moduleURL == null) {
			throw new IOException("Module not found: " + getModuleName() + ".mtl");
		}
		return resourceSet;
	}

	private void start(EObject element, File folder, List<? extends Object> arguments) {
		model = element;
		targetFolder = folder;
		generationArguments = arguments;
		postInitialize();
	}

	public void doGenerate(Monitor monitor) throws IOException {
		for (String template : getTemplateNames()) {
			System.out.println("The Acceleo stand-in evaluates no template: " + template + " of " + moduleURL
					+ " on " + model + " into " + targetFolder + " with " + generationArguments);
		}
	}

	public List<IAcceleoTextGenerationListener> getGenerationListeners() {
		return new ArrayList<IAcceleoTextGenerationListener>();
	}

	/** No strategy: the stand-in writes no file. */
	public IAcceleoGenerationStrategy getGenerationStrategy() {
		return null;
	}

	/** Looks the module up on the class path. */
	protected URL findModuleURL(String moduleName) {
		return getClass().getResource(moduleName);
	}

	public void registerPackages(ResourceSet resourceSet) {
		resourceSet.getPackageRegistry().put(EcorePackage.eNS_URI, EcorePackage.eINSTANCE);
	}

	public void registerResourceFactories(ResourceSet resourceSet) {
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put(Resource.Factory.Registry.DEFAULT_EXTENSION, new XMIResourceFactoryImpl());
	}

	protected void postInitialize() {
	}

	public EObject getModel() {
		return model;
	}

	/** There is no Eclipse workspace, so no package is in it. */
	protected boolean isInWorkspace(Class<?> ePackageClass) {
		return false;
	}

	public List<String> getProperties() {
		return new ArrayList<String>();
	}
}
