/*
 * Stand-in for Flutter's FlutterActivity: takes the cached engine that the intent's
 * cached_engine_id names, hands it to d(engine), and shows a plain view for the Flutter view.
 */
package embedding;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.n_2;

public class FlutterActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		d(n_2.a().a.get(getIntent().getStringExtra("cached_engine_id")));
		setContentView(new View(this));
	}

	public void d(io.flutter.embedding.engine.FlutterEngine flutterEngine) {
	}
}
