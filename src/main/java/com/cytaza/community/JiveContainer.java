package com.cytaza.community;

/**
 * A place that holds content, such as a community, a social group or a project.
 */
public interface JiveContainer {
}
