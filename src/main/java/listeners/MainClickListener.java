/*
 * For id 1, a click stores isFirstLoad false in app_setting, initialises analytics, opens the
 * mind.map.mindmap app where installed and closes the target. Other ids do nothing.
 */
package listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.umeng.commonsdk.UMConfigure;

public final class MainClickListener implements View.OnClickListener {

	public final int id;

	public final Object target;

	public MainClickListener(int id, Object target) {
		this.id = id;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		switch (id) {
			case 1:
				Activity activity = (Activity) target;
				activity.getSharedPreferences("app_setting", Context.MODE_PRIVATE).edit()
						.putBoolean("isFirstLoad", false).apply();
				UMConfigure.init(activity, "YOUR_UMENG_APP_KEY", "GooglePlay",
						UMConfigure.DEVICE_TYPE_PHONE, "");
				Intent launchIntent =
						activity.getPackageManager().getLaunchIntentForPackage("mind.map.mindmap");
				// The launch intent is null when no launcher activity of that package is
				// installed; the screen still closes.
				if (launchIntent != null)
					activity.startActivity(launchIntent);
				activity.finish();
				break;
		}
	}
}
