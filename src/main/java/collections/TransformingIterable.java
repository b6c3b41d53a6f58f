/*
 * Lazily maps a sequence: each iterator call wraps a fresh iterator of source and applies
 * transform to an element only when next is called, so nothing is computed before iteration.
 */
package collections;

import functions.Function1;

import java.util.Iterator;

import strings.StringMapper;
import strings.StringSequence;

/** @noinspection unchecked*/
public final class TransformingIterable<T, R> implements Sequence<R> {

	public final Sequence<T> source;

	public final Function1<T, R> transform;

	public TransformingIterable(StringSequence source, StringMapper transform) {
		this.source = (Sequence<T>) source;
		this.transform = (Function1<T, R>) transform;
	}

	@Override
	public final Iterator<R> iterator() {
		return new Iterator<R>() {
			public final Iterator<T> sourceIterator = source.iterator();

			@Override
			public final R next() {
				return transform.invoke(sourceIterator.next());
			}

			@Override
			public final boolean hasNext() {
				return sourceIterator.hasNext();
			}

			@Override
			public final void remove() {
				// Removal always throws, so the source can never be changed through this view.
				throw new UnsupportedOperationException(
						"Operation is not supported for read-only collection");
			}
		};
	}
}
