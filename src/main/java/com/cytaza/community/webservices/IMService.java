/*
 * Declares web operations that configure an XMPP component connection, update a shared secret,
 * check credentials and generate a nonce.
 */
package com.cytaza.community.webservices;

import com.cytaza.base.UnauthorizedException;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import org.codehaus.jra.Get;
import org.codehaus.jra.HttpResource;
import org.codehaus.jra.Post;
import org.xmpp.component.ComponentException;

@WebService(
    portName = "IMServicePort",
    serviceName = "IMService",
    targetNamespace = "http://community.example/webservices"
)
public interface IMService {

    /**
     * hosts is a List passed in the POST, since the route has no placeholders.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/configureComponent")
    public void configureComponent(
            @WebParam(name = "domain") java.lang.String domain,
            @WebParam(name = "hosts") List<java.lang.String> hosts,
            @WebParam(name = "port") int port)
            throws
            ComponentException,
            UnauthorizedException;

    @WebMethod
    @Post
    @HttpResource(location = "/updateSharedSecret")
    public void updateSharedSecret(
            @WebParam(name = "newSecret") java.lang.String newSecret)
            throws
            UnauthorizedException;

    /**
     * Returns nothing, so a normal return is the only sign of success and UnauthorizedException is
     * the declared failure.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/testCredentials")
    public void testCredentials()
            throws
            UnauthorizedException;

    @WebMethod
    @Get
    @HttpResource(location = "/generateNonce")
    public String generateNonce()
            throws
            UnauthorizedException;

    public WSJiveObject noOp();
}
