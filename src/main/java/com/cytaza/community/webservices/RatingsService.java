package com.cytaza.community.webservices;

import com.cytaza.base.UnauthorizedException;
import com.cytaza.community.NotFoundException;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import org.codehaus.jra.Delete;
import org.codehaus.jra.Get;
import org.codehaus.jra.HttpResource;
import org.codehaus.jra.Post;

/**
 * Manages star ratings for various user generated content types. This service allows
 * for the configuration of available rating levels as well as creating/getting ratings
 * for particular JiveObject instances.
 *
 */
@WebService(serviceName="RatingsService",
            portName="RatingsServicePort",
            targetNamespace="http://cytaza.com/clearspace/webservices")
public interface RatingsService {

    /**
     * Reads the global switch that setRatingsEnabled changes. Both share the /ratingsEnabled
     * resource and differ only by HTTP method: GET reads the flag and POST writes it. Unlike the
     * setter, this declares no UnauthorizedException, so the interface puts no admin check on
     * reading the flag.
     */
    @WebMethod
    @Get
    @HttpResource(location="/ratingsEnabled")
    public boolean isRatingsEnabled();

    /**
     * Globally enable/disable ratings.
     *
     * @param enabled the new status of ratings.
     * @throws UnauthorizedException if the user is not a system wide admin.
     */
    @WebMethod
    @Post
    @HttpResource(location="/ratingsEnabled")
    public void setRatingsEnabled(boolean enabled) throws UnauthorizedException;

    /**
     * Returns all available rating.
     *
     * @return all available ratings.
     */
    @WebMethod
    @Get
    @HttpResource(location="/ratings")
    public WSRating[] getAvailableRatings();

    /**
     * Returns the number of available ratings.
     *
     * @return the number of available ratings.
     */
    @WebMethod
    @Get
    @HttpResource(location="/ratings/count")
    public int getAvailableRatingCount();

    /**
     * Returns a rating given its score.
     *
     * @param score the score to lookup.
     * @return the rating.
     */
    @WebMethod
    @Post
    @HttpResource(location="/ratingFromScore/{score}")
    public WSRating getRatingFromScore(@WebParam(name="score") int score);

    /**
     * Creates a new available rating. A rating with the same score must not exist.
     *
     * @param score the score of the rating.
     * @param description the description of the rating.
     * @throws UnauthorizedException if the user is not a system wide admin.
     */
    @WebMethod
    @Post
    @HttpResource(location="/ratings")
    public WSRating createRating(@WebParam(name="score") int score, @WebParam(name="description") String description)
            throws UnauthorizedException;

    /**
     * Removes a rating.
     *
     * @param score the score of the rating.
     * @throws UnauthorizedException if the user is not a system wide admin.
     */
    @WebMethod
    @Delete
    @HttpResource(location="/ratings/{score}")
    public void removeRating(@WebParam(name="score") int score) throws UnauthorizedException;

    /**
     * Returns a List of ratings for a particular JiveObject.
     *
     * @param objectType the type of the object.
     * @param objectID the id of the object.
     * @return a List of ratings for type and id.
     * @throws NotFoundException if the given object cannot be found
     */
    @WebMethod
    @Get
    @HttpResource(location="/objectRatings/{objectType}/{objectID}")
    public List<WSRating> getRatings( @WebParam(name="objectType") int objectType,
                                      @WebParam(name="objectID") long objectID)
             throws NotFoundException;

    /**
     * Returns the number of ratings for a particular JiveObject.
     *
     * @param objectType the type of the object.
     * @param objectID the id of the object.
     * @return the number of ratings for type and id.
     */
    @WebMethod
    @Get
    @HttpResource(location="/objectRatings/count/{objectType}/{objectID}")
    public int getRatingCount( @WebParam(name="objectType") int objectType,
                               @WebParam(name="objectID") long objectID)
           throws NotFoundException;

    /**
     * Returns the mean score of the ratings for a JiveObject.
     *
     * @param objectType the type of the object.
     * @param objectID the id of the object.
     * @return the mean score of ratings on this object.
     * @throws NotFoundException if the given object cannot be found
     */
    @WebMethod
    @Get
    @HttpResource(location="/objectRatings/mean/{objectType}/{objectID}")
    public double getMeanRating( @WebParam(name="objectType") int objectType,
                               @WebParam(name="objectID") long objectID)
           throws NotFoundException;

    /**
     * Returns true if the a particular user has rated the given object.
     *
     * @param userID The id of the user to check.
     * @param objectType the type of the object.
     * @param objectID the id of the object.
     * @return true if the a particular user has rated the given object.
     * @throws NotFoundException if the given object or user cannot be found
     */
    @WebMethod
    @Get
    @HttpResource(location="/objectRatings/userHasRated/{userID}/{objectType}/{objectID}")
    public boolean hasRated(@WebParam(name="userID") long userID,
                              @WebParam(name="objectType") int objectType,
                              @WebParam(name="objectID") long objectID)
           throws NotFoundException;

    /**
     * Returns the Rating for a particular user if they have one for the given object.
     *
     * @param userID The id of the user to check.
     * @param objectType the type of the object.
     * @param objectID the id of the object.
     * @return the Rating for the given object.
     * @throws NotFoundException if the given object or user cannot be found
     */
    @WebMethod
    @Get
    @HttpResource(location="/objectRatings/user/{userID}/{objectType}/{objectID}")
    public WSRating getRating(@WebParam(name="userID") long userID,
                              @WebParam(name="objectType") int objectType,
                              @WebParam(name="objectID") long objectID)
           throws NotFoundException;

    /**
     * Adds a rating to an object for the given user.
     *
     * @param userID the id of the user adding the rating.
     * @param objectType the type of the object.
     * @param objectID the id of the object.
     * @param ratingScore the rating score.
     * @throws NotFoundException if the given object cannot be found
     * @throws UnauthorizedException if the user does not have permission to view the object.
     */
    @WebMethod
    @HttpResource(location="/objectRatings/user")
    public void addRating(@WebParam(name="userID") long userID,
                          @WebParam(name="objectType") int objectType,
                          @WebParam(name="objectID") long objectID,
                          @WebParam(name="ratingScore") int ratingScore)
            throws NotFoundException, UnauthorizedException;


}
