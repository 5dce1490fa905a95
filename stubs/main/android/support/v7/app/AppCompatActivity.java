// Stand-in for the support library's AppCompatActivity: an activity on support-v4's FragmentActivity.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Unlike the support library class, no AppCompat theme is required.
 */
public class AppCompatActivity extends FragmentActivity {
}
