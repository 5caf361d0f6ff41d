/*
 * Gathers shared values for the web-service layer: a namespace string, result caps of 1000 for
 * threads, messages and users, and fault codes built as qualified names in that namespace. The
 * nested AccessType class is a fixed set of four named instances with a private constructor, so
 * code gets them only through its static fields or by mapping a name through getAccessType.
 * AccessType equality and hashing go by its name string alone.
 */
package com.cytaza.community.webservices;

import javax.xml.namespace.QName;

/**
 * Contains various constants associated with Jive's web services. 
 */
public class WSConstants
{
    /**
     * namespace to be used in faults
     */
    public final static String NAMESPACE = "http://cytaza.com/webservices/";
    
    /**
     * Maximum number of thread results
     */
    public static final int MAX_THREAD_RESULTS = 1000;
    /**
     * Maximum number of message results
     */
    public static final int MAX_MESSAGE_RESULTS = 1000;
    /**
     * Maximum number of user results
     */
    public static final int MAX_USER_RESULTS = 1000;

    /**
     * Used to indicate the reason for a failure.
     */
    public static final QName FAULT_COMMUNITY_NOT_FOUND =
            new QName(NAMESPACE, "CommunityNotFound");
    /**
     * Each fault pairs NAMESPACE with a local part. Two QName objects are equal when both the
     * namespace URI and the local part match, whatever their prefix.
     */
    public static final QName FAULT_THREAD_NOT_FOUND = 
            new QName(NAMESPACE, "ForumThreadNotFound");
    public static final QName FAULT_MESSAGE_NOT_FOUND = 
            new QName(NAMESPACE, "ForumMessageNotFound");
    public static final QName FAULT_USER_NOT_FOUND =
            new QName(NAMESPACE, "UserNotFound");
    public static final QName FAULT_NOT_FOUND =
            new QName(NAMESPACE, "NotFound");
    public static final QName FAULT_MESSAGE_REJECTED =
            new QName(NAMESPACE, "MessageRejected");
    public static final QName FAULT_NAME_ALREADY_EXISTS =
            new QName(NAMESPACE, "NameAlreadyExists");
    public static final QName FAULT_ATTACHMENT =
    	    new QName(NAMESPACE, "Attachment");
    public static final QName FAULT_GROUP_NOT_FOUND =
        new QName(NAMESPACE, "GroupNotFound");
    public static final QName FAULT_GROUP_ALREADY_EXISTS =
            new QName(NAMESPACE, "GroupAlreadyExists");
    public static final QName FAULT_UNAUTHORIZED =
            new QName(NAMESPACE, "UnAuthorized");
    public static final QName FAULT_JIVE_RUNTIME = 
    	     new QName(NAMESPACE, "JiveRuntime");
    public static final QName FAULT_DOCUMENT_OBJECT_NOT_FOUND =
            new QName(NAMESPACE, "DocumentObjectNotFound");
    public static final QName FAULT_DOCUMENT_ALREADY_EXISTS =
            new QName(NAMESPACE, "DocumentAlreadyExists");
    public static final QName FAULT_BINARY_BODY =
            new QName(NAMESPACE, "BinaryBody");
    public static final QName FAULT_BLOG_NOT_FOUND =
            new QName(NAMESPACE, "BlogNotFound");  
    public static final QName FAULT_BLOG_POST_NOT_FOUND =
            new QName(NAMESPACE, "BlogPostNotFound");
    public static final QName FAULT_LICENSE_EXCEPTION = 
            new QName(NAMESPACE, "LicenseException");
    public static final QName FAULT_POLL_EXCEPTION = 
            new QName(NAMESPACE, "PollException");
    public static final QName FAULT_TAG_OBJECT_NOT_FOUND =
            new QName(NAMESPACE, "TagObjectNotFoundException");
    public static final QName FAULT_COMMENT_NOT_FOUND =
            new QName(NAMESPACE, "CommentNotFoundException");
    public static final QName FAULT_AVATAR_EXCEPTION =
            new QName(NAMESPACE, "AvatarException");
    public static final QName FAULT_ATTACHMENT_NOT_FOUND =
            new QName(NAMESPACE, "AttachmentNotFoundException");
    public static final QName FAULT_STATUSLEVEL_ALREADY_EXISTS =
            new QName(NAMESPACE, "StatusLevelAlreadyExistsException");
    public static final QName FAULT_STATUSLEVEL_NOT_FOUND =
            new QName(NAMESPACE, "StatusLevelNotFoundException");
    public static final QName FAULT_STATUSLEVEL_EXCEPTION =
            new QName(NAMESPACE, "StatusLevelException");
    public static final QName FAULT_PLUGIN_EXCEPTION =
            new QName(NAMESPACE, "PluginException");
    public static final QName FAULT_PRIVATEMESSAGE_NOTFOUND =
            new QName(NAMESPACE, "PrivateMessageNotFoundException");    
    public static final QName FAULT_PRIVATEMESSAGE_FOLDER_NOTFOUND =
            new QName(NAMESPACE, "PrivateMessageFolderNotFoundException");
    /**
     * The three private-message rejection faults share the local part
     * PrivateMessageRejectedException, so their QNames are equal to each other, and the name alone
     * doesn't say which of the three was raised.
     */
    public static final QName FAULT_PRIVATEMESSAGE_REJECTED_NOT_ALLOWED = 
    	new QName(NAMESPACE, "PrivateMessageRejectedException");
    public static final QName FAULT_PRIVATEMESSAGE_REJECTED_SENDER_MAILBOX_FULL =
    	new QName(NAMESPACE, "PrivateMessageRejectedException");	
    public static final QName FAULT_PRIVATEMESSAGE_REJECTED_RECIPIENT_MAILBOX_FULL =
    	new QName(NAMESPACE, "PrivateMessageRejectedException");

