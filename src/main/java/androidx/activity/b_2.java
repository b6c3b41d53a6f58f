/*
 * For id 9, opens LatexActivity with the target activity's launch extras and closes the target;
 * other ids make run do nothing.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import mind.map.mindmap.plugin.LatexActivity;

public final class b_2 implements Runnable {

	public final int id;

	public final Object target;

	public b_2(int id, Object target) {
		this.id = id;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (id) {
			case 9:
				Activity activity = (Activity) target;
				Intent intent = new Intent(activity, LatexActivity.class);
				Bundle extras = activity.getIntent().getExtras();
				// getExtras gives null when the launch intent carried no extras, and then nothing
				// is copied.
				if (extras != null)
					intent.putExtras(extras);
				activity.startActivity(intent);
				activity.finish();
				break;
		}
	}
}
