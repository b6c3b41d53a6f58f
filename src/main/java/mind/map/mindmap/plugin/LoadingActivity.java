/*
 * Shows a progress bar centred in a FrameLayout, then after 1500 ms runs b_2, built with 9 and
 * this activity, on the main thread.
 */
package mind.map.mindmap.plugin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.activity.b_2;

import compat.BaseActivity;

public final class LoadingActivity extends BaseActivity {

	public static final int DEFAULT_VALUE = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout frameLayout = new FrameLayout(this);
		ProgressBar progressBar = new ProgressBar(this);
		FrameLayout.LayoutParams layoutParams =
				new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		progressBar.setLayoutParams(layoutParams);
		frameLayout.addView(progressBar);
		setContentView(frameLayout);
		// The delay is in milliseconds; the runnable holds this activity until it fires.
		new Handler(Looper.getMainLooper()).postDelayed(
				new b_2(9, this), 1500);
	}
}
