package app.time;

import java.time.format.DateTimeFormatter;

/** Date formats of the app: minutes is yyyy/MM/dd HH:mm. */
public final class DateFormats {
    private DateFormats() {
    }

    public static DateTimeFormatter minutes() {
        return DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm");
    }
}
