/*
 * FrameLayout that keeps its content no wider than maxWidth by centring it with equal left and
 * right padding, recomputed on every size change and whenever maxWidth is set.
 */
package mind.map.mindmap.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import runnables.PaddingRunnable;

import runtime.Intrinsics;

public final class MaxWidthLayout extends FrameLayout {

	public static final int defaultMaxWidth = 0;

	public Integer maxWidth = null;

	public MaxWidthLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		Intrinsics.checkNotNullParameter(context, "context");
	}

	public final Integer getMaxWidth() {
		return maxWidth;
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		applyMaxWidth(w);
	}

	public final void setMaxWidth(Integer maxWidth) {
		this.maxWidth = maxWidth;
		// Before the first layout getWidth is 0, so this posts zero padding until onSizeChanged
		// runs.
		applyMaxWidth(getWidth());
	}

	public final void applyMaxWidth(int width) {
		if (maxWidth != null) {
			if (maxWidth < width) {
				// E.g. width 1200 and maxWidth 920 give 140 on each side, applied later through a
				// posted PaddingRunnable.
				int sidePadding = (width - maxWidth) / 2;
				post(new PaddingRunnable(sidePadding, 2, this));
			} else {
				post(new PaddingRunnable(0, 2, this));
			}
		} else {
			// With no limit, horizontal padding is cleared at once; top and bottom are kept.
			setPadding(0, getPaddingTop(), 0, getPaddingBottom());
		}
	}
}
