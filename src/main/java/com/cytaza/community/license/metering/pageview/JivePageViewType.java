package com.cytaza.community.license.metering.pageview;

/**
 * The kinds of page view that are metered.
 */
public enum JivePageViewType {
    /**
     * The only kind, so every metered key begins with "webservice ".
     */
    webservice
}
