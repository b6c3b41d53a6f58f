/*
 * Drains a Sequence into a List, returning a shared empty list for no elements, an immutable
 * singleton list for one, and the filled ArrayList otherwise.
 */
package collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** @noinspection unchecked*/
public final class SequenceHelpers extends CollectionHelpers {

	public static final <T> List<T> toList(Sequence<? extends T> sequence) {
		List list = new ArrayList<>();
		for (Iterator iterator = sequence.iterator(); iterator.hasNext(); ) list.add(iterator.next());
		switch (list.size()) {
			case 0:
				return (List) EmptyList.INSTANCE;
			case 1:
				return Collections.singletonList((T) list.get(0));
			default:
				return (List<T>) list;
		}
	}
}
