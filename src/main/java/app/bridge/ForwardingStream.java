/*
 * Adapts a DataSource to the StreamInfo interface by passing frame writing, format and time
 * queries straight to the wrapped source.
 */
package app.bridge;

import core.Format;
import core.DataSource;

import frame.FrameEvent;

import source.StreamInfo;

public final class ForwardingStream implements StreamInfo {
    public final DataSource delegate;

    public ForwardingStream(DataSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void writeTo(FrameEvent frameEvent) {
        this.delegate.writeTo(frameEvent);
    }

    @Override
    public final Format getFormat() {
        return this.delegate.getFormat();
    }

    @Override
    public final long getTime() {
        return this.delegate.getTime();
    }

    /**
     * Always reports zero flags, whatever the delegate holds.
     */
    @Override
    public final int flags() {
        return 0;
    }
}
