/*
 * Manages avatars in memory under three structures that share one lock: the avatars by ID in
 * creation order, the IDs awaiting moderation, and each user's chosen avatar ID. createAvatar
 * checks the owner, the enable flags and the per-user limit before it takes an ID. It then builds
 * the image record with the avatar as its parent and queues the avatar for moderation when that
 * setting is on. The settings are read afresh from the system properties on each call, fall back
 * to fixed defaults, and are written back as strings.
 */
package com.cytaza.community.webservices.server;

import com.cytaza.base.UnauthorizedException;
import com.cytaza.base.UserNotFoundException;
import com.cytaza.community.AttachmentNotFoundException;
import com.cytaza.community.AvatarException;
import com.cytaza.community.JiveConstants;
import com.cytaza.community.webservices.AvatarService;
import com.cytaza.community.webservices.UserService;
import com.cytaza.community.webservices.WSAttachment;
import com.cytaza.community.webservices.WSAvatar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the avatars and their image bytes in memory; the settings live in the system properties
 * under "avatar.". Avatars created while moderation is on wait in the moderation list.
 */
public class AvatarServiceImpl implements AvatarService {

    private final Map<Long, WSAvatar> avatars = new LinkedHashMap<Long, WSAvatar>();
    private final Set<Long> moderated = new LinkedHashSet<Long>();
    /**
     * Maps a user ID to an avatar ID; setActiveAvatar stores the avatar ID without checking that
     * it exists.
     */
    private final Map<Long, Long> active = new HashMap<Long, Long>();
    private long lastID;
    private UserService userService;
    private SystemPropertiesServiceImpl systemPropertiesService;

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public void setSystemPropertiesService(SystemPropertiesServiceImpl systemPropertiesService) {
        this.systemPropertiesService = systemPropertiesService;
    }

    public synchronized WSAvatar createAvatar(long ownerID, String name, String contentType, byte[] data)
            throws UserNotFoundException, AvatarException {
        WSAvatar avatar = new WSAvatar();
        // The owner is resolved first, so an unknown user throws UserNotFoundException even when
        // avatars are disabled.
        avatar.setOwner(userService.getUser(ownerID));
        if (!isAvatarsEnabled() || !isUserAvatarsEnabled()) {
            throw new AvatarException("User avatars are disabled");
        }
        // With the default limit of 10, a user who already has 10 avatars is refused;
        // getAvatarCount looks the user up again, which the reentrant lock allows.
        if (getAvatarCount(ownerID) >= getMaxUserAvatars()) {
            throw new AvatarException("User " + ownerID + " already has " + getMaxUserAvatars() + " avatars");
        }
        // The ID is taken only after every check passes, so refused requests leave no gaps; the
        // first avatar gets ID 1.
        avatar.setID(++lastID);
        avatar.setObjectType(JiveConstants.AVATAR);
        WSAttachment image = new WSAttachment();
        image.setObjectType(JiveConstants.IMAGE);
        image.setName(name);
        image.setContentType(contentType);
        image.setData(data);
        image.setSize(data == null ? 0 : data.length);
        image.setCreationDate(new Date());
        image.setParentObjectID(avatar.getID());
        image.setParentObjectType(JiveConstants.AVATAR);
        avatar.setAttachment(image);
        avatars.put(avatar.getID(), avatar);
        // Moderation is read at creation time only, so turning it on later does not queue avatars
        // that already exist.
        if (isModerateUserAvatars()) {
            moderated.add(avatar.getID());
        }
        return avatar;
    }

    public synchronized void setActiveAvatar(long userID, long avatarID) throws UserNotFoundException {
        active.put(userService.getUser(userID).getID(), avatarID);
    }

    public synchronized WSAvatar getAvatar(long avatarID) throws AttachmentNotFoundException {
        WSAvatar avatar = avatars.get(avatarID);
        if (avatar == null) {
            throw new AttachmentNotFoundException("No avatar with ID " + avatarID);
        }
        return avatar;
    }

