/*
 * Process start-up: preinitialises the UMConfigure SDK with logging off and encryption on, fully
 * initialises it only once isFirstLoad is false, and creates the single FlutterEngine that the
 * service and activities share.
 */
package mind.map.mindmap.plugin;

import android.app.Application;
import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import dart.DartExecutor;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.platform.n_2;

import runtime.Intrinsics;

import util.Utils;

public final class MyApplication extends Application {

	@Override
	public final void onCreate() {
		super.onCreate();
		UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "GooglePlay");
		UMConfigure.setLogEnabled(false);
		UMConfigure.setEncryptEnabled(true);
		if (!getSharedPreferences("app_setting",
				Context.MODE_PRIVATE).getBoolean("isFirstLoad", true))
			UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "GooglePlay",
					UMConfigure.DEVICE_TYPE_PHONE, "");

		(Utils.flutterEngine = new FlutterEngine(this, null, new n_2(), true,
				false)).i.a.invokeMethod("setInitialRoute", "/main.dart", null);
		FlutterEngine flutterEngine = Utils.flutterEngine;
		if (flutterEngine == null) {
			Intrinsics.throwUninitializedPropertyAccessException("flutterEngine");
			throw null;
		}
		// The initial route /main.dart is sent before the default Dart entrypoint starts here.
		flutterEngine.c.c(DartExecutor.DartEntrypoint.createDefault(), null);
		androidx.lifecycle.n_2 engineCache = androidx.lifecycle.n_2.a();
		FlutterEngine cachedEngine = Utils.flutterEngine;
		if (cachedEngine == null) {
			Intrinsics.throwUninitializedPropertyAccessException("flutterEngine");
			throw null;
		}
		// FlutterService looks the engine up under this key, and LatexActivity names it as its
		// cached engine id.
		engineCache.a.put("flutterEngineID", cachedEngine);
	}
}
