/*
 * JiveRuntimeException whose two constructors each take a cause argument, optionally with a
 * message, so the underlying failure travels with it.
 */
package com.cytaza.community.search.opensearch;

import com.cytaza.community.JiveRuntimeException;

/**
 * Tossed when OpenSearch query fails
 *
 */
public class OpenSearchQueryException extends JiveRuntimeException {
    public OpenSearchQueryException(Throwable t) {
        super(t);
    }

    public OpenSearchQueryException(String msg, Throwable throwable) {
        super(msg, throwable);
    }
}
