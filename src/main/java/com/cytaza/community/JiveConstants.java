/*
 * Integer type codes that, paired with an object ID, name any kind of content; the values run from
 * 1 to 26 without gaps, so each code is unique.
 */
package com.cytaza.community;

/**
 * The object-type codes that name content by (objectType, objectID) across the services.
 */
public class JiveConstants {

    /**
     * Codes start at 1, so a type field left at its default of 0 matches none of these constants.
     */
    public static final int THREAD = 1;
    public static final int MESSAGE = 2;
    public static final int USER = 3;
    public static final int GROUP = 4;
    public static final int ATTACHMENT = 5;
    public static final int IMAGE = 6;
    public static final int COMMENT = 7;
    public static final int TAG = 8;
    public static final int POLL = 9;
    public static final int DOCUMENT = 10;
    public static final int DOCUMENTREPLY = 11;
    public static final int BLOG = 12;
    public static final int BLOGPOST = 13;
    public static final int COMMUNITY = 14;
    public static final int ANNOUNCEMENT = 15;
    public static final int SOCIAL_GROUP = 16;
    public static final int PROJECT = 17;
    public static final int TASK = 18;
    public static final int PRIVATE_MESSAGE = 19;
    public static final int VIDEO = 20;
    public static final int AVATAR = 21;
    public static final int STATUS_LEVEL = 22;
    public static final int PROFILE_FIELD = 23;
    public static final int BOOKMARK = 24;
    public static final int PRIVATE_MESSAGE_FOLDER = 25;
    /**
     * These are compile-time constants, so classes compiled against them keep the old number
     * inlined until they are recompiled after a value changes.
     */
    public static final int CHECKPOINT = 26;
}
