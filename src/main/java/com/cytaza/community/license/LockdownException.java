/*
 * RuntimeException subtype, so callers need not declare it; its four standard constructors
 * delegate directly to RuntimeException.
 */
package com.cytaza.community.license;

public class LockdownException extends RuntimeException {
    public LockdownException() {
    }

    public LockdownException(String string) {
        super(string);
    }

    public LockdownException(String string, Throwable throwable) {
        super(string, throwable);
    }

    public LockdownException(Throwable throwable) {
        super(throwable);
    }
}
