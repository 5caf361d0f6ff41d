package com.cytaza.community.widget.dwr;

import com.cytaza.community.JiveException;

/**
 * Class <code>PlaceTypeAlreadyDefinedException</code> is an exception thrown if a requested place
 * type has already been defined.
 */
public class PlaceTypeAlreadyDefinedException extends JiveException {
    /**
     * <p>Constructs a new <code>PlaceTypeAlreadyDefinedException</code> instance with null as its detail message.</p>
     */
    public PlaceTypeAlreadyDefinedException() {
        // Leaves both the detail message and the cause null; prefer a message naming the place
        // type.
        super();
    }
    /**
     * <p>Constructs a new <code>PlaceTypeAlreadyDefinedException</code> instance with the specified
     * detail message.</p>
     *
     * @param msg  the text for the detail message
     */
    public PlaceTypeAlreadyDefinedException(String msg) {
        // Use this form when there is no underlying exception, only the duplicate place type to
        // report.
        super(msg);
    }
    /**
     * <p>Constructs a new <code>PlaceTypeAlreadyDefinedException</code> instance with the specified
     * detail message and cause.</p>
     *
     * @param msg       the text for the detail message
     * @param throwable the nested root cause of this new exception instance
     */
    public PlaceTypeAlreadyDefinedException(String msg, Throwable throwable) {
        // Keeps the lower-level failure as the cause so its stack trace is not lost.
        super(msg, throwable);
    }
    /**
     * <p>Constructs a new <code>PlaceTypeAlreadyDefinedException</code> instance with the specified
     * cause.</p>
     *
     * @param throwable the nested root cause of this new exception instance
     */
    public PlaceTypeAlreadyDefinedException(Throwable throwable) {
        // The detail message is left to the superclass, which may derive it from the cause.
        super(throwable);
    }
}
