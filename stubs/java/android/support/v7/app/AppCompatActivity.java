// Stand-in for the support library's AppCompatActivity (not served by any registry here):
// it hands each call on to the framework's own Activity.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentManager;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }

    public FragmentManager getSupportFragmentManager() {
        // Real one returns the support FragmentManager.
        return getFragmentManager();
    }
}
