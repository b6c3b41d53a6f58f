/*
 * A clickable span that, on tap, resolves a string resource to a URI and starts an ACTION_VIEW
 * activity with it. Subclasses choose the resource through the protected constructor.
 */
package spans;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import mind.map.mindmap.plugin.R;

/** A link in a text that opens the terms page when tapped. */
public class TermsSpan extends ClickableSpan {

	public final Context context;

	public final int urlId;

	public TermsSpan(Context context) {
		this(context, R.string.terms_url);
	}

	protected TermsSpan(Context context, int urlId) {
		this.context = context;
		this.urlId = urlId;
	}

	@Override
	public final void onClick(View widget) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(urlId))));
	}
}
