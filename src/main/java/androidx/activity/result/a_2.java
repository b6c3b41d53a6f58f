/*
 * Starts a StringBuilder that already holds the given text.
 */
package androidx.activity.result;

public final class a_2 {

	public static StringBuilder A(String start) {
		return new StringBuilder(start);
	}
}
