package com.pelnetra.app.ball.version;

/**
 * Keys of the app-update events in EventCenter.
 */
public enum GlobalKey {
    DOWNLOAD_CALL,
    DOWNLOAD_SIZE,
    DOWNLOAD_STOP
}
