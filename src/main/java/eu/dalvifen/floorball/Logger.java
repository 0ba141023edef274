package eu.dalvifen.floorball;

import logging.AppLogger;

/** The app's log under the name the older screens use. */
public final class Logger extends AppLogger {
    private Logger() {
    }
}
