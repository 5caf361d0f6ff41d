package com.cytaza.community.project.importexport;

/**
 * Tossed when a people group task import is determined to be too big.
 */
public class MaximumTasksException extends TaskImportExportException {

    /**
     * Subclass of TaskImportExportException; a catch on the base type also catches it.
     */
    public MaximumTasksException() {
    }

    public MaximumTasksException(String msg) {
        super(msg);
    }

    public MaximumTasksException(String msg, Throwable throwable) {
        super(msg, throwable);
    }

    public MaximumTasksException(Throwable throwable) {
        super(throwable);
    }
}
