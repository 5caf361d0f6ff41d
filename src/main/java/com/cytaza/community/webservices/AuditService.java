/*
 * Web service contract for recording an audit entry from a username, description and details, and
 * for listing the stored entries as WSAuditMessage objects.
 */
package com.cytaza.community.webservices;

import com.cytaza.base.UnauthorizedException;
import com.cytaza.base.UserNotFoundException;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import org.codehaus.jra.Get;
import org.codehaus.jra.HttpResource;
import org.codehaus.jra.Post;

@WebService(serviceName="AuditService", portName="AuditServicePort",
targetNamespace="http://cytaza.com/clearspace/webservices")
public interface AuditService {

    /**
     * Shares the /audit path with getAuditMessages; the HTTP verb, POST here and GET there,
     * selects the operation.
     */
    @HttpResource(location="/audit")
    @Post
    @WebMethod
    void auditEvent(@WebParam(name="username")String username, @WebParam(name="description")String description, @WebParam(name="details")String details) throws UserNotFoundException, UnauthorizedException;

    @HttpResource(location="/audit")
    @Get
    @WebMethod
    List<WSAuditMessage> getAuditMessages() throws UnauthorizedException;
}