    public synchronized List<WSAvatar> getAvatars(long userID) throws UserNotFoundException {
        userService.getUser(userID);
        List<WSAvatar> result = new ArrayList<WSAvatar>();
        for (WSAvatar avatar : avatars.values()) {
            if (avatar.getOwner().getID() == userID) {
                result.add(avatar);
            }
        }
        return result;
    }

    /**
     * Throws AttachmentNotFoundException when the user has no active avatar or it was deleted.
     */
    public synchronized WSAvatar getActiveAvatar(long userID) throws UserNotFoundException, AttachmentNotFoundException {
        // Avatar IDs start at 1, so the default 0 never matches and getAvatar throws.
        return getAvatar(active.getOrDefault(userService.getUser(userID).getID(), 0L));
    }

    public synchronized List<WSAvatar> getGlobalAvatars() {
        // A new list in creation order; the avatar objects in it are the stored ones, not copies.
        return new ArrayList<WSAvatar>(avatars.values());
    }

    public synchronized void deleteAvatar(long avatarID) {
        // Both removals ignore unknown IDs, so deleting twice or deleting a missing avatar does
        // nothing.
        avatars.remove(avatarID);
        moderated.remove(avatarID);
    }

    public boolean isAvatarsEnabled() {
        // parseBoolean treats any stored value other than true, in any case, as false.
        return Boolean.parseBoolean(setting("enabled", true));
    }

    public int getMaxAllowableHeight() {
        // A stored value that is not an integer makes parseInt throw NumberFormatException here.
        return Integer.parseInt(setting("maxHeight", 100));
    }

    public void setMaxAllowableHeight(int height) {
        save("maxHeight", height);
    }

    public int getMaxAllowableWidth() {
        return Integer.parseInt(setting("maxWidth", 100));
    }

    public void setMaxAllowableWidth(int width) {
        save("maxWidth", width);
    }

    public boolean isAllowImageResize() {
        return Boolean.parseBoolean(setting("allowImageResize", true));
    }

    public void setAllowImageResize(boolean isAllowImageResize) {
        save("allowImageResize", isAllowImageResize);
    }

    public boolean isUserAvatarsEnabled() {
        return Boolean.parseBoolean(setting("userAvatarsEnabled", true));
    }

    public void setUserAvatarsEnabled(boolean enableCustomAvatars) {
        save("userAvatarsEnabled", enableCustomAvatars);
    }

    public int getMaxUserAvatars() {
        return Integer.parseInt(setting("maxUserAvatars", 10));
    }

    public void setMaxUserAvatars(int max) {
        save("maxUserAvatars", max);
    }

    public synchronized int getAvatarCount(long userID) throws UserNotFoundException {
        return getAvatars(userID).size();
    }

    public boolean isModerateUserAvatars() {
        return Boolean.parseBoolean(setting("moderateUserAvatars", false));
    }

    public void setModerateUserAvatars(boolean moderateUserAvatars) {
        save("moderateUserAvatars", moderateUserAvatars);
    }

    public synchronized List<WSAvatar> getModerationAvatars() {
        List<WSAvatar> result = new ArrayList<WSAvatar>();
        for (Long avatarID : moderated) {
            // deleteAvatar removes an ID from both collections together, so every moderated ID
            // still maps to an avatar.
            result.add(avatars.get(avatarID));
        }
        return result;
    }

    public synchronized int getModerationAvatarCount() {
        return moderated.size();
    }

    private String setting(String name, Object defaultValue) {
        String value = systemPropertiesService.getProperty("avatar." + name);
        // The default goes through String.valueOf so that callers parse stored and default values
        // the same way; the key is the name after the avatar. prefix.
        return value == null ? String.valueOf(defaultValue) : value;
    }

    private void save(String name, Object value) {
        try {
            systemPropertiesService.saveProperty("avatar." + name, String.valueOf(value));
        }
        catch (UnauthorizedException e) {
            // A refused save reaches the setter's caller as an IllegalStateException that carries
            // the original exception as its cause.
            throw new IllegalStateException(e);
        }
    }
}
