/*
 * Welcome screen: shows the version, caps the content width, wires the exit and go-to-app buttons,
 * and builds a welcome sentence from string resources in which the terms and privacy phrases are
 * coloured, underlined and given TermsSpan and PrivacySpan.
 */
package mind.map.mindmap.plugin;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import compat.BaseActivity;

import content.ContextCompat;

import listeners.ExitClickListener;
import listeners.MainClickListener;

import runtime.Intrinsics;

import spans.PrivacySpan;
import spans.TermsSpan;

import strings.StringSearch;

public final class MainActivity extends BaseActivity {

	public static final int DEFAULT_VALUE = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		((TextView) findViewById(R.id.tvVersion)).setText("v1.3.0");
		MaxWidthLayout layout = findViewById(R.id.maxWidthLayout);
		// 460 dp converted to pixels with the system display density and truncated, e.g. density
		// 2.625 gives 1207.5, stored as 1207.
		layout.setMaxWidth((int) (460 * Resources.getSystem().getDisplayMetrics().density));
		findViewById(R.id.btnExit).setOnClickListener(new ExitClickListener(2, this));
		findViewById(R.id.btnGoToMainApp).setOnClickListener(new MainClickListener(1, this));

		String privacy = getString(R.string.native_show_privacy);
		Intrinsics.checkNotNullExpressionValue(privacy, "getString(R.string.native_show_privacy)");
		String terms = getString(R.string.native_show_terms);
		Intrinsics.checkNotNullExpressionValue(terms, "getString(R.string.native_show_terms)");

		String unformatted = getString(R.string.native_show);
		Intrinsics.checkNotNullExpressionValue(unformatted, "getString(R.string.native_show)");

		// Arguments fill the native_show format in order: app name, privacy phrase, terms phrase.
		String text = String.format(unformatted, getString(R.string.app_name), privacy, terms);

		Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);

		// The span end is start plus phrase length, e.g. a 16-char phrase found at 40 covers [40,
		// 56); exclusive-exclusive spans do not grow when text is inserted at their edges.
		final int termsStart = StringSearch.indexOf(text, terms, 0, false, 6);
		final int termsEnd = termsStart + terms.length();
		spannableStringBuilder.setSpan(new TermsSpan(this), termsStart, termsEnd,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.setSpan(
				new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)),
				termsStart, termsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.setSpan(new UnderlineSpan(), termsStart, termsEnd,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Privacy gets the same three spans as terms, located on its own in the formatted text.
		final int privacyStart = StringSearch.indexOf(text, privacy, 0, false, 6);
		final int privacyEnd = privacyStart + privacy.length();
		spannableStringBuilder.setSpan(new PrivacySpan(this), privacyStart, privacyEnd,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.setSpan(
				new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)),
				privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.setSpan(new UnderlineSpan(), privacyStart, privacyEnd,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		TextView textView = findViewById(R.id.tvWelcome);
		// LinkMovementMethod lets the TextView pass taps to clickable spans; without it they are
		// never triggered.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setText(spannableStringBuilder);
	}
}
