package runnables;

import android.view.View;

/** Sets the same left and right padding on a view and keeps its top and bottom. */
public final class PaddingRunnable implements Runnable {

	public final int padding;

	public final int id;

	public final View view;

	public PaddingRunnable(int padding, int id, View view) {
		this.padding = padding;
		this.id = id;
		this.view = view;
	}

	@Override
	public final void run() {
		switch (id) {
			case 2:
				view.setPadding(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
				break;
		}
	}
}
