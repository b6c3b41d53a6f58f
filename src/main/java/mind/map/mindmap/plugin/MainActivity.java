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

import java.util.Arrays;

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
		layout.setMaxWidth((int) (460 * Resources.getSystem().getDisplayMetrics().density));
		findViewById(R.id.btnExit).setOnClickListener(new ExitClickListener(2, this));
		findViewById(R.id.btnGoToMainApp).setOnClickListener(new MainClickListener(1, this));

		String Privacy = getString(R.string.native_show_privacy);
		Intrinsics.checkNotNullExpressionValue(Privacy, "getString(R.string.native_show_privacy)");
		String Terms = getString(R.string.native_show_terms);
		Intrinsics.checkNotNullExpressionValue(Terms, "getString(R.string.native_show_terms)");

		String unformatted = getString(R.string.native_show);
		Intrinsics.checkNotNullExpressionValue(unformatted, "getString(R.string.native_show)");

		String SpannedText = String.format(unformatted,
				Arrays.copyOf(
						new Object[] {getString(R.string.app_name), Privacy, Terms},
						3));

		Intrinsics.checkNotNullExpressionValue(SpannedText, "format(format, *args)");
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(SpannedText);

		final int Terms$indexOf = StringSearch.indexOf(SpannedText, Terms, 0, false, 6);
		final int Terms$l = Terms$indexOf + Terms.length();
		spannableStringBuilder.setSpan(new TermsSpan(this), Terms$indexOf, Terms$l,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.setSpan(
				new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)),
				Terms$indexOf, Terms$l, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.setSpan(new UnderlineSpan(), Terms$indexOf, Terms$l,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		final int Privacy$indexOf = StringSearch.indexOf(SpannedText, Privacy, 0, false, 6);
		final int Privacy$l = Privacy$indexOf + Privacy.length();
		spannableStringBuilder.setSpan(new PrivacySpan(this), Privacy$indexOf, Privacy$l,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.setSpan(
				new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)),
				Privacy$indexOf, Privacy$l, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.setSpan(new UnderlineSpan(), Privacy$indexOf, Privacy$l,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		TextView textView = (TextView) findViewById(R.id.tvWelcome);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setText(spannableStringBuilder);
	}
}
