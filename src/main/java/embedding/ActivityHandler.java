/*
 * Answers Dart-side calls for one activity. On finish, it turns the map arguments into a result
 * intent, sets RESULT_OK, closes the activity and replies success. Any other method gets
 * notImplemented.
 */
package embedding;

import android.app.Activity;
import android.content.Intent;

import channels.MethodChannel;

import java.io.Serializable;
import java.util.Map;

/** Answers the Dart side's calls to a Flutter screen: {@code finish} closes it with a result. */
public final class ActivityHandler implements MethodChannel.MethodCallHandler {

	public final Activity activity;

	public ActivityHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onMethodCall(String method, Object arguments, MethodChannel.Result result) {
		if (!"finish".equals(method)) {
			result.notImplemented();
			return;
		}
		Intent data = new Intent();
		// Null or non-map arguments leave the result intent empty; each value is cast to
		// Serializable, so any other value type throws ClassCastException.
		if (arguments instanceof Map)
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) arguments).entrySet())
				data.putExtra(String.valueOf(entry.getKey()), (Serializable) entry.getValue());
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
		result.success(null);
	}
}
