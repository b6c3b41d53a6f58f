/*
 * Flutter activity whose intent names the engine cached under "flutterEngineID" and which forwards
 * content-view, menu, title, configuration and lifecycle calls to a lazily created
 * ActivityDelegate. d applies an optional Configuration and installs a MethodChannel handled by
 * ActivityHandler, and onDestroy sends "clearApp" over that channel once the shared instances list
 * is empty. While isFirstLoad holds, launching it redirects to MainActivity.
 */
package mind.map.mindmap.plugin;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import channels.MethodChannel;

import compat.ActivityDelegate;
import compat.FlutterHost;

import core.LazyValue;

import embedding.ActivityHandler;
import embedding.FlutterActivity;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.ArrayList;

import runtime.Intrinsics;

import util.Utils;

public final class LatexActivity extends FlutterActivity implements FlutterHost {

	/**
	 * Lazy so that attachBaseContext, which Android calls before onCreate, can already reach the
	 * delegate.
	 */
	public final LazyValue<ActivityDelegate> delegateLazy;

	/**
	 * Shared by all instances; holds identity hash codes that onDestroy removes.
	 */
	public static final ArrayList<Integer> instances = new ArrayList<>();

	/**
	 * Set in d; stays null if the activity is destroyed before d runs, which onDestroy checks.
	 */
	public MethodChannel channel;

	/**
	 * Built on the first getIntent call and returned unchanged afterwards.
	 */
	public Intent cachedIntent;

	public LatexActivity() {
		delegateLazy = new
				LazyValue<>(() -> ActivityDelegate.create(LatexActivity.this, LatexActivity.this));
	}

	@Override
	public final void d(FlutterEngine flutterEngine) {
		Intrinsics.checkNotNullParameter(flutterEngine, "flutterEngine");
		super.d(flutterEngine);
		// Reads through the overridden getIntent, so extras from the launching intent, merged
		// there, are visible.
		Configuration configuration = getIntent().getParcelableExtra("configuration");
		if (configuration != null) {
			FlutterEngine engine = Utils.flutterEngine;
			if (engine == null) {
				Intrinsics.throwUninitializedPropertyAccessException("flutterEngine");
				throw null;
			}
			engine.e.c(configuration);
		}
		channel = new MethodChannel(flutterEngine.c.d);
		channel.setMethodCallHandler(new ActivityHandler(this));
		// Posted to the main looper, so it runs after d and the handler setup have finished.
		new Handler(Looper.getMainLooper()).post(new androidx.window.layout.a_2(1, this, channel));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		Context applicationContext = getApplicationContext();
		Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
		// finish does not end this method: the delegate setup and super.onCreate still run, as
		// Android requires super.onCreate in every onCreate.
		if (applicationContext.getSharedPreferences("app_setting",
				Context.MODE_PRIVATE).getBoolean("isFirstLoad", true)) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
		getDelegate().ensureSubDecor();
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
		getDelegate().addContentView(view, layoutParams);
	}

	@Override
	public final void attachBaseContext(Context newBase) {
		// A null base context is passed on as null; otherwise the delegate wraps it first.
		super.attachBaseContext(newBase == null ? null : getDelegate().attachBaseContext(newBase));
	}

	@Override
	public final void onSupportContentChanged() {}

	@Override
	public final <T extends View> T findViewById(int id) {
		return getDelegate().findViewById(id);
	}

	@Override
	public final void onResumeHook() {}

	@Override
	public final MenuInflater getMenuInflater() {
		MenuInflater menuInflater = getDelegate().getMenuInflater();
		Intrinsics.checkNotNullExpressionValue(menuInflater, "mDelegate.menuInflater");
		return menuInflater;
	}

	@Override
	public final void invalidateOptionsMenu() {
		getDelegate().invalidateOptionsMenu();
	}

	@Override
	public final void onSupportInvalidate() {}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		Intrinsics.checkNotNullParameter(newConfig, "newConfig");
		super.onConfigurationChanged(newConfig);
		getDelegate().onConfigurationChanged(newConfig);
	}

	@Override
	public final Intent getIntent() {
		Intent cachedIntent = this.cachedIntent;
		// The cached-engine extras go in first and the launching intent's extras are added after,
		// so matching keys from the caller replace them.
		if (cachedIntent == null) {
			cachedIntent =
					new Intent(this, FlutterActivity.class).putExtra("cached_engine_id",
									"flutterEngineID")
							.putExtra("destroy_engine_with_activity", false)
							.putExtra("background_mode", "opaque");
			Intent intent = super.getIntent();
			if (intent != null)
				cachedIntent.putExtras(intent);
			this.cachedIntent = cachedIntent;
			Intrinsics.checkNotNullExpressionValue(cachedIntent,
					"withCachedEngine(Flutter…Intent = it\n            }");
		}
		return cachedIntent;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		getDelegate().destroy();
		// Removes by value through Integer.valueOf, not by index; the channel is told to clear the
		// app only when no recorded instance remains.
		instances.remove(Integer.valueOf(System.identityHashCode(this)));
		if (instances.isEmpty()) {
			if (channel != null)
				channel.invokeMethod("clearApp", null, null);
		}
	}

	@Override
	public final void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		getDelegate().onPostCreate();
	}

	@Override
	public final void onPostResume() {
		super.onPostResume();
		getDelegate().onPostResume();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		Intrinsics.checkNotNullParameter(outState, "outState");
		super.onSaveInstanceState(outState);
		getDelegate().onSaveInstanceState();
	}

	@Override
	public final void onStart() {
		super.onStart();
		getDelegate().onStart();
	}

	@Override
	public final void onStop() {
		super.onStop();
		getDelegate().onStop();
	}

	@Override
	public final void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		getDelegate().setTitle(title);
	}

	/**
	 * The first call creates the delegate with this activity as both arguments; later calls reuse
	 * it.
	 */
	public final ActivityDelegate getDelegate() {
		return delegateLazy.getValue();
	}

	@Override
	public final void setContentView(int layoutResId) {
		getDelegate().setContentView(layoutResId);
	}

	@Override
	public void setContentView(View view) {
		getDelegate().setContentView(view);
	}

	@Override
	public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
		getDelegate().setContentView(view, layoutParams);
	}
}
