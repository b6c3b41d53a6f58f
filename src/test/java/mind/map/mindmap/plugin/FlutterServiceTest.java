package mind.map.mindmap.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import androidx.lifecycle.n_2;

import java.io.File;
import java.io.InputStream;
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
		Message reply = send(3).get(0);
		assertEquals(3, reply.what);
		Uri resultUri = reply.getData().getParcelable("resultUri");
		assertEquals("content://mind.map.mindmap.plugin.fileprovider/temp.txt", resultUri.toString());
		try (InputStream in = context.getContentResolver().openInputStream(resultUri)) {
			assertEquals("# Mind map\n- ä", new String(in.readAllBytes(), "UTF-8"));
		}
		assertTrue(ShadowLog.getLogsForTag("DartExecutor").stream()
				.anyMatch(log -> log.msg.startsWith("launchToMd {")));
		assertTrue(ShadowLog.getLogsForTag("DartExecutor").stream()
				.anyMatch(log -> log.msg.equals("setLocale de-DE")));
	}

	@Test
	public void refusesBeforeConsentAndIgnoresUnknownRequests() throws Exception {
		Message reply = send(1).get(0);
		assertEquals(0, reply.what);
		assertTrue(reply.getData().isEmpty());
		assertEquals("Please start the plug-in APP to complete the initialization first",
				ShadowToast.getTextOfLatestToast());
		consent();
		assertTrue(send(5).isEmpty());
	}

	@Test
	public void repliesWithWhatAloneWhenTheDartSideDoesNotAnswerTrue() throws Exception {
		consent();
		Utils.flutterEngine.c.d.running = false;
		Message reply = send(2).get(0);
		assertEquals(2, reply.what);
		assertTrue(reply.getData().isEmpty());
		n_2.a().a.clear();
		reply = send(4).get(0);
		assertEquals(4, reply.what);
		assertTrue(reply.getData().isEmpty());
	}

	private void consent() {
		context.getSharedPreferences("app_setting", Context.MODE_PRIVATE).edit()
				.putBoolean("isFirstLoad", false).commit();
	}

	/** Binds the service as the mind map app does, sends it a document and returns the replies. */
	private List<Message> send(int what) throws Exception {
		File document = new File(context.getFilesDir(), "document.md");
		Files.writeString(document.toPath(), "# Mind map\n- ä");
		Message request = Message.obtain(null, what);
		request.getData().putParcelable("fileUri", Uri.fromFile(document));
		Configuration configuration = new Configuration();
		configuration.setLocale(Locale.GERMANY);
		request.getData().putParcelable("configuration", configuration);
		List<Message> replies = new ArrayList<>();
		request.replyTo = new Messenger(new Handler(Looper.getMainLooper(), 
				message -> replies.add(Message.obtain(message))));
		new Messenger(Robolectric.buildService(FlutterService.class).create().get()
				.onBind(new Intent())).send(request);
		shadowOf(Looper.getMainLooper()).idle();
		return replies;
	}
}
