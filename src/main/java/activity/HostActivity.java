package activity;

/** The app's activity base under the name the media list uses (see app.host.HostActivity). */
public abstract class HostActivity extends app.host.HostActivity {
}
