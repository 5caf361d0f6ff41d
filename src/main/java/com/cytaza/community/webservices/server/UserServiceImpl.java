/*
 * Users, their passwords and their property maps are kept in three maps keyed by the user ID that
 * createUserWithUser assigns. The methods that touch these maps hold this object's lock. getUser
 * is the common lookup: it refreshes the stored user's properties from the property map and then
 * returns the stored object, and the other lookups end by calling it. The service also answers the
 * object lookup for the user type, and loadUserByUsername reads the password map for
 * authentication.
 */
package com.cytaza.community.webservices.server;

import com.cytaza.base.EmailAlreadyExistsException;
import com.cytaza.base.UnauthorizedException;
import com.cytaza.base.UserAlreadyExistsException;
import com.cytaza.base.UserNotFoundException;
import com.cytaza.community.JiveConstants;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.aaa.JiveUserDetails;
import com.cytaza.community.webservices.UserService;
import com.cytaza.community.webservices.WSProperty;
import com.cytaza.community.webservices.WSUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.acegisecurity.userdetails.UserDetails;
import org.acegisecurity.userdetails.UserDetailsService;
import org.acegisecurity.userdetails.UsernameNotFoundException;

/**
 * Keeps the users in memory, and gives Acegi their credentials for HTTP Basic authentication.
 * Passwords are kept apart from the users, so no call returns them.
 */
public class UserServiceImpl implements UserService, UserDetailsService, JiveObjectLookup.Owner {

    /**
     * Users by ID, in creation order. getUsers and getUserNames follow this order.
     */
    private final Map<Long, WSUser> users = new LinkedHashMap<Long, WSUser>();
    /**
     * Passwords by user ID, written at creation and by setPassword.
     */
    private final Map<Long, String> passwords = new HashMap<Long, String>();
    /**
     * Property maps by user ID. createUserWithUser stores one for every user, so the property
     * methods below find a map for any known ID.
     */
    private final Map<Long, Map<String, String>> properties = new HashMap<Long, Map<String, String>>();
    /**
     * Pre-incremented on creation, so the first user gets ID 1.
     */
    private long lastID;

    public synchronized WSUser getUser(long userID) throws UserNotFoundException {
        WSUser user = users.get(userID);
        if (user == null) {
            throw new UserNotFoundException("No user with ID " + userID);
        }
        // Refreshes the stored user's properties on every call, so they reflect setUserProperty
        // and deleteUserProperty.
        user.setProperties(WSUtil.toProperties(properties.get(userID)).toArray(new WSProperty[0]));
        return user;
    }

    public synchronized WSUser getUserByUsername(String username) throws UserNotFoundException {
        WSUser user = findByUsername(username);
        if (user == null) {
            throw new UserNotFoundException("No user named " + username);
        }
        return getUser(user.getID());
    }

    public synchronized WSUser getUserByEmailAddress(String emailAddress) throws UserNotFoundException {
        for (WSUser user : users.values()) {
            // Addresses match ignoring case. A null address matches no one and ends in
            // UserNotFoundException.
            if (emailAddress != null && emailAddress.equalsIgnoreCase(user.getEmail())) {
                return getUser(user.getID());
            }
        }
        throw new UserNotFoundException("No user with email address " + emailAddress);
    }

    public synchronized void updateUser(WSUser user) throws UserNotFoundException, UserAlreadyExistsException, UnauthorizedException {
        WSUser stored = getUser(user.getID());
        // The name check runs only on a rename. Keeping "ann" passes, while renaming "ann" to an
        // existing "bob" throws.
        if (!Objects.equals(stored.getUsername(), user.getUsername()) && findByUsername(user.getUsername()) != null) {
            throw new UserAlreadyExistsException("A user named " + user.getUsername() + " already exists");
        }
        // Only these fields are copied. The ID, enabled flag, password, properties and creation
        // date stay as stored.
        stored.setUsername(user.getUsername());
        stored.setName(user.getName());
        stored.setEmail(user.getEmail());
        stored.setNameVisible(user.isNameVisible());
        stored.setEmailVisible(user.isEmailVisible());
        stored.setModificationDate(new Date());
    }

    public WSUser createUser(String username, String password, String emailAddress)
            throws UserAlreadyExistsException, EmailAlreadyExistsException {
        WSUser user = new WSUser();
        user.setUsername(username);
        // The password travels on the user only until createUserWithUser moves it into the
        // password map.
        user.setPassword(password);
        user.setEmail(emailAddress);
        return createUserWithUser(user);
    }

