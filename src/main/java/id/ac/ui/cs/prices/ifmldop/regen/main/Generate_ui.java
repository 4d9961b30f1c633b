package id.ac.ui.cs.prices.ifmldop.regen.main;

import DOP_Extension.DOP_ExtensionPackage;
import DOP_Extension.Delta;

import IFML.Core.Annotation;
import IFML.Core.CorePackage;
import IFML.Core.IFMLModel;
import IFML.Core.IFMLModule;
import IFML.Core.IFMLPort;
import IFML.Core.InteractionFlow;
import IFML.Core.InteractionFlowElement;
import IFML.Core.InteractionFlowModel;
import IFML.Core.InteractionFlowModelElement;
import IFML.Core.ModuleDefinition;
import IFML.Core.NavigationFlow;
import IFML.Core.PortDefinition;
import IFML.Core.ViewContainer;
import IFML.Core.ViewElementEvent;
import IFML.Extensions.IFMLMenu;

import id.ac.ui.cs.prices.ifmldop.regen.services.ConsolePrinter;
import id.ac.ui.cs.prices.ifmldop.regen.services.FeatureModuleOrderer;
import id.ac.ui.cs.prices.ifmldop.regen.services.Watermark;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Pattern;

import org.eclipse.acceleo.engine.event.IAcceleoTextGenerationListener;
import org.eclipse.acceleo.engine.generation.strategy.IAcceleoGenerationStrategy;
import org.eclipse.acceleo.engine.service.AbstractAcceleoGenerator;
import org.eclipse.emf.common.util.BasicMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.Monitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xml.namespace.XMLNamespacePackage;
import org.eclipse.emf.ecp.view.spi.categorization.model.VCategorizationPackage;
import org.eclipse.uml2.uml.UMLPackage;

public class Generate_ui extends AbstractAcceleoGenerator
{
	/**
	 * The name of the module.
	 */
	public static final String MODULE_FILE_NAME = "/id/ac/ui/cs/prices/ifmldop/regen/main/generate_ui";
	
	/**
	 * The names of the templates that can be called on this module.
	 */
	public static final String[] TEMPLATE_NAMES = {"generateElement", "generateElementModule", "generateMenuAndRoutes"};
	
	/**
	 * The list of properties files names that has been added before launch.
	 */
	private List<String> propertiesFiles = new ArrayList<String>();
	
	private static Pattern selectedFeatureRegex;
	
	/**
	 * Compiled case-insensitively. An invalid pattern throws PatternSyntaxException here. Must be
	 * called before the generator initializes, because postInitialize reads and then clears this
	 * value.
	 */
	public static void setSelectedRegex(String regexPattern) {
	    selectedFeatureRegex = Pattern.compile(regexPattern, Pattern.CASE_INSENSITIVE);
	}
	
	@Override
	protected URL findModuleURL(String moduleQualifiedName) {
		URL result = super.findModuleURL(moduleQualifiedName);
		// If the module is not found at its qualified name, the lookup is retried under a "/bin"
		// prefix. Null is returned only if both lookups fail.
		if (result == null) {
			result = super.findModuleURL("/bin" + moduleQualifiedName);
		}
		return result;
	}

	
	/**
	 * The constructor.
	 */
	public Generate_ui()
	{
		super();
	}
	
	/**
	 * The constructor.
	 * 
	 * @param sourceModelURI
	 *            The source model of the generation module. Our templates will receive elements from the root of
	 *            this model as their first argument whenever this model contains elements.
	 * @param targetFolder
	 *            The folder into which the files should be generated.
	 * @param arguments
	 *            The arguments of this generation. Arguments are given to the java services used by our templates.
	 * @throws IOException
	 *             This can be thrown during the initialization in order to detect problems with the metamodel.
	 */
	public Generate_ui(URI sourceModelURI, File targetFolder, List<? extends Object> arguments)
			throws IOException
	{
		super();
		initialize(sourceModelURI, targetFolder, arguments);
	}

