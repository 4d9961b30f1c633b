/*
 * Tests PortDefinitionParser and DataBindingParser on elements of the unfiltered sample model. Ids
 * are read from the printout of a proxy that points back at the element, while a plain element's
 * printout and a proxy into a file that does not exist give the parsers' fixed "not found" and "An
 * error occurred." results. It also checks binding resolution and value decoding.
 */
package id.ac.ui.cs.prices.ifmldop.regen.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import IFML.Core.DataBinding;
import IFML.Core.PortDefinition;

import id.ac.ui.cs.prices.ifmldop.regen.main.GenerateUiTest;

import java.io.IOException;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ParsersTest {

	/**
	 * An EMF fragment path: element 5 of the flow model, counted from 0. In the unfiltered order
	 * (ShopMenu, AdminPanel, Catalog, CartDelta, Checkout, Payment, ...) that is Payment.
	 */
	private static final String PAYMENT = "//@interactionFlowModel/@interactionFlowModelElements.5";

	private static PortDefinition payIn;

	private static DataBinding paymentData;

	@BeforeAll
	static void loadSampleModel() throws IOException {
		// Passing null keeps the regex unset, so the fragment indexes above refer to the
		// unfiltered file.
		Resource sample = GenerateUiTest.generator(null).getModel().eResource();
		payIn = (PortDefinition) sample.getEObject(PAYMENT + "/@inputPorts.0");
		paymentData = (DataBinding) sample.getEObject(PAYMENT + "/@interactionFlowModelElement.1");
	}

	/** A proxy of the object, as EMF makes one for a reference into the object's model file. */
	private static EObject proxy(EObject object, URI uri) {
		// EcoreUtil.create goes through the class's factory, so the proxy has the same
		// implementation class as the element. With a proxy URI set, it prints that URI in place
		// of attribute values.
		InternalEObject proxy = (InternalEObject) EcoreUtil.create(object.eClass());
		proxy.eSetProxyURI(uri);
		return proxy;
	}

	private static String missing(EObject object) {
		// Points at a file that does not exist, so anything that tries to resolve this proxy
		// fails.
		return proxy(object, URI.createPlatformResourceURI("/nowhere/missing.core", true).appendFragment("x")).toString();
	}

	@Test
	void portDefinitionParserReadsIdsAndFlows() {
		String printout = proxy(payIn, EcoreUtil.getURI(payIn)).toString();
		assertEquals("payIn", PortDefinitionParser.getPortDefinitionId(printout, "PayIn"));
		assertEquals("not found", PortDefinitionParser.getPortDefinitionId(printout, "PayBack"));
		// A non-proxy prints its attributes and no URI, and the parser reports "not found" even
		// though the name matches.
		assertEquals("not found", PortDefinitionParser.getPortDefinitionId(payIn.toString(), "PayIn"));
		assertEquals("An error occurred.", PortDefinitionParser.getPortDefinitionId(missing(payIn), "PayIn"));

		assertSame(payIn.eContents().get(0), PortDefinitionParser.getNavFlowIn(payIn));
		// A new PortDefinition has no flows, so the parser returns null instead of throwing.
		assertNull(PortDefinitionParser.getNavFlowIn((PortDefinition) EcoreUtil.create(payIn.eClass())));
	}

	@Test
	void dataBindingParserReadsIdsAndResolvesProxies() {
		EObject proxy = proxy(paymentData, EcoreUtil.getURI(paymentData));
		assertEquals("paymentData", DataBindingParser.getDataBindingId(proxy.toString(), "PaymentData"));
		assertEquals("not found", DataBindingParser.getDataBindingId(proxy.toString(), "PayIn"));
		assertEquals("not found", DataBindingParser.getDataBindingId(paymentData.toString(), "PaymentData"));
		assertEquals("An error occurred.", DataBindingParser.getDataBindingId(missing(paymentData), "PaymentData"));

		// The proxy carries paymentData's own URI, so resolving it yields a loaded, non-proxy
		// binding named PaymentData.
		DataBinding resolved = DataBindingParser.resolveBinding(proxy);
		assertFalse(resolved.eIsProxy());
		assertEquals("PaymentData", resolved.getName());
		assertSame(paymentData, DataBindingParser.resolveBinding(paymentData));
		// An object that is not a DataBinding resolves to null.
		assertNull(DataBindingParser.resolveBinding(payIn));

		// Form-URL decoding: "+" becomes a space, %2F becomes "/" and %25 becomes "%".
		assertEquals("Add to cart/50%", DataBindingParser.decodeValue("Add+to+cart%2F50%25"));
	}
}
