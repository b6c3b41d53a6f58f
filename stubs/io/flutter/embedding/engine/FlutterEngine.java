/*
 * Stand-in for the Flutter engine (a native engine with a Dart runtime, served by no reachable
 * registry). It holds the Dart executor ({@code c}), the localisation part ({@code e}) and the
 * navigation part ({@code i}); their calls go to the plain Dart side in dart.DartExecutor.
 */
package io.flutter.embedding.engine;

import android.content.Context;
import android.content.res.Configuration;

import channels.MethodChannel;

import dart.DartExecutor;

import io.flutter.plugin.platform.n_2;

public final class FlutterEngine {

	public final DartExecutor c = new DartExecutor();

	public final Localization e = new Localization(new MethodChannel(c.d));

	public final Navigation i = new Navigation(new MethodChannel(c.d));

	public FlutterEngine(Context context, String[] dartVmArgs, n_2 platformViewsController,
			boolean automaticallyRegisterPlugins, boolean waitForRestorationData) {
	}

	/** Sends the locales of a configuration to the Dart side. */
	public static final class Localization {

		public final MethodChannel channel;

		public Localization(MethodChannel channel) {
			this.channel = channel;
		}

		public void c(Configuration configuration) {
			channel.invokeMethod("setLocale", configuration.getLocales().toLanguageTags(), null);
		}
	}

	/** The navigation channel: {@code a} takes {@code setInitialRoute}. */
	public static final class Navigation {

		public final MethodChannel a;

		public Navigation(MethodChannel a) {
			this.a = a;
		}
	}
}
