package com.cytaza.community.project.importexport;

/**
 * Tossed when a task import includes a due date that is in the future
 */
public class TaskFutureDateException extends TaskImportExportException {

    /**
     * Despite the class comment, nothing here checks dates; the thrower decides what counts as
     * future.
     */
    public TaskFutureDateException() {
    }

    public TaskFutureDateException(String msg) {
        super(msg);
    }

    public TaskFutureDateException(String msg, Throwable throwable) {
        super(msg, throwable);
    }

    public TaskFutureDateException(Throwable throwable) {
        super(throwable);
    }
}
