package id.ac.ui.cs.prices.ifmldop.regen.services;

/**
 * Prints the generator's log lines to standard output.
 */
public class ConsolePrinter {

	public static void println(String line) {
		System.out.println(line);
	}

	public static void println() {
		System.out.println();
	}
}
