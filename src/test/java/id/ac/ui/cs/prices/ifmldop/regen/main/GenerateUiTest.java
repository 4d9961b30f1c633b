package id.ac.ui.cs.prices.ifmldop.regen.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class GenerateUiTest {

	private static String printedBy(Runnable run) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			run.run();
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	void mainChecksItsArgumentsAndStartsOnTheSampleModel() {
		assertEquals("Arguments not valid : {model, folder}.",
				printedBy(() -> Generate_ui.main(new String[] {"examples/shop.core"})).trim());
		String run = printedBy(() -> Generate_ui.main(new String[] {"examples/shop.core", "target/generated"}));
		for (String template : Generate_ui.TEMPLATE_NAMES) {
			assertTrue(run.contains(template + " of "), run);
		}
		assertTrue(run.contains("name: Shop"), run);
	}
}
