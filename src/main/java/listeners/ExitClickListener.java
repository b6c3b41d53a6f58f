/*
 * A click listener that, for id 2, closes the target activity; with any other id, clicks do
 * nothing.
 */
package listeners;

import android.app.Activity;
import android.view.View;

public final class ExitClickListener implements View.OnClickListener {

	public final int id;

	public final Object target;

	public ExitClickListener(int id, Object target) {
		this.id = id;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		switch (id) {
			case 2:
				((Activity) target).finish();
				break;
		}
	}
}
