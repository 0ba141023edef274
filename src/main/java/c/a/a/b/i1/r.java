package c.a.a.b.i1;

import android.content.Context;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;

/** ExoPlayer 2's DefaultDataSourceFactory under its shrunk name, on media3's DefaultDataSource.Factory (files, content, http with the user agent). */
public final class r implements DataSource.Factory {
    private final DefaultDataSource.Factory factory;

    public r(Context context, String userAgent, p bandwidthMeter) {
        factory = new DefaultDataSource.Factory(context, new DefaultHttpDataSource.Factory().setUserAgent(userAgent));
    }

    @Override
    public DataSource createDataSource() {
        return factory.createDataSource();
    }
}
