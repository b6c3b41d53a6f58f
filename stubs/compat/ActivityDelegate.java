/*
 * Stand-in for AppCompat's delegate (not on a reachable registry): does the activity's calls on the
 * activity's own window, never through the activity's overridden methods, which call back here.
 */
package compat;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public final class ActivityDelegate {

	public final Activity activity;

	public final FlutterHost host;

	public ActivityDelegate(Activity activity, FlutterHost host) {
		this.activity = activity;
		this.host = host;
	}

	public static ActivityDelegate create(Activity activity, FlutterHost host) {
		return new ActivityDelegate(activity, host);
	}

	public Context attachBaseContext(Context base) {
		return base;
	}

	/**
	 * Only makes the window build its own decor view, unlike AppCompat's delegate, which installs
	 * its own sub-decor layout with the action bar.
	 */
	public void ensureSubDecor() {
		activity.getWindow().getDecorView();
	}

	public void setContentView(int layoutResId) {
		activity.getWindow().setContentView(layoutResId);
		host.onSupportContentChanged();
	}

	public void setContentView(View view) {
		activity.getWindow().setContentView(view);
		host.onSupportContentChanged();
	}

	public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
		activity.getWindow().setContentView(view, layoutParams);
		host.onSupportContentChanged();
	}

	public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
		activity.getWindow().addContentView(view, layoutParams);
		host.onSupportContentChanged();
	}

	public <T extends View> T findViewById(int id) {
		return activity.getWindow().findViewById(id);
	}

	public MenuInflater getMenuInflater() {
		return new MenuInflater(activity);
	}

	public void invalidateOptionsMenu() {
		activity.getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
		host.onSupportInvalidate();
	}

	public void setTitle(CharSequence title) {
		activity.getWindow().setTitle(title);
	}

	public void onPostResume() {
		host.onResumeHook();
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public void onPostCreate() {
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void onSaveInstanceState() {
	}

	/**
	 * Does nothing here, unlike AppCompat's delegate, whose onDestroy releases its state.
	 */
	public void destroy() {
	}
}
