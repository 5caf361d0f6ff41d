package com.cytaza.community.webservices;

import com.cytaza.base.UnauthorizedException;
import com.cytaza.community.CommunityNotFoundException;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import org.codehaus.jra.Get;
import org.codehaus.jra.HttpResource;
import org.codehaus.jra.Post;

/**
 * Allows user to search the system.
 */
@WebService(portName = "SearchServicePort",
        serviceName = "SearchService",
        targetNamespace = "http://cytaza.com/clearspace/webservices")
public interface SearchService {

    /**
     * Performs a search in JiveWeb for the content that matches the search parameters. The result set will consist of
     * all content that the logged in user has permission to see.
     *
     * @param query Lists which part of the content is searched for what query. The ids of the different searchable
     *              fields can be found in WSQuery.
     * @param contentTypes      Lists which object types should be returned. The ids of the different object types can
     *                          be found in the relevant classes of the Jive Public API.
     * @param startIndex        Numeric offset of first search result returned by the query.
     * @param numResults        Number of search results returned.
     * @return the search results as an array.
     */
    @WebMethod
    @Post
    @HttpResource(location="/search")
    public WSJiveObject[] search(@WebParam (name="query") WSQuery query,
                                 @WebParam (name="contentTypes") int[] contentTypes,
                                 @WebParam (name="startIndex") int startIndex,
                                 @WebParam (name="numResults") int numResults);

    /**
     * <p>Performs a quick search in JiveWeb for the content that matches the query string. The result set will consist
     * of all content that the logged in user has permission to see.</p>
     *
     * <p>A quick search is similar to the normal search, except that the quick search query can be specified in a
     * more intuitive, human-friendly way than when using the normal search.</p>
     *
     * @param query             The query that is searched for. The query string is specified in a human-friendly
     *                          way. Examples: "jive meeting" will search for all content that contains both jive and
     *                          meeting somewhere. "jive AND meeting -foo -bar" will search for all content that
     *                          contains jive and meeting but not foo or bar. Note that the AND and NOT operators
     *                          can only be used as written in the last example: fully capitalized. Specifying "and"
     *                          and "not" lowercase will make the searched include thes operators, too, which would be a
     *                          problem if you e.g. search for "my foo and bar".
     * @param contentTypes      Lists which object types should be returned. The ids of the different object types
     *                          can be found in the relevant classes of the Jive Public API.
     * @param startIndex        Numeric offset of first search result returned by the query.
     * @param numResults        Number of search results returned.
     * @return the search results as an array.
     */
    @WebMethod
    @Post
    @HttpResource(location="/quickSearch")
    public WSJiveObject[] quickSearch(@WebParam (name="query") String query,
                                      @WebParam (name="contentTypes") int[] contentTypes,
                                      @WebParam (name="startIndex") int startIndex,
                                      @WebParam (name="numResults") int numResults);

    /**
     * Counts the expected result of a search in JiveWeb for the content that matches the search parameters. The result
     * set will consist of all content that the logged in user has permission to see.
     *
     * @param query         Lists which part of the content is searched for what query. The ids of the different
     *                      searchable fields can be found in WSQuery.
     * @param contentTypes  Lists which object types should be returned. The ids of the different object types can be
     *                      found in the relevant classes of the Jive Public API.
     * @return the number of results.
     */
    @WebMethod
    @Post
    @HttpResource(location="/searchCount")
    public int countSearchResults(@WebParam (name="query") WSQuery query,
                                  @WebParam (name="contentTypes") int[] contentTypes);

