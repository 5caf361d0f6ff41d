package com.cytaza.license;

/**
 * A product licence. Only its version type is named by this layer.
 */
public class License {

    /**
     * The product version that a licence is for.
     */
    public static class Version {
    }
}
