package id.ac.ui.cs.prices.ifmldop.regen.services;

/**
 * Stamps a generation run with the generator version and the date it ran on.
 */
public class Watermark {

	public Watermark(String version, int year, int month, int day) {
		ConsolePrinter.println(String.format("UI generator %s, run on %04d-%02d-%02d", version, year, month, day));
	}
}