    public synchronized WSUser createUserWithUser(WSUser user)
            throws UserAlreadyExistsException, EmailAlreadyExistsException, UnauthorizedException {
        // Usernames must be unique, compared case-sensitively.
        if (findByUsername(user.getUsername()) != null) {
            throw new UserAlreadyExistsException("A user named " + user.getUsername() + " already exists");
        }
        for (WSUser other : users.values()) {
            // Addresses must be unique, ignoring case. A null address skips the check, so any
            // number of users may have no address.
            if (user.getEmail() != null && user.getEmail().equalsIgnoreCase(other.getEmail())) {
                throw new EmailAlreadyExistsException("A user with email address " + user.getEmail() + " already exists");
            }
        }
        // The passed object itself is stored and returned, now carrying its ID, type, enabled flag
        // and dates.
        user.setID(++lastID);
        user.setObjectType(JiveConstants.USER);
        user.setEnabled(true);
        user.setCreationDate(new Date());
        user.setModificationDate(user.getCreationDate());
        passwords.put(user.getID(), user.getPassword());
        // Cleared after the copy, so the stored user never carries the password.
        user.setPassword(null);
        Map<String, String> userProperties = new LinkedHashMap<String, String>();
        // Copies the given properties in array order. A repeated name keeps its last value, and a
        // null array gives an empty map.
        for (int i = 0; user.getProperties() != null && i < user.getProperties().length; i++) {
            userProperties.put(user.getProperties()[i].getName(), user.getProperties()[i].getValue());
        }
        properties.put(user.getID(), userProperties);
        users.put(user.getID(), user);
        return user;
    }

    public synchronized List<WSProperty> getUserProperties(long userID) throws UserNotFoundException {
        // getUser raises UserNotFoundException for an unknown ID before the map is read.
        return WSUtil.toProperties(properties.get(getUser(userID).getID()));
    }

    public synchronized void setUserProperty(String name, String value, long userID)
            throws UserNotFoundException, UnauthorizedException {
        properties.get(getUser(userID).getID()).put(name, value);
    }

    public synchronized void deleteUserProperty(String name, long userID) throws UserNotFoundException, UnauthorizedException {
        properties.get(getUser(userID).getID()).remove(name);
    }

    public synchronized int getUserCount() {
        return users.size();
    }

    public synchronized List<WSUser> getUsersBounded(int startIndex, int numResults) {
        // Pages a fresh copy of the users list, in creation order.
        return WSUtil.page(getUsers(), startIndex, numResults);
    }

    public synchronized List<WSUser> getUsers() {
        // Returns a new list, but it holds the stored user objects themselves.
        return new ArrayList<WSUser>(users.values());
    }

    public synchronized List<String> getUserNames() {
        List<String> result = new ArrayList<String>();
        for (WSUser user : users.values()) {
            result.add(user.getUsername());
        }
        return result;
    }

    public boolean isReadOnly() {
        return false;
    }

    public synchronized void enableUser(long userID) throws UserNotFoundException, UnauthorizedException {
        getUser(userID).setEnabled(true);
    }

    public synchronized void disableUser(long userID) throws UserNotFoundException, UnauthorizedException {
        getUser(userID).setEnabled(false);
    }

    public synchronized void setPassword(long userID, String password)
            throws UserNotFoundException, UserAlreadyExistsException, UnauthorizedException {
        passwords.put(getUser(userID).getID(), password);
    }

    /**
     * Gives Acegi the user's current password and enabled flag.
     */
    public synchronized UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
        WSUser user = findByUsername(username);
        if (user == null) {
            throw new UsernameNotFoundException("No user named " + username);
        }
        return new JiveUserDetails(user, passwords.get(user.getID()), user.isEnabled());
    }

    public Object getJiveObject(int objectType, long objectID) throws NotFoundException {
        try {
            return objectType == JiveConstants.USER ? getUser(objectID) : null;
        }
        catch (UserNotFoundException e) {
            // Rewraps the exception so callers of the lookup see NotFoundException, with the cause
            // kept.
            throw new NotFoundException(e.getMessage(), e);
        }
    }

    private WSUser findByUsername(String username) {
        for (WSUser user : users.values()) {
            // Exact, case-sensitive match. Creation and rename both keep usernames unique, so at
            // most one user matches.
            if (Objects.equals(user.getUsername(), username)) {
                return user;
            }
        }
        return null;
    }
}
