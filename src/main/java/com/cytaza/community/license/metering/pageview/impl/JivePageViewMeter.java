/*
 * Keeps a running count for each page-view key in a concurrent map and logs the new total on every
 * call.
 */
package com.cytaza.community.license.metering.pageview.impl;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Counts page views by type and uri, and logs each one.
 */
public class JivePageViewMeter {

    private static final Logger log = LogManager.getLogger(JivePageViewMeter.class.getName());

    private final ConcurrentMap<String, AtomicLong> views = new ConcurrentHashMap<String, AtomicLong>();

    public void queueRequest(JiveRequestWrapper request) {
        String key = request.getPageViewType() + " " + request.getUri();
        // putIfAbsent keeps the first counter when threads race, so no increment is lost; two
        // views of type webservice with uri /ws share the key "webservice /ws" and log the counts
        // 1, then 2.
        views.putIfAbsent(key, new AtomicLong());
        log.info("Page view: " + key + " (" + views.get(key).incrementAndGet() + ")");
    }
}
