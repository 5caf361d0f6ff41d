/*
 * Holds videos in an insertion-ordered map keyed by ID, guarded by the instance lock. createVideo
 * checks the container and owner through the injected lookup, which must be set first, then
 * rejects empty bytes and takes the next ID. Reads, updates and deletes work on the stored
 * objects, and getJiveObject lets the same lookup resolve videos by type.
 */
package com.cytaza.community.webservices.server;

import com.cytaza.community.JiveConstants;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.RejectedException;
import com.cytaza.community.webservices.VideoService;
import com.cytaza.community.webservices.WSVideo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the videos, with their bytes, in memory. A video without bytes is rejected.
 */
public class VideoServiceImpl implements VideoService, JiveObjectLookup.Owner {

    /**
     * LinkedHashMap keeps creation order, so container listings come out oldest first.
     */
    private final Map<Long, WSVideo> videos = new LinkedHashMap<Long, WSVideo>();
    /**
     * Last ID handed out; it starts at 0, so the first video gets ID 1.
     */
    private long lastID;
    private JiveObjectLookup jiveObjectLookup;

    public void setJiveObjectLookup(JiveObjectLookup jiveObjectLookup) {
        this.jiveObjectLookup = jiveObjectLookup;
    }

    public synchronized WSVideo getVideo(long videoID) {
        return videos.get(videoID);
    }

    public synchronized List<WSVideo> getVideosForContainer(long containerID, int containerType, int limit, int offset) {
        List<WSVideo> result = new ArrayList<WSVideo>();
        for (WSVideo video : videos.values()) {
            if (video.getContainerType() == containerType && video.getContainerID() == containerID) {
                result.add(video);
            }
        }
        // page takes the start first: with 5 matches, offset 3 and limit 10 it returns the 4th and
        // 5th, and a negative offset counts as 0.
        return WSUtil.page(result, offset, limit);
    }

    public WSVideo createVideo(int containerType, long containerID, long ownerID, String subject, String body,
                               int commentStatus, byte[] video) throws NotFoundException, RejectedException {
        // Both lookups run before the byte check, so an exception from either comes ahead of the
        // empty-video rejection.
        jiveObjectLookup.getJiveObject(containerType, containerID);
        jiveObjectLookup.getJiveObject(JiveConstants.USER, ownerID);
        if (video == null || video.length == 0) {
            throw new RejectedException("A video needs its bytes");
        }
        WSVideo result = new WSVideo();
        result.setObjectType(JiveConstants.VIDEO);
        result.setContainerType(containerType);
        result.setContainerID(containerID);
        result.setOwnerID(ownerID);
        result.setSubject(subject);
        result.setBody(body);
        result.setCommentStatus(commentStatus);
        result.setData(video);
        // Only ID assignment and insertion are locked, so each ID is taken once and a video is
        // never in the map before it has one.
        synchronized (this) {
            result.setID(++lastID);
            videos.put(result.getID(), result);
        }
        return result;
    }

    public synchronized void deleteVideo(long videoID) {
        // Removing an unknown ID does nothing.
        videos.remove(videoID);
    }

    public synchronized void updateVideo(long videoID, String subject, String body, int commentStatus) throws RejectedException {
        WSVideo video = videos.get(videoID);
        if (video == null) {
            throw new RejectedException("No video with ID " + videoID);
        }
        // Changes the stored object in place, so callers already holding it from getVideo see the
        // new values.
        video.setSubject(subject);
        video.setBody(body);
        video.setCommentStatus(commentStatus);
    }

    public Object getJiveObject(int objectType, long objectID) throws NotFoundException {
        if (objectType != JiveConstants.VIDEO) {
            // Other object types give null instead of an exception; only an unknown video ID
            // throws.
            return null;
        }
        WSVideo video = getVideo(objectID);
        if (video == null) {
            throw new NotFoundException("No video with ID " + objectID);
        }
        return video;
    }
}
