/*
 * A one-argument function from T to R.
 */
package functions;

public interface Function1<T, R> {

	R invoke(T value);
}
