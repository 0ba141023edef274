package app.host;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's activity base (an AppCompatActivity, the FragmentActivity that hosts the screens). The
 * code names it HostActivity in four packages, each a subclass of the next: appcompat, host,
 * activity, app.host; the app's activity extends appcompat.HostActivity, so it is all four.
 */
public abstract class HostActivity extends AppCompatActivity {
}
