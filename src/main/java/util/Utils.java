package util;

import io.flutter.embedding.engine.FlutterEngine;

import java.io.Closeable;
import java.io.IOException;

public class Utils {

	public static FlutterEngine flutterEngine;

	/** The capacity of a hash map that holds {@code expectedSize} entries without growing. */
	public static int mapCapacity(int expectedSize) {
		if (expectedSize < 0)
			return expectedSize;
		if (expectedSize < 3)
			return expectedSize + 1;
		if (expectedSize < (1 << 30))
			return (int) (expectedSize / 0.75f + 1.0f);
		return Integer.MAX_VALUE;
	}

	/** Closes {@code closeable}; a failure to close is added to {@code cause} where there is one. */
	public static void closeFinally(Closeable closeable, Throwable cause) throws IOException {
		if (cause == null) {
			closeable.close();
			return;
		}
		try {
			closeable.close();
		} catch (Throwable thrown) {
			cause.addSuppressed(thrown);
		}
	}
}
