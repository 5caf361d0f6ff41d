package com.cytaza.community.webservices;

import com.cytaza.base.UnauthorizedException;
import com.cytaza.util.AlreadyExistsException;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import org.codehaus.jra.Delete;
import org.codehaus.jra.Get;
import org.codehaus.jra.HttpResource;
import org.codehaus.jra.Post;
import org.codehaus.jra.Put;

/**
 * <p>Service to manage user profile fields</p>
 *
 */
@WebService(portName = "ProfileFieldServicePort", serviceName = "ProfileFieldService", targetNamespace = "http://cytaza.com/clearspace/webservices")
public interface ProfileFieldService {

    /**
     * <p>Creates a new custom profile field</p>
     *
     *
     * @param field the field to be created
     * @return the newly created field
     * @throws com.cytaza.util.AlreadyExistsException if a field with specified name already exists
     * @throws com.cytaza.base.UnauthorizedException
     *          if the admin isn't allowed to edit
     */
    @WebMethod
    @Post
    @HttpResource(location = "/fields")
    WSProfileField createProfileField(@WebParam(name = "field") WSProfileField field) throws AlreadyExistsException, UnauthorizedException;

    /**
     * <p>Retrieves a profile field</p>
     *
     * @param fieldID the ID of the field to be retrieved
     * @return the field if one is found and it exists, otherwise null
     */
    @WebMethod
    @Get
    @HttpResource(location = "/fields/{fieldID}")
    WSProfileField getProfileField(@WebParam(name = "fieldID") long fieldID);

    /**
     * <p>Edits a field</p>
     *
     * @param field the field to be edited
     * @throws com.cytaza.base.UnauthorizedException
     *          if the admin isn't allowed to edit
     */
    @WebMethod
    @Put
    @HttpResource(location = "/fields")
    void editProfileField(@WebParam(name = "field") WSProfileField field) throws UnauthorizedException;

    /**
     * Replaces the options of a field by taking the whole WSProfileField over PUT on "/options",
     * kept apart from editProfileField on "/fields". The explicit public modifier changes nothing,
     * because interface methods are always public.
     */
    @WebMethod
    @Put
    @HttpResource(location = "/options")
    public void editProfileFieldOptions(@WebParam(name = "field") WSProfileField field) throws UnauthorizedException;

    /**
     * <p>Deletes a field</p>
     *
     * @param fieldID the ID of the field to be deleted
     * @throws com.cytaza.base.UnauthorizedException
     */
    @WebMethod
    @Delete
    @HttpResource(location = "/fields/{fieldID}")
    void deleteProfileField(@WebParam(name = "fieldID") long fieldID) throws UnauthorizedException;

    /**
     * <p>Returns all the defined custom profile fields</p>
     *
     * @return the defined custom profile fields
     */
    @WebMethod
    @Get
    @HttpResource(location = "/fields")
    WSProfileField[] getProfileFields();

    /**
     * <p>Sets the display index of the provided field</p>
     *
     * @param fieldID the ID of the field
     * @param newIndex the desired index for the field
     * @throws com.cytaza.base.UnauthorizedException
     */
    @WebMethod
    @Post
    @HttpResource(location = "/index")
    public void setIndex(@WebParam(name = "fieldID") long fieldID, @WebParam(name = "newIndex") int newIndex)
            throws UnauthorizedException;

    /**
     * Returns the default profile fields from their own path, kept apart from getProfileFields on
     * "/fields". It takes no arguments and declares no exceptions, so an unauthorized caller gets
     * no checked failure from this signature.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/defaultFields")
    WSProfileField[] getDefaultFields();
}
