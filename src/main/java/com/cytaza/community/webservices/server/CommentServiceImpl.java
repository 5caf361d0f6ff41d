/*
 * Stores comments on any object in one insertion-ordered map, with replies kept flat and linked
 * through parentCommentID. Adding goes through addCommentToComment, which checks the target object
 * and author via JiveObjectLookup, and then through add, which checks the parent under the lock
 * and assigns the ID. Per-object and per-user queries build fresh lists with commentsOn and
 * commentsBy, and the filtered variants pass those lists through WSUtil.filter. As a
 * JiveObjectLookup.Owner it also resolves COMMENT IDs for other services.
 */
package com.cytaza.community.webservices.server;

import com.cytaza.base.UserNotFoundException;
import com.cytaza.community.JiveConstants;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.webservices.CommentService;
import com.cytaza.community.webservices.UserService;
import com.cytaza.community.webservices.WSComment;
import com.cytaza.community.webservices.WSCommentResultFilter;
import com.cytaza.community.webservices.WSResultFilter;
import com.cytaza.community.webservices.WSUserContentCommentResultFilter;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the comments on any object in memory, in the order they were added. A reply names the
 * comment it answers in parentCommentID. Objects are looked up outside the lock, as their owners
 * may call here.
 */
public class CommentServiceImpl implements CommentService, JiveObjectLookup.Owner {

    /**
     * Keyed by comment ID in creation order; comments on every object share this one map.
     */
    private final Map<Long, WSComment> comments = new LinkedHashMap<Long, WSComment>();
    /**
     * Shared ID counter, bumped only inside the synchronized add, so the first comment gets 1.
     */
    private long lastID;
    private JiveObjectLookup jiveObjectLookup;
    private UserService userService;

