/* Stand-in for AppCompat's AppCompatActivity (not on a reachable registry): a plain Activity. */
package compat;

import android.app.Activity;

public class BaseActivity extends Activity {
}
