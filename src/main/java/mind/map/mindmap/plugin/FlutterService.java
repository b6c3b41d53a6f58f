/*
 * Bound service that takes conversion requests from clients through a Messenger and answers on
 * each request's replyTo. A request's what (1 to 4) picks a method on the Flutter side; its data
 * Bundle may carry a Configuration, handed to the shared engine, and a fileUri whose UTF-8 text is
 * sent over a MethodChannel with an output path in the cache directory. ResultCallback answers
 * such calls later; requests without a readable file are answered at once with the same what and
 * no data.
 */
package mind.map.mindmap.plugin;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.n_2;

import builders.StringConcat;

import channels.MethodChannel;

import core.Pair;

import io.flutter.embedding.engine.FlutterEngine;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import runtime.Intrinsics;

import collections.CollectionHelpers;

import util.Utils;

public final class FlutterService extends Service {

	@Override
	public final IBinder onBind(Intent intent) {
		// A null intent yields no binder, so that bind gets nothing to talk to.
		if (intent == null)
			return null;
		Log.d("FlutterService", "onBind");
		return new Messenger(new IncomingHandler(this)).getBinder();
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		Log.d("FlutterService", "onCreate");
	}

	public static final class IncomingHandler extends Handler {

		public final Context appContext;

		public IncomingHandler(Context context) {
			// The main looper runs every request, and the Flutter calls it makes, on the main
			// thread.
			super(Looper.getMainLooper());
			Context applicationContext = context.getApplicationContext();
			Intrinsics.checkNotNullExpressionValue(applicationContext,
					"context.applicationContext");
			Intrinsics.checkNotNullParameter(context, "context");
			appContext = applicationContext;
		}

		@Override
		public final void handleMessage(Message msg) {
			try {
				Messenger replyMessenger = msg.replyTo;
				// Without replyTo there is nobody to answer, so the request is dropped silently.
				if (replyMessenger == null)
					return;
				// While isFirstLoad is true or absent, every request gets a toast and an empty
				// reply whose what is 0.
				if (appContext.getSharedPreferences("app_setting",
						Context.MODE_PRIVATE).getBoolean("isFirstLoad", true)) {
					Toast.makeText(appContext,
							"Please start the plug-in APP to complete the initialization first",
							Toast.LENGTH_SHORT).show();
					replyMessenger.send(new Message());
					return;
				}
				// Codes outside 1 to 4 are ignored without a reply.
				if (msg.what != 1 && msg.what != 2 && msg.what != 4 && msg.what != 3)
					return;
				Bundle bundle = msg.getData();
				if (bundle == null)
					return;
				Configuration configuration = bundle.getParcelable("configuration");
				System.out.println(androidx.activity.result.a_2.A("IncomingHandler.handleMessage: ")
						.append(configuration == null || configuration.locale == null ? null :
								configuration.locale.toLanguageTag()).toString());
				if (configuration != null) {
					System.out.println("IncomingHandler.handleMessage: 发送到flutter");
					// MyApplication.onCreate sets this engine; a null value throws rather than
					// skipping the configuration.
					FlutterEngine engine = Utils.flutterEngine;
					if (engine == null) {
						Intrinsics.throwUninitializedPropertyAccessException("flutterEngine");
						throw null;
					}
					engine.e.c(configuration);
				}
				Uri fileUri = bundle.getParcelable("fileUri");
				if (fileUri != null) {
					InputStream inputStream = appContext.getContentResolver().openInputStream(fileUri);
					if (inputStream != null) {
						String text;
						char[] buffer = new char[2048];
						StringBuilder out = new StringBuilder();
						try {
							Reader in = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
							int r;
							// Reads 2048 chars at a time until read returns no characters, as at
							// end of stream.
							while ((r = in.read(buffer, 0, buffer.length)) > 0)
								out.append(buffer, 0, r);
							text = out.toString();
							Intrinsics.checkNotNullExpressionValue(text, "out.toString()");
						} catch (Throwable e) {
							// On a read failure closeFinally gets the failure, then the failure
							// propagates.
							try {
								throw e;
							} finally {
								Utils.closeFinally(inputStream, e);
							}
						}
						Utils.closeFinally(inputStream, null);
						// Flutter is told to write its result to <cacheDir>/temp.txt, the file
						// ResultCallback later shares.
						String outPath = StringConcat.concat(
								new StringBuilder().append(appContext.getCacheDir().getAbsolutePath()),
								File.separator, "temp.txt");
						HashMap map = CollectionHelpers.pairsToHashMap(new Pair("text", text),
								new Pair("outPath", outPath));
						// Mapping: 1 to launchToOpml, 2 to launchFromOpml, 3 to launchToMd, and 4
						// keeps launchFromMd.
						String method = "launchFromMd";
						switch (msg.what) {
							case 1:
								method = "launchToOpml";
								break;
							case 2:
								method = "launchFromOpml";
								break;
							case 3:
								method = "launchToMd";
							case 4:
						}
						ResultCallback resultCallback =
								new ResultCallback(this, replyMessenger, msg.what, outPath);
						// The engine MyApplication registered under this key; if it is missing,
						// error sends the fallback reply.
						FlutterEngine flutterEngine = n_2.a().a.get("flutterEngineID");
						if (flutterEngine == null) {
							resultCallback.error("", "", null);
							return;
						}
						// No reply here: ResultCallback sends it when Flutter answers.
						new MethodChannel(flutterEngine.c.d).invokeMethod(method, map, resultCallback);
						return;
					}
				}
				// Reached when there is no fileUri or the stream could not be opened.
				replyWithWhat(replyMessenger, msg.what);
			} catch (RemoteException clientGone) {
				// The client has died or unbound: no one is left to reply to.
			} catch (Throwable thrown) {
				throw sneakyThrow(thrown);
			}
		}

		/**
		 * Answers with only what set and no data; ResultCallback uses it for every non-success
		 * outcome.
		 */
		public static void replyWithWhat(Messenger replyMessenger, int what) {
			try {
				Message reply = new Message();
				reply.what = what;
				replyMessenger.send(reply);
			} catch (RemoteException clientGone) {
				// The client has died or unbound: no one is left to reply to.
			} catch (Throwable thrown) {
				throw sneakyThrow(thrown);
			}
		}

		/** Rethrows a checked exception without declaring it. */
		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
}
