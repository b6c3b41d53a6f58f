package spans;

import android.content.Context;

import mind.map.mindmap.plugin.R;

/** A link in a text that opens the privacy page when tapped. */
public final class PrivacySpan extends TermsSpan {

	public PrivacySpan(Context context) {
		super(context, R.string.privacy_url);
	}
}
