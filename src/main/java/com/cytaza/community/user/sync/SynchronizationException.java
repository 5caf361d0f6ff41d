/*
 * JiveRuntimeException that can only be built around a cause throwable.
 */
package com.cytaza.community.user.sync;

import com.cytaza.community.JiveRuntimeException;

public class SynchronizationException extends JiveRuntimeException {

    public SynchronizationException(Throwable t) {
        super(t);
    }
}