    /**
     * Counts the expected result a quick search in JiveWeb for the content that matches the query string.
     * The result set will consist of all content that the logged in user has permission to see.
     *
     * See quickSearch(String, int[], int, int) documentation for more details about the query string
     * format and the function of the other parameters.
     *
     * @param query   The query that is searched for.
     * @param contentTypes      Lists which object types should be returned. The ids of the different object types
     *                          can be found in the relevant classes of the Jive Public API.
     * @return the number of results.
     */
    @WebMethod
    @Post
    @HttpResource(location="/quickSearchCount")
    public int countQuickSearchResults(@WebParam (name="query") String query,
                                       @WebParam (name="contentTypes") int[] contentTypes);
    /**
     * Performs a search in JiveWeb for the content that matches the search parameters. The result set will consist of
     * all content that is contained in the community that is filtered by.
     *
     * @param communityID   The number of the community on which to filter on.
     * @param query Lists which part of the content is searched for what query. The ids of the different searchable
     *              fields can be found in WSQuery.
     * @param startIndex        Numeric offset of first search result returned by the query.
     * @param contentTypes          Lists which object types should be returned. The ids of the different object types
     *                              can be found in the relevant classes of the Jive Public API.
     * @param numResults        Number of search results returned.
     * @return the search results as an array.
     * @throws CommunityNotFoundException if the community is not found.
     */
    @WebMethod
    @Post
    @HttpResource(location="/communitySearch")
    public WSJiveObject[] searchByCommunities(@WebParam (name="communityID") long communityID,
                                              @WebParam (name="query") WSQuery query,
                                              @WebParam (name="contentTypes") int[] contentTypes,
                                              @WebParam (name="startIndex") int startIndex,
                                              @WebParam (name="numResults") int numResults)
            throws CommunityNotFoundException;

    /**
     * Counts number of expected result of a search in JiveWeb for the content that matches the search parameters.
     * The result set will consist of all content that is contained in the community that is filtered by.
     *
     * @param communityID The number of the community on which to filter on.
     * @param query Lists which part of the content is searched for what query. The ids of the different searchable
     *              fields can be found in WSQuery.
     * @param contentTypes          Lists which object types should be returned. The ids of the different object
     *                              types can be found in the relevant classes of the Jive Public API.
     * @return the number of results.
     * @throws CommunityNotFoundException if the community is not found.
     */
    @WebMethod
    @Post
    @HttpResource(location="/communitySearchCount")
    public int countSearchResultsByCommunityID(@WebParam (name="communityID") long communityID,
                                               @WebParam (name="query") WSQuery query,
                                               @WebParam (name="contentTypes") int[] contentTypes)
            throws CommunityNotFoundException, UnauthorizedException;

    /**
     * Performs a quick search within a community.
     *
     * @param communityID the ID of the community to search in
     * @param query the query string
     * @param contentTypes the object types to return
     * @param startIndex offset of the first result
     * @param numResults number of results returned
     * @return the search results as an array.
     * @throws com.cytaza.community.CommunityNotFoundException
     * @throws UnauthorizedException
     */
    @WebMethod
    @Get
    @HttpResource(location="/communitySearch/{communityID}/{query}/{contentTypes}/{startIndex}/{numResults}")
    public WSJiveObject[] quickMessageSearchByCommunityID(@WebParam (name="communityID") long communityID,
                                                    @WebParam (name="query") String query,
                                                    @WebParam (name="contentTypes") int[] contentTypes,
                                                    @WebParam (name="startIndex") int startIndex,
                                                    @WebParam (name="numResults") int numResults)
            throws CommunityNotFoundException, UnauthorizedException;

    /**
     * Counts the results of a quick search within a community.
     *
     * @param communityID the ID of the community to search in
     * @param query the query string
     * @param contentTypes the object types to count
     * @return the number of results.
     * @throws com.cytaza.community.CommunityNotFoundException
     * @throws UnauthorizedException
     */
    @WebMethod
    @Get
    @HttpResource(location="/communitySearchCount/{communityID}/{query}/{contentTypes}")
    public int countQuickMessageSearchResultsByCommunityID(@WebParam (name="communityID") long communityID,
                                             @WebParam (name="query") String query,
                                             @WebParam (name="contentTypes") int[] contentTypes)
            throws CommunityNotFoundException, UnauthorizedException;

}