    public void setJiveObjectLookup(JiveObjectLookup jiveObjectLookup) {
        this.jiveObjectLookup = jiveObjectLookup;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public synchronized int getCommentCount(int objectType, long objectID) {
        return commentsOn(objectType, objectID).size();
    }

    public synchronized int getCommentCountWithFilter(int objectType, long objectID, WSCommentResultFilter filter) {
        return filter(commentsOn(objectType, objectID), filter).size();
    }

    public synchronized WSComment[] getComments(int objectType, long objectID) {
        return commentsOn(objectType, objectID).toArray(new WSComment[0]);
    }

    public WSComment addComment(int objectType, long objectID, long userID, String body) throws NotFoundException {
        // A parent ID of 0 marks a top-level comment; add skips the parent check for it.
        return addCommentToComment(objectType, objectID, 0, userID, body);
    }

    public WSComment addCommentToComment(int objectType, long objectID, long parentID, long authorUserID, String body)
            throws NotFoundException {
        jiveObjectLookup.getJiveObject(objectType, objectID);
        jiveObjectLookup.getJiveObject(JiveConstants.USER, authorUserID);
        return add(objectType, objectID, parentID, authorUserID, body);
    }

    private synchronized WSComment add(int objectType, long objectID, long parentID, long authorUserID, String body)
            throws NotFoundException {
        // The parent must exist on the same object, else NotFoundException; the check runs inside
        // the lock, so the parent cannot be deleted between the check and the insert.
        if (parentID != 0) {
            getComment(objectType, objectID, parentID);
        }
        WSComment comment = new WSComment();
        comment.setID(++lastID);
        comment.setObjectType(JiveConstants.COMMENT);
        comment.setParentObjectType(objectType);
        comment.setParentObjectID(objectID);
        comment.setParentCommentID(parentID);
        comment.setUserID(authorUserID);
        comment.setBody(body);
        comment.setCreationDate(new Date());
        // Modification starts equal to creation, and only updateComment moves it.
        comment.setModificationDate(comment.getCreationDate());
        comments.put(comment.getID(), comment);
        return comment;
    }

    public synchronized void updateComment(int objectType, long objectID, WSComment theComment) throws NotFoundException {
        // Only the body of the sent comment is taken; author, parent and creation date stay as
        // stored.
        WSComment stored = getComment(objectType, objectID, theComment.getID());
        stored.setBody(theComment.getBody());
        stored.setModificationDate(new Date());
    }

    /**
     * Deletes the comment alone; its replies move up to its parent.
     */
    public void deleteComment(int objectType, long objectID, long commentID) throws NotFoundException {
        deleteCommentRecursive(objectType, objectID, commentID, false);
    }

    public synchronized void deleteCommentRecursive(int objectType, long objectID, long commentID, boolean recursive)
            throws NotFoundException {
        // getComment throws before anything is removed when the ID is unknown or belongs to
        // another object; remove returns the stored comment, whose parent ID the loop below needs.
        WSComment comment = comments.remove(getComment(objectType, objectID, commentID).getID());
        // commentsOn builds a new list, so the map can change during the loop. Example: deleting 5
        // (parent 2) that has reply 7: without recursion 7's parent becomes 2; with recursion 7
        // and its own replies are deleted too.
        for (WSComment reply : commentsOn(objectType, objectID)) {
            if (reply.getParentCommentID() == commentID) {
                if (recursive) {
                    deleteCommentRecursive(objectType, objectID, reply.getID(), true);
                }
                else {
                    reply.setParentCommentID(comment.getParentCommentID());
                }
            }
        }
    }

    public void deleteAllComments(int objectType, long objectID) throws NotFoundException {
        jiveObjectLookup.getJiveObject(objectType, objectID);
        synchronized (this) {
            // Removes every comment whose parent object matches, replies included, since replies
            // sit on the same object.
            comments.values().removeAll(commentsOn(objectType, objectID));
        }
    }

    public synchronized WSComment getComment(int objectType, long objectID, long commentID) throws NotFoundException {
        WSComment comment = comments.get(commentID);
        // A comment that exists but belongs to another object is reported as not found, so it
        // cannot be reached or changed through the wrong object.
        if (comment == null || comment.getParentObjectType() != objectType || comment.getParentObjectID() != objectID) {
            throw new NotFoundException("No comment with ID " + commentID + " on object " + objectType + "/" + objectID);
        }
        return comment;
    }

    public synchronized Object getJiveObject(int objectType, long objectID) throws NotFoundException {
        // Returns null for every type other than COMMENT; unlike getComment, the object the
        // comment belongs to is not checked.
        if (objectType != JiveConstants.COMMENT) {
            return null;
        }
        WSComment comment = comments.get(objectID);
        if (comment == null) {
            throw new NotFoundException("No comment with ID " + objectID);
        }
        return comment;
    }

    public synchronized int getUserContentCommentCount(long userID) throws UserNotFoundException {
        return commentsBy(userID).size();
    }

    public synchronized WSComment[] getUserContentComments(long userID) throws UserNotFoundException {
        return commentsBy(userID).toArray(new WSComment[0]);
    }

    public synchronized int getUserContentCommentCountWithFilter(long userID, WSUserContentCommentResultFilter filter)
            throws UserNotFoundException {
        return filter(commentsBy(userID), filter).size();
    }

    public synchronized WSComment[] getUserContentCommentsWithFilter(long userID, WSUserContentCommentResultFilter filter)
            throws UserNotFoundException {
        return filter(commentsBy(userID), filter).toArray(new WSComment[0]);
    }

    private List<WSComment> commentsOn(int objectType, long objectID) {
        List<WSComment> result = new ArrayList<WSComment>();
        for (WSComment comment : comments.values()) {
            if (comment.getParentObjectType() == objectType && comment.getParentObjectID() == objectID) {
                result.add(comment);
            }
        }
        return result;
    }

    private List<WSComment> commentsBy(long userID) throws UserNotFoundException {
        // Called only to raise UserNotFoundException for an unknown user; the returned user is not
        // used.
        userService.getUser(userID);
        List<WSComment> result = new ArrayList<WSComment>();
        for (WSComment comment : comments.values()) {
            if (comment.getUserID() == userID) {
                result.add(comment);
            }
        }
        return result;
    }

    /**
     * Supplies WSUtil.filter with the comment's author ID, creation date and modification date
     * accessors; the same helper serves both the object and the user queries.
     */
    private static List<WSComment> filter(List<WSComment> list, WSResultFilter filter) {
        return WSUtil.filter(list, filter, WSComment::getUserID, WSComment::getCreationDate, WSComment::getModificationDate);
    }
}
