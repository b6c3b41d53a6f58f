/*
 * For id 1, records the target LatexActivity in the static LatexActivity.instances list. It then
 * sends every launch extra as one map to the Dart side as setArguments, with no result callback.
 * Other ids make run do nothing.
 */
package androidx.window.layout;

import android.os.Bundle;

import channels.MethodChannel;

import java.util.HashMap;

import mind.map.mindmap.plugin.LatexActivity;

public final class a_2 implements Runnable {

	public final int id;

	public final Object target;

	public final Object argument;

	public a_2(int id, Object target, Object argument) {
		this.id = id;
		this.target = target;
		this.argument = argument;
	}

	@Override
	public final void run() {
		switch (id) {
			case 1:
				LatexActivity activity = (LatexActivity) target;
				// The identity hash tells screens apart even where equals is overridden;
				// LatexActivityTest expects exactly this value in the list.
				LatexActivity.instances.add(System.identityHashCode(activity));
				HashMap<String, Object> arguments = new HashMap<>();
				Bundle extras = activity.getIntent().getExtras();
				for (String key : extras.keySet())
					arguments.put(key, extras.get(key));
				((MethodChannel) argument).invokeMethod("setArguments", arguments, null);
				break;
		}
	}
}
