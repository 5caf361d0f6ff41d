package com.cytaza.util.diff;

import com.cytaza.community.JiveRuntimeException;

/**
 * Exception thrown when there is a problem computing a diff.
 */
public class DiffException extends JiveRuntimeException {

    /**
     * Unchecked, so diff callers need not declare it; the cause is kept.
     */
    public DiffException(String msg, Throwable t) {
        super(msg, t);
    }


}
