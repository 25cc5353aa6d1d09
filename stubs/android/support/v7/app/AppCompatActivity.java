// Stand-in for the support library's android.support.v7.app.AppCompatActivity (appcompat-v7),
// which no registry here serves: an Activity over the platform's own action bar.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.view.MenuItem;

public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }

    public boolean onSupportNavigateUp() {
        return onNavigateUp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            return onSupportNavigateUp();
        }
        return super.onOptionsItemSelected(item);
    }
}
