package com.cytaza.community.webservices;

import com.cytaza.community.NotFoundException;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import org.codehaus.jra.Delete;
import org.codehaus.jra.Get;
import org.codehaus.jra.HttpResource;
import org.codehaus.jra.Post;

/**
 * 
 * Provide services for checking and managing user and group entitlements
 * 
 */
@WebService(
        serviceName = "EntitlementService",
        portName = "EntitlementServicePort",
        targetNamespace = "http://cytaza.com/clearspace/webservices"
)
public interface EntitlementService {

    /**
     * Answers whether one user holds an entitlement on a container for one content type. The
     * container is given by the containerID and containerType pair, as in the document container
     * calls. mask is a plain int; the values on offer are listed by getEntitlementMasks. The
     * parameters come in the same order as in addUserEntitlement and removeUserEntitlement, so a
     * check can reuse exactly the arguments used to grant or revoke.
     */
    @WebMethod
    @HttpResource(location = "/entitlements/{userID}/{containerID}/{containerType}/{contentTypeID}/{mask}")
    @Get
    public boolean isUserEntitled(@WebParam(name = "userID") long userID, @WebParam(name = "containerID") long containerID, @WebParam(name = "containerType") int containerType, @WebParam(name = "contentTypeID") int contentTypeID, @WebParam(name = "mask") int mask) throws NotFoundException;

    /*
     * Adds an entitlement to the specified UserID, containerID, containerType, contentTypeID, mask.
     */
    @WebMethod
    @HttpResource(location = "/userEntitlements")
    @Post
    public void addUserEntitlement(@WebParam(name = "userID") long userID,  @WebParam(name = "containerID") long containerID, @WebParam(name = "containerType") int containerType, @WebParam(name = "contentTypeID") int contentTypeID, @WebParam(name = "mask") int mask) throws NotFoundException;

    /*
     * Removes an entitlement to the specified UserID, containerID, containerType, contentTypeID, mask.
     */
    @WebMethod
    @HttpResource(location = "/userEntitlements/{userID}/{containerID}/{containerType}/{contentTypeID}/{mask}")
    @Delete
    public void removeUserEntitlement(@WebParam(name = "userID") long userID,  @WebParam(name = "containerID") long containerID, @WebParam(name = "containerType") int containerType, @WebParam(name = "contentTypeID") int contentTypeID, @WebParam(name = "mask") int mask) throws NotFoundException;

    /*
     * Adds an entitlement to the specified groupID, containerID, containerType, contentTypeID, mask.
     */
    @WebMethod
    @HttpResource(location = "/groupEntitlements")
    @Post
    public void addGroupEntitlement(@WebParam(name = "groupID") long groupID,  @WebParam(name = "containerID") long containerID, @WebParam(name = "containerType") int containerType, @WebParam(name = "contentTypeID") int contentTypeID, @WebParam(name = "mask") int mask) throws NotFoundException;

    /*
     * Removes an entitlement to the specified groupID, containerID, containerType, contentTypeID, mask.
     */
    @WebMethod
    @HttpResource(location = "/groupEntitlements/{groupID}/{containerID}/{containerType}/{contentTypeID}/{mask}")
    @Delete
    public void removeGroupEntitlement(@WebParam(name = "groupID") long groupID,  @WebParam(name = "containerID") long containerID, @WebParam(name = "containerType") int containerType, @WebParam(name = "contentTypeID") int contentTypeID, @WebParam(name = "mask") int mask) throws NotFoundException;

    /**
     * Returns an array containing the available entitlement masks.
     * @return WSEntitlementMask array
     */
    @WebMethod
    @HttpResource(location = "/entitlements")
    @Get
    public WSEntitlementMask[] getEntitlementMasks();

}
