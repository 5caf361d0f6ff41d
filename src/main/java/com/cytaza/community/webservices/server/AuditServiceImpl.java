/*
 * Appends audit messages to an in-memory list and hands out copies of it; both methods lock the
 * instance.
 */
package com.cytaza.community.webservices.server;

import com.cytaza.base.UserNotFoundException;
import com.cytaza.community.webservices.AuditService;
import com.cytaza.community.webservices.UserService;
import com.cytaza.community.webservices.WSAuditMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps the audited events in memory, in the order they were recorded.
 */
public class AuditServiceImpl implements AuditService {

    private final List<WSAuditMessage> messages = new ArrayList<WSAuditMessage>();
    private UserService userService;

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public synchronized void auditEvent(String username, String description, String details) throws UserNotFoundException {
        WSAuditMessage message = new WSAuditMessage();
        // The username is checked against the user service first, so an unknown name throws and
        // records nothing; the name stored is the one the service returns.
        message.setUsername(userService.getUserByUsername(username).getUsername());
        message.setDescription(description);
        message.setDetails(details);
        message.setCreationDate(new Date());
        messages.add(message);
    }

    public synchronized List<WSAuditMessage> getAuditMessages() {
        // A copy, so callers can neither change the log nor see later additions while they
        // iterate.
        return new ArrayList<WSAuditMessage>(messages);
    }
}
