/*
 * Holds one pending request's reply target and code and turns the Flutter result into the reply: a
 * Boolean.TRUE result shares the written output file, anything else answers with the bare code.
 */
package mind.map.mindmap.plugin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.core.content.FileProvider;

import channels.MethodChannel;

import java.io.File;

import runtime.Intrinsics;

/**
 * Replies to the bound client once Flutter has answered the conversion call.
 */
public final class ResultCallback implements MethodChannel.Result {

	/**
	 * Path Flutter was asked to write to; read only after a successful answer.
	 */
	public final String filePath;

	public final Messenger replyMessenger;

	public final FlutterService.IncomingHandler handler;

	public final int what;

	public ResultCallback(FlutterService.IncomingHandler handler, Messenger replyMessenger, int what,
			String filePath) {
		this.handler = handler;
		this.replyMessenger = replyMessenger;
		this.what = what;
		this.filePath = filePath;
	}

	@Override
	public final void success(Object input) {
		try {
			// Only Boolean.TRUE counts as success; false, null or any other value gives a reply
			// without data.
			if (!Intrinsics.areEqual(input, Boolean.TRUE)) {
				handler.replyWithWhat(replyMessenger, what);
				return;
			}
			File file = new File(filePath);
			// A Uri for the output file under this provider authority, to which the two packages
			// below get read and write access.
			Uri uri = FileProvider.a(handler.appContext,
					"mind.map.mindmap.plugin.fileprovider").b(file);
			handler.appContext.grantUriPermission("mind.map.mindmap", uri,
					(Intent.FLAG_GRANT_READ_URI_PERMISSION
							| Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
			handler.appContext.grantUriPermission("mind.map.mindmap.inward", uri,
					(Intent.FLAG_GRANT_READ_URI_PERMISSION
							| Intent.FLAG_GRANT_WRITE_URI_PERMISSION));

			Bundle bundle = new Bundle();
			bundle.putParcelable("resultUri", uri);
			Message reply = new Message();
			reply.what = what;
			reply.setData(bundle);
			// The reply keeps the request's what and adds the shared Uri under resultUri.
			replyMessenger.send(reply);
		} catch (RemoteException clientGone) {
			// The client has died or unbound: no one is left to reply to.
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final void error(String errorCode, String errorMessage, Object errorDetails) {
		// FlutterService passes an empty code, which passes this check.
		Intrinsics.checkNotNullParameter(errorCode, "errorCode");
		handler.replyWithWhat(replyMessenger, what);
	}

	@Override
	public final void notImplemented() {
		handler.replyWithWhat(replyMessenger, what);
	}

	/** Rethrows a checked exception without declaring it. */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
