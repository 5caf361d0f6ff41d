/*
 * Drives the address book through the running test server: adding by username and by ID, roster
 * order, removal, and rejection of unknown users.
 */
package com.cytaza.community.webservices.server;

import static org.junit.Assert.*;

import com.cytaza.base.UserNotFoundException;
import com.cytaza.community.webservices.AddressBookService;

import org.junit.Test;

public class AddressBookServiceTest {

    @Test
    public void addsAndRemovesUsers() throws Exception {
        var book = TestServer.client(AddressBookService.class);
        long owner = ProfileServiceTest.user("book-owner");
        long ben = ProfileServiceTest.user("book-ben");
        ProfileServiceTest.user("book-cid");
        book.addUser(owner, "book-cid");
        book.addUsers(owner, new long[] {ben});
        // Index 1 is ben because cid was added first and the roster keeps adding order.
        assertEquals("book-ben", book.getRoster(owner).get(1).getUsername());
        book.removeUser(owner, "book-cid");
        book.removeUsers(owner, new long[] {ben});
        // Once both users are removed, the service answers null, not an empty list.
        assertNull(book.getRoster(owner));

        assertThrows(UserNotFoundException.class, () -> book.addUser(owner, "book-none"));
        assertThrows(UserNotFoundException.class, () -> book.getRoster(-1));
    }
}