	/**
	 * The constructor.
	 * 
	 * @param sourceModel
	 *            The root of the source model of the generation module. Our templates will use this as their first
	 *            argument whenever this isn't <code>null</code>.
	 * @param targetFolder
	 *            The folder into which the files should be generated.
	 * @param arguments
	 *            The arguments of this generation. Arguments are given to the java services used by our templates.
	 * @throws IOException
	 *             This can be thrown during the initialization in order to detect problems with the metamodel.
	 */
	public Generate_ui(EObject sourceModel, File targetFolder, List<? extends Object> arguments)
			throws IOException
	{
		super();
		initialize(sourceModel, targetFolder, arguments);
	}

	/**
	 * This can be used to launch the generation from a standalone application.
	 * 
	 * @param args
	 *            Arguments of the generation.
	 */
	public static void main(String[] args)
	{
	    try {
            // The first two arguments are the model and the target folder. Any further ones are
            // added as properties files.
            if (args.length >= 2) {
                URI model = URI.createFileURI(args[0]);
                File folder = new File(args[1]);
                List<String> arguments = new ArrayList<String>();
                Generate_ui generator = new Generate_ui(model, folder, arguments);
                for (int i = 2; i < args.length; i++) {
                    generator.addPropertiesFile(args[i]);
                }
                generator.doGenerate(new BasicMonitor());
            } else {
                System.out.println("Arguments not valid : {model, folder}.");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.acceleo.engine.service.AbstractAcceleoGenerator#doGenerate(org.eclipse.emf.common.util.Monitor)
	 */
	public void doGenerate(Monitor monitor) throws IOException
	{
		super.doGenerate(monitor);
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.acceleo.engine.service.AbstractAcceleoGenerator#getGenerationListeners()
	 */
	public List<IAcceleoTextGenerationListener> getGenerationListeners()
	{
		return super.getGenerationListeners();
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.acceleo.engine.service.AbstractAcceleoGenerator#getGenerationStrategy()
	 */
	public IAcceleoGenerationStrategy getGenerationStrategy()
	{
		return super.getGenerationStrategy();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.acceleo.engine.service.AbstractAcceleoGenerator#getModuleName()
	 */
	public String getModuleName()
	{
		return MODULE_FILE_NAME;
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.acceleo.engine.service.AbstractAcceleoGenerator#getProperties()
	 */
	public List<String> getProperties()
	{
		return this.propertiesFiles;
	}
	
	/**
	 * Adds a properties file which will be accessible to the module during generation.
	 * The file must be located in the classpath of the generator.
	 * 
	 * @param fileName
	 *            The file name, in the classpath of the generator.
	 */
	public void addPropertiesFile(String fileName)
	{
		this.propertiesFiles.add(fileName);
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.acceleo.engine.service.AbstractAcceleoGenerator#getTemplateNames()
	 */
	public String[] getTemplateNames()
	{
		return TEMPLATE_NAMES;
	}
	
	/**
	 * Registering packages. The {@link UMLPackage}, {@link VCategorizationPackage},
	 * {@link CorePackage}, {@link XMLNamespacePackage} and {@link DOP_ExtensionPackage}
	 * are registered when they are not in the workspace.
	 * 
	 * @see org.eclipse.acceleo.engine.service.AbstractAcceleoGenerator#registerPackages(ResourceSet)
	 * */
	@Override
		
	public void registerPackages(ResourceSet resourceSet)
	{
		super.registerPackages(resourceSet);
		if (!isInWorkspace(UMLPackage.class)) {
			resourceSet.getPackageRegistry().put(UMLPackage.eINSTANCE.getNsURI(), UMLPackage.eINSTANCE);
		}	
		if (!isInWorkspace(VCategorizationPackage.class)) {
			resourceSet.getPackageRegistry().put(VCategorizationPackage.eINSTANCE.getNsURI(), VCategorizationPackage.eINSTANCE);
		}
		
		if (!isInWorkspace(CorePackage.class)) {
			resourceSet.getPackageRegistry().put(CorePackage.eINSTANCE.getNsURI(), CorePackage.eINSTANCE);
		}
		
		if (!isInWorkspace(XMLNamespacePackage.class)) {
			resourceSet.getPackageRegistry().put(XMLNamespacePackage.eINSTANCE.getNsURI(), XMLNamespacePackage.eINSTANCE);
		}
		if (!isInWorkspace(DOP_ExtensionPackage.class)) {
		    resourceSet.getPackageRegistry().put(DOP_ExtensionPackage.eINSTANCE.getNsURI(),DOP_ExtensionPackage.eINSTANCE);
		}
		
	}	
		
	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.acceleo.engine.service.AbstractAcceleoGenerator#registerResourceFactories(ResourceSet)
	 */
	public void registerResourceFactories(ResourceSet resourceSet)
	{
		super.registerResourceFactories(resourceSet);


	}
	
	@Override
	protected void postInitialize() {
	    super.postInitialize();
	    
	    // Without a regex, the model is generated unfiltered.
	    if (selectedFeatureRegex != null) {
	        ConsolePrinter.println("SelectedFeature: " + selectedFeatureRegex.toString());
	        LocalDate today = LocalDate.now();
            new Watermark("3.11.1", today.getYear(), today.getMonthValue(), today.getDayOfMonth());
            FeatureModuleOrderer.resetMap(); 
            
            new FeatureModuleOrderer(getModel().eResource().getURI());
            
            // Assumes the model root is an IFMLModel; any other root type throws
            // ClassCastException.
            InteractionFlowModel ifmlModel = ((IFMLModel) getModel()).getInteractionFlowModel();
            
            List<InteractionFlowModelElement> homeArr = new ArrayList<>();
            EList<InteractionFlowModelElement> ifmlElements = ifmlModel.getInteractionFlowModelElements();

            // Cross-resource references are resolved up front so that the later eIsProxy checks
            // see real objects.
            EcoreUtil.resolveAll(getModel().eResource().getResourceSet());
            
            // This first pass is run mainly for its side effects on the model. It sets isLandmark
            // on each menu and its submenus, sets isXOR on Deltas directly inside view containers,
            // and may remove navigation flows, events and modules through filterFeature. The
            // resulting array is only printed.
            InteractionFlowModelElement[] filteredFeatureArray = ifmlElements.stream().filter((InteractionFlowModelElement element) -> {
                if (element instanceof IFMLMenu) {
                    IFMLMenu menu = (IFMLMenu) element;
                    menu.setIsLandmark(isMatched(menu));
                    filterMenu(menu);
                    filterFeature(menu);
                } else if (element instanceof ViewContainer) {
                    ViewContainer concreteViewContainer = (ViewContainer) element;
                    filterDelta(concreteViewContainer);
                    // Names are compared case-insensitively to "home". A container with a null
                    // name throws.
                    if (concreteViewContainer.getName().equalsIgnoreCase("home")) {
                        homeArr.add(concreteViewContainer);
                    }
                    // View containers are kept only when their names match. Menus and all other
                    // elements pass this filter.
                    return isMatched(concreteViewContainer);
                }
                return true;
            }).toArray((int size) -> new InteractionFlowModelElement[size]);
            
            // LinkedHashSet agar tidak ada pengulangan
            LinkedHashSet<InteractionFlowModelElement> filteredLain = new LinkedHashSet<>();
            // The second pass builds what is kept: everything reachable from each menu, plus the
            // view containers whose names match. Elements of any other type are dropped.
            // filterFeature runs a second time here, so its model removals and navFlowMap writes
            // repeat.
            for (InteractionFlowModelElement element : ifmlElements) {
                if (element instanceof IFMLMenu) {
                    IFMLMenu menu = (IFMLMenu) element;
                    menu.setIsLandmark(isMatched(menu));
                    filteredLain.addAll(filterFeature(menu));
                } else if (element instanceof ViewContainer) {
                    ViewContainer concreteViewContainer = (ViewContainer) element;
                    if (concreteViewContainer.getName().equalsIgnoreCase("home")) {
                        homeArr.add(concreteViewContainer);
                    }
                    if (isMatched(concreteViewContainer)) {
                        filteredLain.add(concreteViewContainer);
                    }
                }
            }
            
            for (InteractionFlowModelElement e : filteredLain) {
                ConsolePrinter.println("Feature used: "+e.toString());
            }
            ConsolePrinter.println("\n------------\n");
            
            // Clearing the containment list detaches every element before the kept ones are
            // re-added. The resulting order is discovered features first, with the "home"
            // containers appended last whether or not they match.
            ifmlElements.clear();
            for (InteractionFlowModelElement e :filteredFeatureArray)
            	ConsolePrinter.println("Feature: "+e.toString());
            // Setelah di filter, isi kembali dengan elemen hasil filter
            ifmlElements.addAll(filteredLain);
            
            ifmlElements.addAll(homeArr);
	    }
	    // The regex is cleared after each initialization, so it must be set again before the next
	    // generator. Afterwards every isMatched call returns false. navFlowMap and the two
	    // notGenerated lists are static and are not cleared here.
	    selectedFeatureRegex = null;
	}
	
	/**
	 * Depth-first: a submenu's descendants get isLandmark before the submenu itself. The top
	 * menu's flag is set by the caller.
	 */
	private void filterMenu(IFMLMenu menu) {
		for (EObject element : menu.eContents()) {
			if (element instanceof IFMLMenu) {
				IFMLMenu submenu = (IFMLMenu) element;
				if (!submenu.eContents().isEmpty()) {
					filterMenu(submenu);
				}
				submenu.setIsLandmark(isMatched(submenu));
			}
		}
	}
	
	// Cek apakah menu berisi sub menu.
	private boolean haveSubmenu(IFMLMenu menu) {
		for (EObject element : menu.eContents()) {
			if (element instanceof IFMLMenu) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * The menu itself is always first. Its own flows are followed only when it has no direct
	 * submenus. Each non-empty submenu has its flows collected only if it matches, and is then
	 * recursed into.
	 */
	private List<InteractionFlowModelElement> filterFeature(IFMLMenu menu) {
		List<InteractionFlowModelElement> featureList = new ArrayList<>();
		
		// menambah IFMLMenu
		featureList.add(menu);
		// cek apakah sub featurenya berisi menu
		if (!haveSubmenu(menu)) {
			// cek navigation flow nya
			filterFeatureFromMenu(menu, featureList);
		}
		
		for (EObject element : new ArrayList<>(menu.eContents())) {
			if (element instanceof IFMLMenu) {
				IFMLMenu submenu = (IFMLMenu) element;
				if (!submenu.eContents().isEmpty()) {
					if (isMatched(submenu)) {
						filterFeatureFromMenu(submenu, featureList);
					}
					filterFeature(submenu);
				}
			}
		}

		return featureList;
	}

	
	/**
	 * Only events that are direct children of the menu, and navigation flows that are direct
	 * children of those events, are followed. An event that an earlier flow's filtering removed
	 * from the menu is skipped.
	 */
	private void filterFeatureFromMenu(IFMLMenu menu, List<InteractionFlowModelElement> featureList) {
		for (EObject el : new ArrayList<>(menu.eContents())) {
			if (el instanceof ViewElementEvent && el.eContainer() == menu) {
			    ConsolePrinter.println("Event in menu : "+el.toString());
				ViewElementEvent vEvent = (ViewElementEvent) el;
				for (EObject nav : new ArrayList<>(vEvent.eContents())) {
					if (nav instanceof NavigationFlow) {
						filterFeatureFromNavigationFlow(((NavigationFlow)nav), featureList);
						ConsolePrinter.println();
					}
				}
			}
		}
		
	}
    
    /**
     * Dispatch order: a Delta target first, then a ModuleDefinition target, then the kind of the
     * target's container. A null target gives a null container, so nothing is added.
     */
    private void filterFeatureFromNavigationFlow(NavigationFlow navFlow, List<InteractionFlowModelElement> featureList) {
        ConsolePrinter.println("Nav in menu : " + navFlow.toString());
        InteractionFlowElement target = navFlow.getTargetInteractionFlowElement();
        ConsolePrinter.println("target: " + target);

        EObject targetContainer = target != null ? target.eContainer() : null;

        // Jika target adalah Delta langsung
        if (target instanceof Delta) {
            handleDeltaReference((Delta) target, featureList, navFlow);
            return;
        }

        // Jika target adalah ModuleDefinition langsung  
        if (target instanceof ModuleDefinition) {
            handleModuleDefinitionReference((ModuleDefinition) target, featureList, navFlow);
            return;
        }

        // Jika container adalah ViewContainer, cari Delta di dalamnya
        if (targetContainer instanceof ViewContainer) {
            ViewContainer viewContainer = (ViewContainer) targetContainer;
            // This mutates the model, marking the target's container as XOR before it is
            // collected.
            viewContainer.setIsXOR(true);
            ConsolePrinter.println("container: " + viewContainer);
            
            // Prioritas: tambahkan ViewContainer terlebih dahulu
            addToFeatureList(viewContainer, featureList, navFlow);
            
            // Kemudian handle Delta refs di dalamnya
            for (EObject child : viewContainer.eContents()) {
                if (child instanceof Delta) {
                    handleDeltaReference((Delta) child, featureList, navFlow);
                }
            }
        } else {
            ConsolePrinter.println("module Definition: " + targetContainer);
            
            if (targetContainer instanceof ModuleDefinition) {
                handleModuleDefinitionReference((ModuleDefinition) targetContainer, featureList, navFlow);
            } else if (targetContainer instanceof Delta) {
                handleDeltaReference((Delta) targetContainer, featureList, navFlow);
            } else if (targetContainer instanceof InteractionFlowModelElement) {
                addToFeatureList((InteractionFlowModelElement) targetContainer, featureList, navFlow);
            }
        }
    }

    /**
     * Handle Delta references:
     * - Resolve Delta.uses to concrete Core component and add it if matched
     * - Add the Delta itself if matched
     */
    private void handleDeltaReference(Delta delta, List<InteractionFlowModelElement> featureList, NavigationFlow nav) {
        ConsolePrinter.println("Handling Delta: " + delta.getName());
        
        // 1. Resolve delta.uses to concrete Core component
        if (delta.getUses() != null) {
            EObject coreRef = resolveProxyIfNeeded(delta.getUses(), getModel().eResource().getResourceSet());
            ConsolePrinter.println("Delta.uses resolved to: " + coreRef + " [Class: " + 
                (coreRef != null ? coreRef.eClass().getName() : "null") + "]");
            
            // Resolution can fail and leave a proxy. In that case only a warning is printed and
            // nothing from uses is added.
            if (coreRef instanceof InteractionFlowModelElement && !coreRef.eIsProxy()) {
                InteractionFlowModelElement coreElement = (InteractionFlowModelElement) coreRef;
                if (isMatched(coreElement)) {
                    featureList.add(coreElement);
                    featureList.addAll(filterModule(coreElement));
                    ConsolePrinter.println("\u2713 Added resolved Core component to features");
                }
            } else if (coreRef.eIsProxy()) {
                ConsolePrinter.println("\u26a0 Warning: Could not resolve Delta.uses proxy. URI: " + 
                    ((InternalEObject) coreRef).eProxyURI());
            }
        }

        // 2. Add the Delta itself if matched
        if (isMatched(delta)) {
            featureList.add(delta);
            featureList.addAll(filterModule(delta));
        }
    }

    /**
     * Handle ModuleDefinition references (which could be Delta instances)
     */
    private void handleModuleDefinitionReference(ModuleDefinition moduleDef, List<InteractionFlowModelElement> featureList, NavigationFlow nav) {
        ConsolePrinter.println("Handling ModuleDefinition: " + moduleDef.getName());
        
        if (moduleDef instanceof Delta) {
            handleDeltaReference((Delta) moduleDef, featureList, nav);
        } else {
            // Regular ModuleDefinition - process nested Delta and add to features
            for (EObject child : moduleDef.eContents()) {
                if (child instanceof Delta) {
                    handleDeltaReference((Delta) child, featureList, nav);
                }
            }
            
            // Nested Deltas are handled first, so they precede their enclosing ModuleDefinition in
            // the list.
            if (isMatched(moduleDef)) {
                featureList.add(moduleDef);
                featureList.addAll(filterModule(moduleDef));
            }
        }
    }

    /**
     * Resolves the given reference if it is a proxy.
     */
    private EObject resolveProxyIfNeeded(EObject reference, ResourceSet resourceSet) {
        if (reference == null) {
            return null;
        }
        
        // EcoreUtil.resolve returns the proxy itself when it cannot be resolved, so callers must
        // re-check eIsProxy.
        if (reference.eIsProxy()) {
            ConsolePrinter.println("  \u2192 Resolving proxy: " + ((InternalEObject) reference).eProxyURI());
            return EcoreUtil.resolve(reference, resourceSet);
        }
        return reference;
    }

    /**
     * Helper to add element and its features to the feature list
     */
    private void addToFeatureList(InteractionFlowModelElement targetContainer, List<InteractionFlowModelElement> featureList, NavigationFlow nav) {
        // Only the first annotation whose text is exactly "AddedFeature" (case-sensitive) decides.
        // When it matches, the element itself is not added, only what filterModule returns. When
        // it doesn't match, the navigation flow that led here is deleted from the model.
        for (Annotation annotation : targetContainer.getAnnotations()) {
            if (annotation.getText().equals("AddedFeature")) {
                if (isMatched(targetContainer)) {
                    EcoreUtil.resolveAll(targetContainer.eResource());
                    ConsolePrinter.println("addedFeature: " + targetContainer);
                    
                    // Handle Delta references inside this element too
                    if (targetContainer instanceof Delta) {
                        handleDeltaReference((Delta) targetContainer, featureList, nav);
                    }
                    
                    featureList.addAll(filterModule(targetContainer));
                    // This must run after filterModule, which is what queues the non-matching
                    // events through hasEventWithMatchingFeature.
                    removeAllElements(notGeneratedViewElementEvent);
                } else {
                    EcoreUtil.remove(nav);
                }
                return; // Annotation found, exit
            }
        }
        
        // If no annotation found, still add the element
        featureList.add(targetContainer);
        if (targetContainer instanceof Delta) {
            handleDeltaReference((Delta) targetContainer, featureList, nav);
        }
        featureList.addAll(filterModule(targetContainer));
        removeAllElements(notGeneratedViewElementEvent);
    }

	/**
	 * These collections are static, so their contents are shared by every generator instance in
	 * the JVM.
	 */
	public static HashMap<String,NavigationFlow> navFlowMap= new HashMap<>(); 
	public static List<InteractionFlowElement> notGeneratedModule = new ArrayList<>();
	/*
	 * Filter module apakah bisa digenerate dengan memeriksa apakah ada interaction event dengan modul ini
	 * kalau tidak ada, maka tidak di generate
	 */
	
	private List<InteractionFlowModelElement> filterModule(InteractionFlowModelElement element){
		List<InteractionFlowModelElement> featureList = new ArrayList<>();
		// A ModuleDefinition passed in is included only if its own name matches.
		if(element instanceof ModuleDefinition) {
			if (isMatched(element)) {
				featureList.add(element);
			}
		}
		for (EObject obj : element.eContents()) {
			if (obj instanceof IFMLModule) {
				IFMLModule module = (IFMLModule) obj;
				ModuleDefinition moduleDefinition = module.getModuleDefinition();
				
				// A module with no ports, or with no matching incoming event, is queued for
				// removal. Its definition and ports are then not added.
				if(!hasEventWithMatchingFeature(module)) {
					notGeneratedModule.add(module);
				}else{
					featureList.add(moduleDefinition);	
					for (EObject ob : moduleDefinition.eContents())
						if(ob instanceof PortDefinition) {							
							ConsolePrinter.println("PORTDEF1"+((PortDefinition) ob).getName());
							ConsolePrinter.println(ob.toString());
							String portDefName = ((PortDefinition)ob).getName();
							featureList.add((InteractionFlowModelElement)ob);
							for(EObject e : ob.eContents()) {
								ConsolePrinter.println("IN PORTDEF= "+portDefName);
								ConsolePrinter.println(e.toString());
								
								if(e instanceof NavigationFlow) {
									ConsolePrinter.println("IN PORTDEF NavFlow"+ob);
									// Keys are lowercased port names, and a later flow under a
									// port with the same name overwrites an earlier one. getNav
									// lowercases its argument too, so lookup is case-insensitive.
									navFlowMap.put(portDefName.toLowerCase(),(NavigationFlow)e);
									// The target port is printed from the flow's target's first
									// annotation, and not for a target with none.
									List<Annotation> targetAnnotations = ((NavigationFlow)e).getTargetInteractionFlowElement().getAnnotations();
									if (!targetAnnotations.isEmpty())
										ConsolePrinter.println("TargetPort = " + targetAnnotations.get(0).getText());
								}

							}
						}
				}
			}
		}
		// Modules are removed only after the loop, so eContents is not modified while it is being
		// iterated.
		removeAllElements(notGeneratedModule);
		ConsolePrinter.println("NavFlowMap" +navFlowMap.toString());
		return featureList;
	}
	
	public NavigationFlow getNav(String portName){
		ConsolePrinter.println(navFlowMap.toString());
		return navFlowMap.get(portName.toLowerCase());
	}
	
	private void filterDelta(ViewContainer viewContainer) {
		for (EObject obj : viewContainer.eContents()) {
			if (obj instanceof Delta) {
				Delta delta = (Delta) obj;
				delta.setIsXOR(isMatched(delta));
			}
		}
	}
	
	public static List<InteractionFlowElement> notGeneratedViewElementEvent = new ArrayList<>();
	
	/**
	 * Returns true if any incoming flow comes from a ViewElementEvent that is either unannotated
	 * or has a matching first annotation. Annotated events that don't match are queued for removal
	 * even when another event matched. Flows from other source types are ignored.
	 */
	private boolean hasEventWithMatchingFeature(IFMLModule module) {
		boolean matched = false;
		for (IFMLPort port : module.getPorts()) {
			for (InteractionFlow navFlow : port.getInInteractionFlows()) {
				InteractionFlowElement ob = navFlow.getSourceInteractionFlowElement();
		
			
				if (ob instanceof ViewElementEvent) {
					if (!ob.getAnnotations().isEmpty()) {
						if (isMatched(ob)) {
							matched= true;
						}
						else {
							notGeneratedViewElementEvent.add(ob);
						}
					} else {
						matched= true;
					}	
				}
			}	 
		}
		return matched;
	}
	
	/**
	 * Does nothing for an empty list. The list is cleared after removal so the shared static list
	 * does not carry stale entries into later calls.
	 */
	public void removeAllElements(List<InteractionFlowElement> elements){
		if(!elements.isEmpty()) {
			EcoreUtil.removeAll(elements);
			elements.clear();
		}
	}
	
	public void removeAllModelElements(List<InteractionFlowModelElement> elements){
		if(!elements.isEmpty()) {
			EcoreUtil.removeAll(elements);
			elements.clear();
		}
	}

	/**
	 * Views and module definitions match by name, events by their first annotation's text. Spaces
	 * are removed first, so "Add Product" is tested as "AddProduct". A null name throws.
	 */
	private boolean isMatched(InteractionFlowModelElement element) {
	    String input = "";

	    if (element instanceof ViewContainer) {
	        input = ((ViewContainer) element).getName();
	    } else if (element instanceof ModuleDefinition) {
	        input = ((ModuleDefinition) element).getName();
	    } else if (element instanceof ViewElementEvent) {
	        List<Annotation> anns = element.getAnnotations();
	        input = (anns != null && !anns.isEmpty()) ? anns.get(0).getText() : "";
	    }

	    return isMatched(input.replace(" ", ""));
	}

	/**
	 * find() matches anywhere in the name, case-insensitively. For example, "cart" matches
	 * "ShoppingCart". With no regex set, nothing matches.
	 */
	private boolean isMatched(String name) {
	    if (selectedFeatureRegex == null || name == null) return false;
	    return selectedFeatureRegex.matcher(name).find();
	}
}
