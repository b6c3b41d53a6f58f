/*
 * Declares a no-argument callback plus an empty nested marker class.
 */
package callback;

public interface Action {

	void run();

	final class Marker {
	}

}