    /**
     * Type of access to set for search filter, forums, communities etc.
     */
    public static class AccessType {        
        /**
         * Created once when the class loads; the constructor is private, so nothing outside
         * WSConstants can make more instances, and for these four, == and equals give the same
         * answer.
         */
        public static final AccessType ALL = new AccessType("all");
        public static final AccessType REGISTERED = new AccessType("registered");
        public static final AccessType SPECIFIC_USERS = new AccessType("specificUsers");
        public static final AccessType SPECIFIC_GROUPS = new AccessType("specificGroups");

        /**
         * The name is the lookup key for getAccessType and the sole input to equals and hashCode;
         * nothing in the class assigns it after construction.
         */
        private String name;

        private AccessType(String name) {
            this.name = name;
        }

        /**
         * Matches the input exactly and case-sensitively against registered, specificUsers and
         * specificGroups. Because equals is called on each constant's name, a null input simply
         * fails every check. Anything else, including null, all or a different case such as
         * Registered, falls through to ALL.
         */
        public static AccessType getAccessType(String name) {
            if (REGISTERED.name.equals(name)) {
                return REGISTERED;
            }
            else if (SPECIFIC_USERS.name.equals(name)) {
                return SPECIFIC_USERS;
            }
            else if (SPECIFIC_GROUPS.name.equals(name)) {
                return SPECIFIC_GROUPS;
            }
            // Unknown names fall back to ALL
            return ALL;
        }

        public String getName() {
            return name;
        }

        /**
         * Uses getClass, so only AccessType itself can compare equal; the name comparison is
         * null-safe.
         */
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            AccessType that = (AccessType) o;

            return name != null ? name.equals(that.name) : that.name == null;
        }

        /**
         * Hashes only the name, matching equals; a null name hashes to 0.
         */
        public int hashCode() {
            return (name != null ? name.hashCode() : 0);
        }


        /**
         * REGISTERED prints as AccessType{name='registered'}.
         */
        public String toString(){
          StringBuffer sb = new StringBuffer();
          sb.append("AccessType");
          sb.append("{name='").append(name).append('\'');
          sb.append('}');
          return sb.toString();
        }
    }
}
