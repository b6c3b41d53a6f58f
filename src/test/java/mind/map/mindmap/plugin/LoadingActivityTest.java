/*
 * Checks that LoadingActivity waits before opening LatexActivity with its own extras and then
 * finishing.
 */
package mind.map.mindmap.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

	@Test
	public void opensTheFlutterScreenWithItsExtrasAfterTheDelay() {
		LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class,
				new Intent().putExtra("latex", "x^2")).setup().get();
		// At 1400 ms nothing has started, so the delay is longer than that.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());

		// 100 ms more reaches 1500 ms, so the delay lies above 1400 ms and at most 1500 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(LatexActivity.class.getName(), started.getComponent().getClassName());
		// The latex extra reaches the started intent unchanged.
		assertEquals("x^2", started.getStringExtra("latex"));
		assertTrue(activity.isFinishing());
	}
}
