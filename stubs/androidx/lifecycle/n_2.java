/* Stand-in for Flutter's engine cache: one instance, {@code a()}, whose map {@code a} keeps engines by id. */
package androidx.lifecycle;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.HashMap;

public final class n_2 {

	public static final n_2 instance = new n_2();

	public final HashMap<String, FlutterEngine> a = new HashMap<>();

	public static n_2 a() {
		return instance;
	}
}
