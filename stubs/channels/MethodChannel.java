/* Stand-in for Flutter's method channel between the Java side and the Dart side (see dart.DartExecutor). */
package channels;

import dart.DartExecutor;

public final class MethodChannel {

	public final DartExecutor.Messenger messenger;

	public MethodChannel(DartExecutor.Messenger messenger) {
		this.messenger = messenger;
	}

	public void invokeMethod(String method, Object arguments, Result result) {
		messenger.send(method, arguments, result);
	}

	public void setMethodCallHandler(MethodCallHandler handler) {
		messenger.handler = handler;
	}

	public interface Result {

		void success(Object result);

		void error(String errorCode, String errorMessage, Object errorDetails);

		void notImplemented();
	}

	public interface MethodCallHandler {

		void onMethodCall(String method, Object arguments, Result result);
	}
}
