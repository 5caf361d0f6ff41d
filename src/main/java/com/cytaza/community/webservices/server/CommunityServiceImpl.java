/*
 * Holds communities in an insertion-ordered map, each pointing at its parent by ID, plus a
 * separate property map per community created alongside it. Tree queries walk that map:
 * getSubCommunities scans for direct children and getRecursiveCommunities recurses through them
 * depth first, which deleteCommunity reuses to drop a whole subtree. Names must be unique across
 * all communities. Document IDs come from the injected DocumentService, and getJiveObject lets
 * JiveObjectLookup resolve community IDs.
 */
package com.cytaza.community.webservices.server;

import com.cytaza.base.UnauthorizedException;
import com.cytaza.community.CommunityNotFoundException;
import com.cytaza.community.JiveConstants;
import com.cytaza.community.NameAlreadyExistsException;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.webservices.CommunityService;
import com.cytaza.community.webservices.DocumentService;
import com.cytaza.community.webservices.WSCommunity;
import com.cytaza.community.webservices.WSDocument;
import com.cytaza.community.webservices.WSProperty;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps the communities in memory, as a tree under the root communities (parent ID 0).
 * The documents are the document service's.
 */
public class CommunityServiceImpl implements CommunityService, JiveObjectLookup.Owner {

    private final Map<Long, WSCommunity> communities = new LinkedHashMap<Long, WSCommunity>();
    /**
     * Community ID to its properties in insertion order; an entry is added and removed together
     * with each community, so the property methods can use it once getCommunity succeeds.
     */
    private final Map<Long, Map<String, String>> properties = new HashMap<Long, Map<String, String>>();
    /**
     * IDs start at 1, which keeps 0 free to mean no parent, and no community to exclude in
     * checkName.
     */
    private long lastID;
    private DocumentService documentService;

    public void setDocumentService(DocumentService documentService) {
        this.documentService = documentService;
    }

    public synchronized WSCommunity getCommunity(long communityID) throws CommunityNotFoundException {
        WSCommunity community = communities.get(communityID);
        if (community == null) {
            throw new CommunityNotFoundException("No community with ID " + communityID);
        }
        return community;
    }

    public synchronized WSCommunity createCommunity(String name, String displayName, String description, long parentCommunityId)
            throws CommunityNotFoundException, NameAlreadyExistsException {
        // Parent 0 makes a root community; any other parent must exist, or
        // CommunityNotFoundException is thrown.
        if (parentCommunityId != 0) {
            getCommunity(parentCommunityId);
        }
        // Passing 0 excludes no community, since no stored community has ID 0.
        checkName(name, 0);
        WSCommunity community = new WSCommunity();
        community.setID(++lastID);
        community.setObjectType(JiveConstants.COMMUNITY);
        community.setName(name);
        community.setDisplayName(displayName);
        community.setDescription(description);
        community.setParentCommunityID(parentCommunityId);
        community.setCreationDate(new Date());
        community.setModificationDate(community.getCreationDate());
        communities.put(community.getID(), community);
        properties.put(community.getID(), new LinkedHashMap<String, String>());
        return community;
    }

    /**
     * Deletes the community with all its sub-communities.
     */
    public synchronized void deleteCommunity(long communityID) throws CommunityNotFoundException {
        // getRecursiveCommunities throws for an unknown ID before anything is removed. Example: if
        // 1 has children 2 and 3 and 2 has child 4, deleting 1 removes 2, 4 and 3, then 1, each
        // with its properties.
        for (WSCommunity community : getRecursiveCommunities(communityID)) {
            communities.remove(community.getID());
            properties.remove(community.getID());
        }
        communities.remove(communityID);
        properties.remove(communityID);
    }

    public synchronized void updateCommunity(WSCommunity webServiceCommunity) throws CommunityNotFoundException, NameAlreadyExistsException {
        WSCommunity stored = getCommunity(webServiceCommunity.getID());
        // Excluding its own ID lets a community keep its name; the parent is not changed here.
        checkName(webServiceCommunity.getName(), stored.getID());
        stored.setName(webServiceCommunity.getName());
        stored.setDisplayName(webServiceCommunity.getDisplayName());
        stored.setDescription(webServiceCommunity.getDescription());
        stored.setModificationDate(new Date());
    }

    public synchronized List<WSProperty> getProperties(long communityID) throws CommunityNotFoundException {
        return WSUtil.toProperties(properties.get(getCommunity(communityID).getID()));
    }

    public synchronized String getProperty(String name, long communityID) throws CommunityNotFoundException {
        // Returns null for a property that is not set.
        return properties.get(getCommunity(communityID).getID()).get(name);
    }

    public synchronized void setProperty(String name, String value, long communityID) throws CommunityNotFoundException {
        properties.get(getCommunity(communityID).getID()).put(name, value);
    }

    public synchronized void deleteProperty(String name, long communityID) throws CommunityNotFoundException {
        properties.get(getCommunity(communityID).getID()).remove(name);
    }

    public synchronized List<WSCommunity> getSubCommunities(long communityID) throws CommunityNotFoundException {
        // Throws for an unknown ID, so the root communities cannot be listed by passing 0.
        getCommunity(communityID);
        List<WSCommunity> result = new ArrayList<WSCommunity>();
        for (WSCommunity community : communities.values()) {
            if (community.getParentCommunityID() == communityID) {
                result.add(community);
            }
        }
        return result;
    }

    /**
     * Returns the sub-communities depth first, each followed by its own.
     */
    public synchronized List<WSCommunity> getRecursiveCommunities(long communityID) throws CommunityNotFoundException {
        List<WSCommunity> result = new ArrayList<WSCommunity>();
        // Example: if 1 has children 2 and 3 and 2 has child 4, querying 1 yields [2, 4, 3]; the
        // community itself is left out, so getRecursiveCommunityCount(1) is 3.
        for (WSCommunity community : getSubCommunities(communityID)) {
            result.add(community);
            result.addAll(getRecursiveCommunities(community.getID()));
        }
        return result;
    }

    public synchronized int getRecursiveCommunityCount(long communityID) throws CommunityNotFoundException {
        return getRecursiveCommunities(communityID).size();
    }

    /**
     * Not synchronized, so the call into DocumentService runs without this service's lock; the IDs
     * are the documents' internal IDs, not their document ID strings.
     */
    public List<Long> getDocumentIDs(long communityID) throws CommunityNotFoundException, UnauthorizedException {
        getCommunity(communityID);
        List<Long> result = new ArrayList<Long>();
        for (WSDocument document : documentService.getDocumentsByCommunity(communityID)) {
            result.add(document.getID());
        }
        return result;
    }

    public synchronized List<WSCommunity> getRecursiveCommunities() {
        // Every community, root or nested, in creation order, as a new list.
        return new ArrayList<WSCommunity>(communities.values());
    }

    public Object getJiveObject(int objectType, long objectID) throws NotFoundException {
        // Returns null for types other than COMMUNITY; an unknown community ID throws.
        return objectType == JiveConstants.COMMUNITY ? getCommunity(objectID) : null;
    }

    private void checkName(String name, long communityID) throws NameAlreadyExistsException {
        for (WSCommunity community : communities.values()) {
            // Objects.equals also treats two null names as equal.
            if (community.getID() != communityID && Objects.equals(community.getName(), name)) {
                throw new NameAlreadyExistsException("A community named " + name + " already exists");
            }
        }
    }
}
