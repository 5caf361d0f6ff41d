/*
 * JAXB data carrier for a blog post: its subject, body, owning blog and author IDs, publish state
 * and three timestamps, each with a plain getter and setter.
 */
package com.cytaza.community.webservices;

import java.util.Date;

import javax.xml.bind.annotation.XmlType;

/**
 * Represents a post of a weblog. A created post is a draft until it is published.
 */
@XmlType(name = "BlogPost")
public class WSBlogPost extends WSJiveObject {

    private String subject;
    private String body;
    /**
     * blogID and userID are primitives, so they read 0 until they are set.
     */
    private long blogID;
    private long userID;
    /**
     * published and publishDate are separate fields that this class does not keep in step; the
     * flag defaults to false and the date to null.
     */
    private boolean published;
    private Date publishDate;
    /**
     * creationDate and modificationDate are stored as given, with no copy and no ordering check,
     * so a later change to a passed Date shows here too.
     */
    private Date creationDate;
    private Date modificationDate;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getBlogID() {
        return blogID;
    }

    public void setBlogID(long blogID) {
        this.blogID = blogID;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public boolean isPublished() {
        return published;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getModificationDate() {
        return modificationDate;
    }

    public void setModificationDate(Date modificationDate) {
        this.modificationDate = modificationDate;
    }
}
