package appcompat;

/** The app's activity base under the name the camera screens use (see app.host.HostActivity); the app's activity extends it. */
public abstract class HostActivity extends host.HostActivity {
}
