/*
 * Tags are stored once per name and shared by every object that carries them, and each object's
 * tags are a set keyed by its type and ID. Every per-object operation goes through onTags, which
 * runs the given action on that object's set. addTag calls createTag from inside that action, so
 * the name map and the set change under the same lock.
 */
package com.cytaza.community.webservices.server;

import com.cytaza.community.JiveConstants;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.TagObjectNotFoundException;
import com.cytaza.community.webservices.TagService;
import com.cytaza.community.webservices.WSContentTag;
import com.cytaza.community.webservices.WSJiveObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Keeps the tags in memory, one per name, and the tags on each object. Tagging an object with a
 * new name creates the tag.
 */
public class TagServiceImpl implements TagService {

    /**
     * Tags by name, in creation order. A name maps to the same tag for the life of the service.
     */
    private final Map<String, WSContentTag> tags = new LinkedHashMap<String, WSContentTag>();
    /**
     * Each key is List.of(objectType, objectID), an Integer followed by a Long, so the same type
     * and ID always give an equal key.
     */
    private final Map<List<Number>, Set<WSContentTag>> objectTags = new HashMap<List<Number>, Set<WSContentTag>>();
    /**
     * Pre-incremented by createTag, so the first tag gets ID 1.
     */
    private long lastID;
    private JiveObjectLookup jiveObjectLookup;

    public void setJiveObjectLookup(JiveObjectLookup jiveObjectLookup) {
        this.jiveObjectLookup = jiveObjectLookup;
    }

    /**
     * Returns the existing tag when one has the name.
     */
    public synchronized WSContentTag createTag(String tagName) {
        WSContentTag tag = tags.get(tagName);
        if (tag == null) {
            tag = new WSContentTag();
            tag.setID(++lastID);
            tag.setObjectType(JiveConstants.TAG);
            tag.setName(tagName);
            tags.put(tagName, tag);
        }
        return tag;
    }

    public synchronized WSContentTag getTagByName(String tagName) throws TagObjectNotFoundException {
        WSContentTag tag = tags.get(tagName);
        if (tag == null) {
            throw new TagObjectNotFoundException("No tag named " + tagName);
        }
        return tag;
    }

    public synchronized WSContentTag getTagByID(long tagID) throws TagObjectNotFoundException {
        // Scans every tag, because the map is keyed by name rather than ID.
        for (WSContentTag tag : tags.values()) {
            if (tag.getID() == tagID) {
                return tag;
            }
        }
        throw new TagObjectNotFoundException("No tag with ID " + tagID);
    }

    public void addTag(String tag, WSJiveObject jiveObject) throws NotFoundException {
        onTags(jiveObject.getObjectType(), jiveObject.getID(), objectTags -> objectTags.add(createTag(tag)));
    }

    public List<WSContentTag> getTags(int objectType, long objectID) throws NotFoundException {
        // Copies the set into a new list, so changes to the list do not reach the stored set.
        return onTags(objectType, objectID, ArrayList::new);
    }

    public void removeTag(String tag, int objectType, long objectID) throws NotFoundException {
        // An unknown name gives null from tags.get, and removing null leaves the set unchanged.
        onTags(objectType, objectID, objectTags -> objectTags.remove(tags.get(tag)));
    }

    public void removeAllTags(int objectType, long objectID) throws NotFoundException {
        // Every tag in a set comes from createTag and so from this map, which means this empties
        // the object's set.
        onTags(objectType, objectID, objectTags -> objectTags.removeAll(tags.values()));
    }

    /**
     * Applies an action to the object's tags under the lock, after looking the object up outside
     * it, as its owner may call here.
     */
    private <T> T onTags(int objectType, long objectID, Function<Set<WSContentTag>, T> action) throws NotFoundException {
        jiveObjectLookup.getJiveObject(objectType, objectID);
        synchronized (this) {
            // computeIfAbsent stores an empty set even for reads and removals on an object that
            // has no tags.
            return action.apply(objectTags.computeIfAbsent(List.of(objectType, objectID), key -> new LinkedHashSet<WSContentTag>()));
        }
    }
}
