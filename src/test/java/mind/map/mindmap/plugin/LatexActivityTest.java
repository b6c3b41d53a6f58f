/*
 * Robolectric tests of LatexActivity. Without consent, it forwards to MainActivity and finishes.
 * With consent, it registers itself in LatexActivity.instances and passes its locale and launch
 * extras to the Dart side. It then answers Dart calls through its handler and sends clearApp only
 * when destroyed.
 */
package mind.map.mindmap.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;

import channels.MethodChannel;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import util.Utils;

@RunWith(RobolectricTestRunner.class)
public class LatexActivityTest {

	@Test
	public void beforeConsentSendsTheUserToTheWelcomeScreen() {
		// Nothing in this test writes isFirstLoad, so the screen starts without consent.
		LatexActivity activity = Robolectric.buildActivity(LatexActivity.class).setup().get();
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void afterConsentTalksToTheDartSideUntilTheLastScreenCloses() {
		RuntimeEnvironment.getApplication().getSharedPreferences("app_setting", Context.MODE_PRIVATE)
				.edit().putBoolean("isFirstLoad", false).commit();
		// instances is static and outlives each test, so it is emptied first; this lets the check
		// below expect exactly this activity.
		LatexActivity.instances.clear();
		Configuration configuration = new Configuration();
		configuration.setLocale(Locale.FRANCE);
		ActivityController<LatexActivity> controller = Robolectric.buildActivity(LatexActivity.class,
				new Intent().putExtra("configuration", configuration).putExtra("latex", "x^2")).setup();
		LatexActivity activity = controller.get();
		// Runs work the activity posted to the main looper before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(System.identityHashCode(activity)), LatexActivity.instances);
		assertTrue(dartLog().contains("setLocale fr-FR"));
		assertTrue(dartLog().stream().anyMatch(
				log -> log.startsWith("setArguments {") && log.contains("latex=x^2")));

		List<String> answers = new ArrayList<>();
		// A proxy Result that records the name of each callback it receives, in order.
		MethodChannel.Result result = (MethodChannel.Result) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] {MethodChannel.Result.class},
				(proxy, method, arguments) -> answers.add(method.getName()));
		// An unknown method, scroll, is expected to be answered notImplemented and to leave the
		// screen open.
		Utils.flutterEngine.c.d.callFromDart("scroll", null, result);
		assertFalse(activity.isFinishing());
		// finish with a map should give RESULT_OK, put the map into the result intent as extras
		// and close the screen.
		Utils.flutterEngine.c.d.callFromDart("finish", Map.of("latex", "y"), result);
		assertEquals(List.of("notImplemented", "success"), answers);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("y", shadowOf(activity).getResultIntent().getStringExtra("latex"));
		assertTrue(activity.isFinishing());

		// Finishing alone does not send clearApp; destroying the activity does.
		assertFalse(dartLog().contains("clearApp null"));
		controller.destroy();
		assertTrue(dartLog().contains("clearApp null"));
	}

	private static List<String> dartLog() {
		// The messages logged under DartExecutor, read here as the calls sent to the Dart side.
		return ShadowLog.getLogsForTag("DartExecutor").stream().map(log -> log.msg)
				.collect(Collectors.toList());
	}
}
