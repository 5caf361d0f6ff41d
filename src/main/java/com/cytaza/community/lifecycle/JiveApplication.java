package com.cytaza.community.lifecycle;

/**
 * Holds the context of the running application, set once by the start.
 */
public class JiveApplication {

    private static JiveContext context;

    /**
     * Returns null until setContext has been called.
     */
    public static JiveContext getContext() {
        return context;
    }

    public static void setContext(JiveContext context) {
        JiveApplication.context = context;
    }
}
