package app.appcompat;

/** The app's activity base under the name AMain extends (see app.host.HostActivity). */
public abstract class HostActivity extends appcompat.HostActivity {
}
