/* Stand-in for AppCompat's callback from its delegate to the activity that hosts it. */
package compat;

public interface FlutterHost {

	void onSupportContentChanged();

	void onResumeHook();

	void onSupportInvalidate();
}
