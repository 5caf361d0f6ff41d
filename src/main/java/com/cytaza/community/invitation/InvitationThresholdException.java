package com.cytaza.community.invitation;

import com.cytaza.base.UnauthorizedException;

/**
 * <p>This exception gets thrown when a user attempts to send invitations
 * but has hit an invitation threshold.</p>
 */
public class InvitationThresholdException extends UnauthorizedException {

    /**
     * Both values are final and set only by the constructor; they are hints for user interfaces.
     */
    private final int invitationLimit;
    private final long limitDuration;

    /**
     * Constructor of an invitation threshold exception.
     *
     * @param invitationLimit It's probably good to provide how
     * an indication to the user or administrator about how much
     * was permitted.
     * @param limitDuration It's also probably good to indicate how
     * long the limit is in effect.
     */
    public InvitationThresholdException(int invitationLimit, long limitDuration) {
        // A null message makes toString build its own text from the limit and duration.
        this(invitationLimit, limitDuration, null);
    }

    /**
     * Unlike the two-argument form, this message replaces the generated text in toString.
     */
    public InvitationThresholdException(int invitationLimit, long limitDuration, String message) {
        super(message);
        this.invitationLimit = invitationLimit;
        this.limitDuration = limitDuration;
    }

    /**
     * A hint to the user interfaces indicating how much was
     * allowed.
     *
     * @return How much was allowed by whatever limited the number of invitations.
     */
    public int getInvitationLimit() {
        return invitationLimit;
    }

    /**
     * A hint to the user interfaces indicating how long the
     * limit is active for.
     *
     * @return the duration of the limit in milliseconds.
     */
    public long getLimitDuration() {
        return limitDuration;
    }

    @Override
    public String toString() {
        if(getLocalizedMessage() == null) {
            // Duration is in milliseconds and divided down to whole hours, so 7200000 ms prints as
            // 2 hours, and anything under 3600000 ms prints as 0.
            return String.format("%s: Invitation limit exceded. Max invitations is %d over %d hours.", this.getClass().getName(), invitationLimit, limitDuration / (3600 * 1000));
        } else {
            // A message was given, so the standard class-name-and-message form is used.
            return super.toString();
        }
    }
}
