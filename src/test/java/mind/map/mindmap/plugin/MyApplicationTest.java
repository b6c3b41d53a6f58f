/*
 * Checks MyApplication.onCreate. It caches one running engine under flutterEngineID, the same
 * object as Utils.flutterEngine, and starts its Dart side at /main.dart. It always pre-initialises
 * analytics, but fully initialises analytics only after isFirstLoad is false.
 */
package mind.map.mindmap.plugin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.lifecycle.n_2;
import org.robolectric.RuntimeEnvironment;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import util.Utils;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

	@Test
	public void startKeepsOneRunningEngineAndInitialisesAnalyticsOnlyAfterConsent() {
		MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
		// Both static flags start false, so each assertion shows what onCreate itself set.
		UMConfigure.preInitialized = UMConfigure.initialized = false;
		application.onCreate();
		assertSame(Utils.flutterEngine, n_2.a().a.get("flutterEngineID"));
		assertTrue(Utils.flutterEngine.c.d.running);
		assertTrue(ShadowLog.getLogsForTag("DartExecutor").stream()
				.anyMatch(log -> log.msg.equals("setInitialRoute /main.dart")));
		assertTrue(UMConfigure.preInitialized);
		assertFalse(UMConfigure.initialized);

		application.getSharedPreferences("app_setting", Context.MODE_PRIVATE).edit()
				.putBoolean("isFirstLoad", false).commit();
		// A second onCreate, now after consent, is expected to call init.
		application.onCreate();
		assertTrue(UMConfigure.initialized);
	}
}
