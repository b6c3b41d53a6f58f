/*
 * A source of items that are read through the iterator it returns.
 */
package collections;

import java.util.Iterator;

public interface Sequence<T> {

	Iterator<T> iterator();
}
