package com.cytaza.community.license.metering.pageview.impl;

import com.cytaza.community.license.metering.pageview.JivePageViewType;

/**
 * One request to be metered: its uri and the kind of page view.
 */
public class JiveRequestWrapper {

    /**
     * Both fields may stay null. The meter then counts under a key that holds "null".
     */
    private String uri;
    private JivePageViewType pageViewType;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public JivePageViewType getPageViewType() {
        return pageViewType;
    }

    public void setPageViewType(JivePageViewType pageViewType) {
        this.pageViewType = pageViewType;
    }
}
