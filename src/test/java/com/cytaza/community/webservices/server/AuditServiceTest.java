package com.cytaza.community.webservices.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.cytaza.base.UserNotFoundException;
import com.cytaza.community.webservices.AuditService;
import com.cytaza.community.webservices.WSAuditMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AuditServiceTest {

    @Test
    public void recordsAndListsEvents() throws Exception {
        AuditService audit = TestServer.client(AuditService.class);
        audit.auditEvent(TestServer.ADMIN, "auditFirst", "one");
        audit.auditEvent(TestServer.ADMIN, "auditSecond", "two");
        List<String> seen = new ArrayList<String>();
        for (WSAuditMessage message : audit.getAuditMessages()) {
            if (message.getDescription().startsWith("audit")) {
                assertEquals(TestServer.ADMIN, message.getUsername());
                assertNotNull(message.getCreationDate());
                seen.add(message.getDescription() + ":" + message.getDetails());
            }
        }
        assertEquals(List.of("auditFirst:one", "auditSecond:two"), seen);
        try {
            audit.auditEvent("auditNobody", "x", "y");
            fail();
        }
        catch (UserNotFoundException expected) {
        }
    }
}
