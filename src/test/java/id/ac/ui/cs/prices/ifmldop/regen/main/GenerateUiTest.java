/*
 * Tests Generate_ui on the sample model examples/shop.core: the usage check and template run of
 * main, the filtering of the model's elements by a feature regex, lookup of navigation flows by
 * name, and the module order that FeatureModuleOrderer applies. Every model is built by the public
 * generator helper, which ParsersTest also uses. The selected regex and the orderer's current
 * feature and page are static, so state set in one test can reach the next; each test therefore
 * sets what it reads before it reads it.
 */
package id.ac.ui.cs.prices.ifmldop.regen.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import IFML.Core.IFMLModel;
import IFML.Core.InteractionFlowModelElement;
import IFML.Core.NamedElement;

import id.ac.ui.cs.prices.ifmldop.regen.services.FeatureModuleOrderer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.junit.jupiter.api.Test;

public class GenerateUiTest {

	private static final String REGEX = "shop|catalog|sale|cart|checkout";

	private static String printedBy(Runnable run) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush is on, so every println reaches the buffer before it is read.
		System.setOut(new PrintStream(printed, true));
		try {
			run.run();
		} finally {
			// Restored in finally, so a run that throws does not leave later tests printing into a
			// dead buffer.
			System.setOut(out);
		}
		return printed.toString();
	}

	/** As the wizard and examples/GenerateFeatures join it: the checkout is the workspace project. */
	public static Generate_ui generator(String regex) throws IOException {
		// The working directory's folder name becomes the project name and is mapped to that
		// folder. For a checkout in /work/regen, platform:/resource/regen/examples/shop.core then
		// resolves to /work/regen/examples/shop.core.
		File project = new File("").getAbsoluteFile();
		EcorePlugin.getPlatformResourceMap().put(project.getName(), URI.createFileURI(project.getPath() + "/"));
		// A null regex leaves the static selection as it is. The last test relies on construction
		// having cleared it, which gives the unfiltered model.
		if (regex != null) {
			Generate_ui.setSelectedRegex(regex);
		}
		return new Generate_ui(URI.createPlatformResourceURI(project.getName() + "/examples/shop.core", true),
				new File("target/generated"), new ArrayList<String>());
	}

	private static List<InteractionFlowModelElement> elements(Generate_ui generator) {
		// The loaded model's root is the IFMLModel, whose flow model holds the top-level elements
		// asserted on below.
		return ((IFMLModel) generator.getModel()).getInteractionFlowModel().getInteractionFlowModelElements();
	}

	private static List<String> names(List<? extends EObject> objects) {
		return objects.stream().map(object -> ((NamedElement) object).getName()).collect(Collectors.toList());
	}

	private static Object value(EObject object, String feature) {
		return object.eGet(object.eClass().getEStructuralFeature(feature));
	}

	private static <T extends EObject> T named(List<T> objects, String name) {
		// Returns the first element with that name; findFirst().get() throws
		// NoSuchElementException when none matches.
		return objects.stream().filter(object -> name.equals(((NamedElement) object).getName())).findFirst().get();
	}

	@Test
	void mainChecksItsArgumentsAndStartsOnTheSampleModel() {
		// With only one argument, main prints the usage message and nothing else.
		assertEquals("Arguments not valid : {model, folder}.",
				printedBy(() -> Generate_ui.main(new String[] {"examples/shop.core"})).trim());
		String run = printedBy(() -> Generate_ui.main(new String[] {"examples/shop.core", "target/generated"}));
		for (String template : Generate_ui.TEMPLATE_NAMES) {
			assertTrue(run.contains(template + " of "), run);
		}
		// "name: Shop" comes from the model root's printout, which lists its attribute values.
		assertTrue(run.contains("name: Shop"), run);
	}

	@Test
	void selectedFeaturesFilterTheModel() throws IOException {
		Generate_ui generator = generator(REGEX);
		List<InteractionFlowModelElement> elements = elements(generator);
		// Compared with the unfiltered list in the last test, Wishlist is gone, SaleBanner,
		// CartCore, PayIn and PayOut appear, and AdminPanel moves after PayOut.
		assertEquals(List.of("ShopMenu", "Catalog", "SaleBanner", "CartCore", "CartDelta", "Checkout", "Payment",
				"PayIn", "PayOut", "AdminPanel", "Home"), names(elements));
		EObject shopMenu = named(elements, "ShopMenu");
		assertEquals(true, value(shopMenu, "isLandmark"));
		assertEquals(false, value(named(elements, "AdminPanel"), "isLandmark"));
		assertEquals(true, value(named(elements, "SaleBanner"), "isXOR"));
		// The flow to the unselected "AddedFeature" Wishlist is gone; the other three stay.
		EObject openWishlist = shopMenu.eContents().get(3);
		assertEquals("openWishlist", ((NamedElement) openWishlist).getName());
		assertTrue(openWishlist.eContents().isEmpty());
		assertEquals(3, shopMenu.eContents().stream().filter(event -> !event.eContents().isEmpty()).count());

		EObject payIn = named(elements, "PayIn");
		// The upper-case "PAYIN" is expected to find the same flow object that PayIn contains, so
		// assertSame checks identity and not just equality.
		assertSame(payIn.eContents().get(0), generator.getNav("PAYIN"));
		// PayOut's flow leads to Home, which has no annotation.
		assertEquals("payOutFlow", generator.getNav("PayOut").getId());
		// Only the unannotated "pay" event reaches the payment module; the gift module is removed.
		EObject checkout = named(elements, "Checkout");
		assertEquals(List.of("paymentModule", "payPort", "giftPort", "CheckoutForm"), names(checkout.eContents()));
		assertEquals(List.of("pay"), names(named(checkout.eContents(), "CheckoutForm").eContents()));
	}

	@Test
	void modulesAreOrderedByTheJsonBesideTheModel() throws IOException {
		List<InteractionFlowModelElement> elements = elements(generator(REGEX));
		List<InteractionFlowModelElement> catalogCheckout = List.of(named(elements, "Catalog"), named(elements, "Checkout"));
		List<InteractionFlowModelElement> checkoutCatalog = List.of(catalogCheckout.get(1), catalogCheckout.get(0));
		// The orderer reads its feature and page from static state, so both must be set before
		// orderElements is called.
		FeatureModuleOrderer.setCurrentFeature("Shop");
		FeatureModuleOrderer.setCurrentPage("Home");
		// For feature Shop on page Home, the input order Catalog, Checkout comes back as Checkout,
		// Catalog.
		assertEquals(checkoutCatalog, FeatureModuleOrderer.orderElements(catalogCheckout));
		// No "Shop|Cart" entry: the feature's own list, whose last module is the last of the file.
		FeatureModuleOrderer.setCurrentPage("Cart");
		assertEquals(catalogCheckout, FeatureModuleOrderer.orderElements(checkoutCatalog));
		FeatureModuleOrderer.setCurrentFeature("Admin");
		// assertSame: for a feature with no entry, the very list passed in is returned, not a
		// reordered copy.
		assertSame(checkoutCatalog, FeatureModuleOrderer.orderElements(checkoutCatalog));
	}

	@Test
	void theRegexIsClearedAfterInitialization() throws IOException {
		// Sets "catalog" and builds once; the following build with null must then see every
		// element of the file.
		generator("catalog");
		List<InteractionFlowModelElement> unfiltered = elements(generator(null));
		assertEquals(List.of("ShopMenu", "AdminPanel", "Catalog", "CartDelta", "Checkout", "Payment", "Wishlist",
				"Home"), names(unfiltered));
	}
}
