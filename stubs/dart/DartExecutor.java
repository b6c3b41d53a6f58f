/*
 * Stand-in for the Flutter engine's Dart executor and the Dart app that it runs (native, served by
 * no reachable registry; the real conversions are the Dart app's, which these sources don't hold).
 * Its Dart side is plain: it logs each call; once the entrypoint runs it answers the four
 * conversion calls by writing the given text to outPath and answering true, and answers clearApp,
 * the route and the locales; anything else, or any call before the entrypoint runs, is not
 * implemented. Messenger.callFromDart sends a call from the Dart side to the Java side's handler.
 */
package dart;

import android.util.Log;

import channels.MethodChannel;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

public final class DartExecutor {

	public final Messenger d = new Messenger();

	public void c(DartEntrypoint entrypoint, List<String> dartEntrypointArgs) {
		Log.d("DartExecutor", "run");
		d.running = true;
	}

	/** The Dart app's entrypoint: the stand-in has only the default, main(). */
	public static final class DartEntrypoint {

		public static DartEntrypoint createDefault() {
			return new DartEntrypoint();
		}
	}

	/** Carries calls between the Java side and the Dart side. */
	public static final class Messenger {

		public boolean running;

		public MethodChannel.MethodCallHandler handler;

		/** A call from the Java side, answered by the Dart side. */
		public void send(String method, Object arguments, MethodChannel.Result result) {
			Log.d("DartExecutor", method + " " + arguments);
			if (!running) {
				if (result != null)
					result.notImplemented();
				return;
			}
			switch (method) {
				case "launchToOpml":
				case "launchFromOpml":
				case "launchToMd":
				case "launchFromMd":
					Map<?, ?> map = (Map<?, ?>) arguments;
					try {
						Files.write(Paths.get((String) map.get("outPath")),
								((String) map.get("text")).getBytes(StandardCharsets.UTF_8));
					} catch (IOException e) {
						if (result != null)
							result.error("IOException", e.getMessage(), null);
						return;
					}
					if (result != null)
						result.success(true);
					break;
				case "clearApp":
				case "setInitialRoute":
				case "setLocale":
					if (result != null)
						result.success(null);
					break;
				default:
					if (result != null)
						result.notImplemented();
			}
		}

		/** A call from the Dart side to the handler that the Java side set. */
		public void callFromDart(String method, Object arguments, MethodChannel.Result result) {
			handler.onMethodCall(method, arguments, result);
		}
	}
}
