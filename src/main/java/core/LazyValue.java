package core;

import java.util.function.Supplier;

/** Computes its value on the first {@link #getValue()} and keeps it. */
public final class LazyValue<T> {

	public Supplier<T> initializer;

	public T value;

	public LazyValue(Supplier<T> initializer) {
		this.initializer = initializer;
	}

	public final T getValue() {
		if (initializer != null) {
			value = initializer.get();
			initializer = null;
		}
		return value;
	}
}
