/*
 * Connects one XMPP external component for the community server and records its settings through
 * the system properties service. configureComponent first drops any component connected before,
 * then tries each host in order with the stored shared secret and keeps the first
 * ExternalComponentManager that accepts, saving domain, hosts, port and the enabled flag only on
 * success. updateSharedSecret just stores the secret, which the next configureComponent reads.
 */
package com.cytaza.community.webservices.server;

import com.cytaza.base.UnauthorizedException;
import com.cytaza.community.webservices.IMService;
import com.cytaza.community.webservices.WSJiveObject;
import com.cytaza.community.xmpp.IMSettingsUtils;

import java.util.List;
import java.util.UUID;

import org.jivesoftware.whack.ExternalComponentManager;
import org.xmpp.component.AbstractComponent;
import org.xmpp.component.ComponentException;

/**
 * Connects the server's XMPP external component, and keeps its settings in the system properties.
 */
public class IMServiceImpl implements IMService {

    /**
     * Property keys under which the connection settings are saved.
     */
    public static final String DOMAIN = "xmpp.domain";
    public static final String HOSTS = "xmpp.hosts";
    public static final String PORT = "xmpp.port";
    public static final String SECRET = "xmpp.secret";

    private SystemPropertiesServiceImpl systemPropertiesService;
    private ExternalComponentManager manager;
    private String domain;

    public void setSystemPropertiesService(SystemPropertiesServiceImpl systemPropertiesService) {
        this.systemPropertiesService = systemPropertiesService;
    }

    /**
     * Drops the component connected before, then connects it to the first of the hosts that accepts.
     */
    public synchronized void configureComponent(String domain, List<String> hosts, int port)
            throws ComponentException, UnauthorizedException {
        // The old component is removed and the enabled flag set to false before any new host is
        // tried, so if every host fails the server stays disconnected.
        if (manager != null) {
            manager.removeComponent(this.domain);
            manager = null;
            systemPropertiesService.saveProperty(IMSettingsUtils.XMPP_ENABLED, "false");
        }
        // Thrown as is when hosts is null or empty; each failing host replaces it, so the thrown
        // exception names the last host tried.
        ComponentException failure = new ComponentException("No host given for the XMPP component");
        for (String host : hosts == null ? List.<String>of() : hosts) {
            ExternalComponentManager next = new ExternalComponentManager(host, port);
            // The secret is read on every attempt, so a secret saved by updateSharedSecret applies
            // from the next configuration.
            next.setDefaultSecretKey(systemPropertiesService.getProperty(SECRET));
            try {
                next.addComponent(domain, new AbstractComponent() {
                    public String getName() {
                        return "Community web services";
                    }

                    public String getDescription() {
                        return "The community server's XMPP component";
                    }
                });
            }
            catch (ComponentException e) {
                failure = new ComponentException(host + ":" + port + ": " + e.getMessage(), e);
                continue;
            }
            manager = next;
            this.domain = domain;
            systemPropertiesService.saveProperty(DOMAIN, domain);
            // Saves every given host, including ones after the one that accepted: with hosts a and
            // b, where a fails and b accepts, "a,b" is stored.
            systemPropertiesService.saveProperty(HOSTS, String.join(",", hosts));
            systemPropertiesService.saveProperty(PORT, String.valueOf(port));
            systemPropertiesService.saveProperty(IMSettingsUtils.XMPP_ENABLED, "true");
            return;
        }
        throw failure;
    }

    public void updateSharedSecret(String newSecret) throws UnauthorizedException {
        systemPropertiesService.saveProperty(SECRET, newSecret);
    }

    public void testCredentials() {
    }

    public String generateNonce() {
        // A random UUID string, so each call gives a different nonce.
        return UUID.randomUUID().toString();
    }

    public WSJiveObject noOp() {
        return null;
    }
}
