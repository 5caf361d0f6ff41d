package com.cytaza.community.webservices;

import javax.xml.bind.annotation.XmlType;

/**
 * A user's membership in a social group, with the member's role.
 */
@XmlType(name = "SocialGroupMember")
public class WSSocialGroupMember {

    /**
     * Member types: a plain member and the group's owner.
     */
    public static final int MEMBER = 0;
    public static final int OWNER = 1;

    /**
     * Without WSJiveObject as its base, a membership has no ID of its own; socialGroupID and
     * userID name it.
     */
    private long socialGroupID;
    private long userID;
    /**
     * memberType is MEMBER or OWNER; an unset field reads 0, which is MEMBER.
     */
    private int memberType;

    public long getSocialGroupID() {
        return socialGroupID;
    }

    public void setSocialGroupID(long socialGroupID) {
        this.socialGroupID = socialGroupID;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }
}
