/*
 * Records two events as the administrator through the audit client and checks they come back last,
 * in order, with user and creation date.
 */
package com.cytaza.community.webservices.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.cytaza.community.webservices.AuditService;
import com.cytaza.community.webservices.WSAuditMessage;

import java.util.List;

import org.junit.Test;

public class AuditServiceTest {

    @Test
    public void recordsAndListsEvents() throws Exception {
        AuditService audit = TestServer.client(AuditService.class);
        audit.auditEvent(TestServer.ADMIN, "auditFirst", "one");
        audit.auditEvent(TestServer.ADMIN, "auditSecond", "two");
        List<WSAuditMessage> all = audit.getAuditMessages();
        // Takes the final two entries, so events logged earlier on the shared server do not
        // matter, provided none lands in between.
        WSAuditMessage first = all.get(all.size() - 2), last = all.get(all.size() - 1);
        assertEquals("auditFirst one auditSecond two", first.getDescription() + " " + first.getDetails() + " " + last.getDescription() + " " + last.getDetails());
        assertEquals(TestServer.ADMIN, last.getUsername());
        assertNotNull(last.getCreationDate());
    }
}
