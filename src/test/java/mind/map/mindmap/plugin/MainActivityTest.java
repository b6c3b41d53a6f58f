/*
 * Robolectric tests of MainActivity, the welcome screen. They cover the version label and the
 * welcome sentence with its two styled links, and the exit button. They also cover the button that
 * records consent, initialises analytics and opens the mind map app, and MaxWidthLayout's side
 * padding.
 */
package mind.map.mindmap.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * JUnit makes a new test instance per method, so each test gets a freshly set-up activity.
	 */
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	@Test
	public void showsVersionAndWelcomeWithItsTwoLinks() {
		assertEquals("v1.3.0", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());
		Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.tvWelcome)).getText();
		assertEquals("Welcome to Mind Map Plug-in. Before you go on, please read our Privacy Policy"
				+ " and our Terms of Service.", text.toString());
		assertLink(text, "Privacy Policy", "https://example.com/privacy");
		assertLink(text, "Terms of Service", "https://example.com/terms");
	}

	private void assertLink(Spanned text, String words, String url) {
		// If the words are missing, start is -1 and the span checks below fail.
		int start = text.toString().indexOf(words), end = start + words.length();
		// The link must cover exactly the words, with an accent-coloured ForegroundColorSpan and a
		// single UnderlineSpan over the same range.
		ClickableSpan link = text.getSpans(start, end, ClickableSpan.class)[0];
		assertEquals(start, text.getSpanStart(link));
		assertEquals(end, text.getSpanEnd(link));
		assertEquals(activity.getColor(R.color.colorAccent),
				text.getSpans(start, end, ForegroundColorSpan.class)[0].getForegroundColor());
		assertEquals(1, text.getSpans(start, end, UnderlineSpan.class).length);
		// Passing null as the view works because the span's click only starts an ACTION_VIEW
		// intent for its URL.
		link.onClick(null);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(url, opened.getDataString());
	}

	@Test
	public void exitCloses() {
		activity.findViewById(R.id.btnExit).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void goToMainAppRecordsConsentAndOpensTheMindMapAppWhereInstalled() {
		// UMConfigure's flags are static, so this one is cleared first to show that the click sets
		// it.
		UMConfigure.initialized = false;
		activity.findViewById(R.id.btnGoToMainApp).performClick();
		assertFalse(activity.getSharedPreferences("app_setting", Context.MODE_PRIVATE)
				.getBoolean("isFirstLoad", true));
		assertTrue(UMConfigure.initialized);
		// The shadow package manager has no mind.map.mindmap launcher yet, so nothing starts, yet
		// the screen still finishes.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());

		// Registers a launcher activity for mind.map.mindmap so that getLaunchIntentForPackage
		// finds it and the second click starts it.
		ComponentName mindMap = new ComponentName("mind.map.mindmap", "mind.map.mindmap.Main");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mindMap);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mindMap, launcher);
		activity.findViewById(R.id.btnGoToMainApp).performClick();
		assertEquals(mindMap, shadowOf(activity).getNextStartedActivity().getComponent());
	}

	@Test
	public void maxWidthLayoutPadsOnlyWhenWiderThanItsMaximum() {
		MaxWidthLayout layout = activity.findViewById(R.id.maxWidthLayout);
		int own = layout.getPaddingTop();
		// A maximum 200 px below the laid-out width should give 100 px on each side, half the
		// excess, with top padding kept.
		layout.setMaxWidth(layout.getWidth() - 200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(100, layout.getPaddingLeft());
		assertEquals(100, layout.getPaddingRight());
		assertEquals(own, layout.getPaddingTop());
		// 460 dp converted to pixels; the test expects this maximum to be no narrower than the
		// layout, so the right padding drops to 0.
		layout.setMaxWidth((int) (460 * Resources.getSystem().getDisplayMetrics().density));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, layout.getPaddingRight());
	}
}
