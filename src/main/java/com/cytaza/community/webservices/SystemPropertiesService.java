/*
 * Declares the system property operations as both a SOAP port and HTTP resources. All three
 * operations can throw UnauthorizedException.
 */
package com.cytaza.community.webservices;

import com.cytaza.base.UnauthorizedException;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import org.codehaus.jra.Delete;
import org.codehaus.jra.Get;
import org.codehaus.jra.HttpResource;
import org.codehaus.jra.Post;

@WebService(serviceName = "SystemPropertiesService", portName = "SystemPropertiesServicePort", targetNamespace = "http://cytaza.com/clearspace/webservices")
public interface SystemPropertiesService {
    
    @WebMethod @Get
    @HttpResource(location = "/properties")
    WSProperty [] getProperties() throws UnauthorizedException;
    
    /**
     * Posts to the same /properties location as the listing GET, so only the HTTP method tells
     * saving from reading; name and value come as separate parameters.
     */
    @WebMethod @Post
    @HttpResource(location = "/properties")
    void saveProperty(@WebParam (name = "name") String name,
                         @WebParam (name = "value") String value) throws UnauthorizedException;

    /**
     * The property name comes from the last path segment.
     */
    @WebMethod @Delete
    @HttpResource(location = "/properties/{name}")
    void deleteProperty(@WebParam(name = "name") String name) throws UnauthorizedException;
}
