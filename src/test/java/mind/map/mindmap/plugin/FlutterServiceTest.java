/*
 * Robolectric tests of FlutterService's Messenger protocol. Each request creates and binds a new
 * service and sends a Message whose what selects the job. The message carries a file URI to a
 * small Markdown document and a German Configuration. The main looper is then idled so that
 * replies arrive before the asserts. The tests cover consent through the isFirstLoad preference, a
 * conversion answered with a readable content URI, bare replies, unknown codes and dead clients.
 */
package mind.map.mindmap.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import androidx.lifecycle.n_2;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import util.Utils;

@RunWith(RobolectricTestRunner.class)
public class FlutterServiceTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void convertsAFileAndRepliesWithAReadableContentUri() throws Exception {
		consent();
		// get(0) throws IndexOutOfBoundsException if the service sent no reply.
		Message reply = send(3).get(0);
		assertEquals(3, reply.what);
		Uri resultUri = reply.getData().getParcelable("resultUri");
		assertEquals("content://mind.map.mindmap.plugin.fileprovider/temp.txt", resultUri.toString());
		try (InputStream in = context.getContentResolver().openInputStream(resultUri)) {
			// The content read back through the resolver must match the document's text byte for
			// byte, including the non-ASCII ä decoded as UTF-8.
			assertEquals("# Mind map\n- ä", new String(in.readAllBytes(), "UTF-8"));
		}
		// Calls that reach the Dart side are read from log lines under the DartExecutor tag; de-DE
		// comes from the Locale.GERMANY Configuration that each request carries.
		assertTrue(ShadowLog.getLogsForTag("DartExecutor").stream()
				.anyMatch(log -> log.msg.startsWith("launchToMd {")));
		assertTrue(ShadowLog.getLogsForTag("DartExecutor").stream()
				.anyMatch(log -> log.msg.equals("setLocale de-DE")));
	}

	@Test
	public void refusesBeforeConsentAndIgnoresUnknownRequests() throws Exception {
		Message reply = send(1).get(0);
		// Before consent, the reply carries what 0 and no data, and a toast is shown.
		assertEquals(0, reply.what);
		assertTrue(reply.getData().isEmpty());
		assertEquals("Please start the plug-in APP to complete the initialization first",
				ShadowToast.getTextOfLatestToast());
		consent();
		// An unknown what code, 5, gets no reply at all.
		assertTrue(send(5).isEmpty());
	}

	@Test
	public void repliesWithWhatAloneWhenTheDartSideDoesNotAnswerTrue() throws Exception {
		consent();
		// With the running flag reached through Utils.flutterEngine set false, request 2 is
		// expected to get its what back and no data.
		Utils.flutterEngine.c.d.running = false;
		Message reply = send(2).get(0);
		assertEquals(2, reply.what);
		assertTrue(reply.getData().isEmpty());
		// Empties the engine cache map, so the service finds no engine; request 4 still gets a
		// bare reply.
		n_2.a().a.clear();
		reply = send(4).get(0);
		assertEquals(4, reply.what);
		assertTrue(reply.getData().isEmpty());
	}

	@Test
	public void outlivesAClientThatIsGoneBeforeTheReply() throws Exception {
		// A Messenger over a proxy binder whose transact throws DeadObjectException, as a binder
		// of a dead client process does.
		Messenger gone = new Messenger((IBinder) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {IBinder.class}, (binder, method, args) -> {
					if (method.getName().equals("transact"))
						throw new DeadObjectException();
					return null;
				}));
		// The test passes as long as no exception escapes while replying to the dead client:
		// before consent, after a conversion and without an engine.
		send(1, gone);
		consent();
		send(3, gone);
		n_2.a().a.clear();
		send(4, gone);
	}

	private void consent() {
		// commit writes synchronously, so the next request already sees consent.
		context.getSharedPreferences("app_setting", Context.MODE_PRIVATE).edit()
				.putBoolean("isFirstLoad", false).commit();
	}

	/** Binds the service as the mind map app does, sends it a document and runs the service. */
	private List<Message> send(int what) throws Exception {
		List<Message> replies = new ArrayList<>();
		// Each reply is copied because the looper recycles a Message once its handler returns.
		send(what, new Messenger(new Handler(Looper.getMainLooper(),
				message -> replies.add(Message.obtain(message)))));
		return replies;
	}

	private void send(int what, Messenger replyTo) throws Exception {
		File document = new File(context.getFilesDir(), "document.md");
		Files.writeString(document.toPath(), "# Mind map\n- ä");
		Message request = Message.obtain(null, what);
		request.getData().putParcelable("fileUri", Uri.fromFile(document));
		Configuration configuration = new Configuration();
		configuration.setLocale(Locale.GERMANY);
		request.getData().putParcelable("configuration", configuration);
		request.replyTo = replyTo;
		// onBind gives the binder that the request is sent through.
		new Messenger(Robolectric.buildService(FlutterService.class).create().get()
				.onBind(new Intent())).send(request);
		// Runs the queued request and any replies before the caller checks them.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
