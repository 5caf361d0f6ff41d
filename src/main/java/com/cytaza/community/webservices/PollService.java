package com.cytaza.community.webservices;

import com.cytaza.base.UnauthorizedException;
import com.cytaza.base.UserNotFoundException;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.PollException;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import org.codehaus.jra.Delete;
import org.codehaus.jra.Get;
import org.codehaus.jra.HttpResource;
import org.codehaus.jra.Post;
import org.codehaus.jra.Put;

/**
 * <p>Web service wrapper for the <code>Poll</code> interface.</p>
 *
 */

@WebService(portName = "PollServiceTest", serviceName = "PollService", targetNamespace = "http://cytaza.com/clearspace/webservices")
public interface PollService {

    /**
     * Creates a Poll associated with a parent object and the specified question.
     *
     *
     * @param objectType the type of parent object.
     * @param objectID the parent object's ID.
     * @param userID the ID of the parent object's user.
     * @param question the poll's question.
     * @return a Poll object
     * @throws com.cytaza.base.UserNotFoundException if a user with given id is not found in system
     * @throws UnauthorizedException
     */
    @WebMethod
    @Post
    @HttpResource(location = "/polls")
    WSPoll createPoll(@WebParam(name = "objectType") int objectType,
                                     @WebParam(name = "objectID") long objectID,
                                     @WebParam(name = "userID") long userID,
                                     @WebParam(name = "name") String question) throws
            UserNotFoundException, UnauthorizedException;

    /**
     * Retrieves a Poll by its ID.
     *
     * @param pollID the poll's ID.
     * @return the Poll.
     * @throws UnauthorizedException
     * @throws NotFoundException if no poll with given id is found in system
     */
    @WebMethod
    @Get
    @HttpResource(location = "/polls/{pollID}")
    WSPoll getPoll(@WebParam(name = "pollID") 
            long pollID) throws UnauthorizedException, NotFoundException;

    /**
     * Deletes a Poll by its ID.
     *
     * @param pollID the poll's ID.
     */
    @WebMethod
    @Delete
    @HttpResource(location = "/polls/{pollID}")
    void deletePoll(@WebParam(name = "pollID") long pollID) throws UnauthorizedException,
            PollException, NotFoundException;

    /**
     * Returns the number of polls in the system.
     *
     * @return  the number of polls in the system.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/pollCount")
    int getPollCount();

    /**
     * Returns every poll as a list. It shares the "/polls" path with createPoll (POST) and update
     * (PUT), so only the HTTP method tells them apart. Any new method on this path needs a verb
     * not already taken. Unlike getPoll, it takes no arguments and declares no checked exceptions,
     * so callers see neither authorization nor lookup failures here.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/polls")
    List<WSPoll> getPolls();

    /**
     * Returns the count of polls associated with given object.
     *
     * @param objectType the type of the object.
     * @param objectID the id of the object.
     * @return the count of polls associated with given object.
     * @throws UnauthorizedException
     */
    @WebMethod
    @Get
    @HttpResource(location = "/pollCount/{objectType}/{objectID}")
    int getPollCountByObjectTypeAndObjectID(@WebParam(name = "objectType") int objectType,
                                        @WebParam(name = "objectID") long objectID)
            throws UnauthorizedException;

    @WebMethod
    @Get
    @HttpResource(location = "/polls/{objectType}/{objectID}")
    List<WSPoll> getPollsByObjectTypeAndObjectID(@WebParam(name = "objectType") int objectType,
                                                  @WebParam(name = "objectID") long objectID) throws UnauthorizedException;

    /**
     * Returns the list of active Polls.
     *
     * @return the list of active Polls.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/activePolls")
    List<WSPoll> getActivePolls();

    /**
     * Returns the count that matches getActivePolls, taken across all objects. It takes no poll or
     * object ID and declares no exceptions, unlike the per-object variant.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/activePollCount")
    int getActivePollCount();

    /**
     * Returns the list of active polls for the given object.
     *
     * @param objectType the type of the object.
     * @param objectID the object's ID.
     * @return the list of active polls for the given object.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/activePolls/{objectType}/{objectID}")
    List<WSPoll> getActivePollsByObjectTypeAndObjectID(@WebParam(name = "objectType") int objectType,
                                             @WebParam(name = "objectID") long objectID) throws UnauthorizedException;

    /**
     * Returns the count of active polls for the given object.
     *
     * @param objectType the type of the object.
     * @param objectID the object's ID.
     * @return the count of active polls for the given object.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/activePollCount/{objectType}/{objectID}")
    int getActivePollCountByObjectTypeAndObjectID(@WebParam(name = "objectType") int objectType,
                                              @WebParam(name = "objectID") long objectID);

    /**
     * Returns the set of live polls.
     *
     * @return the set of live polls.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/livePolls")
    List<WSPoll> getLivePolls();

    /**
     * Returns the count that matches getLivePolls, taken across all objects. Like
     * getActivePollCount, it declares no exceptions, while its per-object variant declares
     * UnauthorizedException.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/livePollCount")
    int getLivePollCount();

    /**
     * Returns the set of live polls for the given object.
     *
     * @param objectType the type of the object.
     * @param objectID the object's ID.
     * @return the set of live polls for the given object.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/livePolls/{objectType}/{objectID}")
    List<WSPoll> getLivePollsByObjectTypeAndObjectID(@WebParam(name = "objectType") int objectType,
                                           @WebParam(name = "objectID") long objectID) throws UnauthorizedException;

    /**
     * Returns the number of live polls for the given object.
     *
     * @param objectType the type of the object.
     * @param objectID the object's ID.
     * @return the number of live polls for the given object.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/livePollCount/{objectType}/{objectID}")
    int getLivePollCountByObjectTypeAndObjectID(@WebParam(name = "objectType") int objectType,
                                            @WebParam(name = "objectID") long objectID)
            throws UnauthorizedException;

    /**
     * Returns if the specified mode is enabled for the poll.
     *
     * @param mode The mode to look up.
     * @return true if the mode has the specified value for the poll
     * @throws com.cytaza.community.NotFoundException if poll not present
     */
    @WebMethod
    @Get
    @HttpResource(location = "/modes/{pollID}/{mode}")
    boolean isModeEnabled(@WebParam(name = "pollID") long pollID, @WebParam(name = "mode") long mode) throws NotFoundException, UnauthorizedException;

    /**
     * Sets the mode value for this poll.
     *
     * @param mode  The mode to set.
     * @param value If the mode should be turned on or off.
     * @throws com.cytaza.community.NotFoundException if poll not present
     */
    @WebMethod
    @Post
    @HttpResource(location = "/modes")
    void setMode(@WebParam(name = "pollID") long pollID, @WebParam(name = "mode") long mode,
                        @WebParam(name = "enabled") boolean value) throws UnauthorizedException, NotFoundException;

    /**
     * Adds an option to the end of this poll's options.
     *
     * @param value the option to add.
     * @throws com.cytaza.community.NotFoundException if poll not present
     */
    @WebMethod
    @Post
    @HttpResource(location = "/options")
    void addOption(@WebParam(name = "pollID") long pollID,
                                        @WebParam(name = "value") String value)
            throws UnauthorizedException, NotFoundException;

    /**
     * Deletes the option at the specified index.
     *
     * @param index the index to remove.
     * @throws com.cytaza.community.NotFoundException if poll not present
     */
    @WebMethod
    @Delete
    @HttpResource(location = "/options/{pollID}/{index}")
    void deleteOption(@WebParam(name = "pollID") long pollID,
                                           @WebParam(name = "index") int index)
            throws UnauthorizedException, NotFoundException;

    /**
     * Sets the option value at the specified index.
     *
     * @param index the index of the option.
     * @param value the new value of the option.
     * @throws NotFoundException if a poll with given id is not found
     */
    @WebMethod
    @Put
    @HttpResource(location = "/options")
    void setOption(@WebParam(name = "pollID") long pollID, @WebParam(name = "index") int index, @WebParam(name = "value") String value)
            throws UnauthorizedException, NotFoundException;

    /**
     * Sets the new index value for this option. This method is in response to a user drag-and-drop
     * reordering of options.
     *
     * @param currentIndex the current index value.
     * @param newIndex the new index value that this option should have.
     * @throws NotFoundException if a poll with given id is not found
     */
    @WebMethod
    @Put
    @HttpResource(location = "/options/index")
    void setOptionIndex(
            @WebParam(name = "pollID") long pollID,
            @WebParam(name = "currentIndex") int currentIndex,
            @WebParam(name = "newIndex") int newIndex) throws UnauthorizedException, NotFoundException;

    /**
     * Returns the number of votes for the poll, which can be greater than the number of users who have
     * voted - since users can vote on multiple options.
     *
     * @return the total number of votes on this poll.
     * @throws PollException
     * @throws NotFoundException if a poll with given id is not found
     * @throws UnauthorizedException
     */
    @WebMethod
    @Get
    @HttpResource(location = "/votes/count/{pollID}")
    int getVoteCount(@WebParam(name = "pollID") long pollID) throws PollException, NotFoundException,
            UnauthorizedException;

    /**
     * Returns the number of votes for the specified option.
     *
     *
     * @param index the index of the option.    @return the number of votes for the specified option.
     * @throws PollException
     * @throws NotFoundException if a poll with given id is not found
     * @throws UnauthorizedException
     */
    @WebMethod
    @Get
    @HttpResource(location = "/votesByIndex/{pollID}/{index}")
    int getVoteCountByIndex(@WebParam(name = "pollID") long pollID, @WebParam(name = "index") int index) throws PollException, NotFoundException, UnauthorizedException;

    /**
     * Returns the total number of users who have voted on this poll. Note: this value may be
     * less than the number of votes in the poll because a user can vote on multiple items in
     * a single poll.
     *
     * @return     the total number of users voting on this poll.    @throws PollException
     * @throws NotFoundException if a poll with given id is not found
     * @throws UnauthorizedException
     */
    @WebMethod
    @Get
    @HttpResource(location = "/votes/userCount/{pollID}")
    int getUserVoteCount(@WebParam(name = "pollID") long pollID) throws PollException, NotFoundException,
            UnauthorizedException;

    /**
     * Returns the total number of users who have voted on the specified option.
     *
     * @param index the index of option.
     * @return     the total number of users that voted for the specified option.
     * @throws PollException
     * @throws NotFoundException if a poll with given id is not found
     * @throws UnauthorizedException
     */
    @WebMethod
    @Get
    @HttpResource(location = "/votes/userCount/{pollID}/{index}")
    int getUserVoteCountByIndex(@WebParam(name = "pollID") long pollID, @WebParam(name = "index") int index)
            throws PollException, NotFoundException, UnauthorizedException;

    /**
     * Returns the total number of anonymous votes on this poll.
     *
     * @return     the total number of anonymous votes on this poll.
     * @throws PollException
     * @throws NotFoundException if a poll with given id is not found
     * @throws UnauthorizedException
     */
    @WebMethod
    @Get
    @HttpResource(location = "/votes/anonymousCount/{pollID}")
    int getAnonymousVoteCount(@WebParam(name = "pollID") long pollID) throws PollException,
            NotFoundException, UnauthorizedException;

    /**
     * Returns the total number of anonymous votes on the specified poll option.
     *
     * @param index the index of the option.    @return     the total number of anonymous votes on this poll.
     * @throws PollException
     * @throws NotFoundException if a poll with given id is not found
     * @throws UnauthorizedException
     */
    @WebMethod
    @Get
    @HttpResource(location = "/votes/anonymousCount/{pollID}/{index}")
    int getAnonymousVoteCountByIndex(@WebParam(name = "pollID") long pollID, @WebParam(name = "index") int index)
            throws PollException, NotFoundException, UnauthorizedException;

    /**
     * Returns a list of the unique IDs of users who have anonymously voted. If a user has
     * voted for multiple items in the poll, then their unique ID will appear more than once.
     * If you care about the poll options that the user voted for, use the method
     * {@link #getAnonymousVoteIndices(long, String)}.
     *
     * @return a list of the unique IDs of users who have voted anonymously.
     * @throws PollException
     * @throws NotFoundException if a poll with given id is not found
     * @throws UnauthorizedException
     */
    @WebMethod
    @Get
    @HttpResource(location = "/votes/anonymous/{pollID}")
    String[] getAnonymousVotes(@WebParam(name = "pollID") long pollID) throws PollException,
            NotFoundException, UnauthorizedException;

    /**
     * Returns a list of the unique IDs of users who have anonymously voted for a particular
     * voting option.
     *
     * @param index the index of the option.    @return the list of users who anonymously voted for the poll option.
     * @throws PollException
     * @throws NotFoundException if a poll with given id is not found
     * @throws UnauthorizedException
     */
    @WebMethod
    @Get
    @HttpResource(location = "/votes/anonymous/{pollID}/{index}")
    String[] getAnonymousVotesByIndex(@WebParam(name = "pollID") long pollID, @WebParam(name = "index") int index)
            throws PollException, NotFoundException, UnauthorizedException;

    /**
     * Returns true if the user has voted on this poll.
     *
     * @param userID the user's id.
     * @return true if the user has voted on this poll.
     * @throws NotFoundException if a poll with given id is not found
     * @throws UnauthorizedException
     */

    @WebMethod
    @Get
    @HttpResource(location = "/votes/userVoted/{pollID}/{userID}")
    boolean hasUserVoted(@WebParam(name = "pollID") long pollID, @WebParam(name = "userID") long userID)
            throws NotFoundException, UnauthorizedException;


    /**
     * Returns true if the specified uniqueID has voted on this poll.
     *
     * @param uniqueID the unique ID.
     * @return true if the uniqueID has voted on this poll.
     * @throws NotFoundException if a poll with given id is not found
     * @throws UnauthorizedException
     */
    @WebMethod
    @Get
    @HttpResource(location = "/votes/anonymousVoted/{pollID}/{uniqueID}")
    boolean hasAnonymousVoted(@WebParam(name = "pollID") long pollID, @WebParam(name = "uniqueID") String uniqueID)
            throws NotFoundException, UnauthorizedException;

    /**
     * Adds a new vote to the specified option for the specified user. User votes are tracked
     * by the user ID of the user. Users can only vote once for any option. However, they may
     * vote for multiple options as long as they are different. If a user has already voted
     * on the specified option, the <tt>addUserVote</tt> method has no effect.
     *
     * @param index  the index of the option.
     * @param userID the ID of the user voting on the option.
     * @throws PollException       if the poll isn't open.
     * @throws UnauthorizedException
     * @throws NotFoundException if a poll with given id is not found
     */
    @WebMethod
    @Post
    @HttpResource(location = "/votes/user")
    void addUserVote(@WebParam(name = "pollID") long pollID, @WebParam(name = "index") int index, @WebParam(name = "userID") long userID)
            throws PollException, UnauthorizedException, NotFoundException;

    /**
     * Adds a new vote to the specified option for the specified unique ID. When a user
     * casts a vote but is not logged in or associated with a user account, we still
     * want to track the vote along with the user and make sure that they can only vote
     * one time in a poll. In this case, we use a unique ID known only to the user. This
     * unique ID could be generated by hashing the user's IP address, combining it with
     * the option index, and hashing that value. The goal is to create a unique ID that
     * only the user knows with minimal impact on users. In addition, if a user has
     * already voted for the option, the <tt>addAnonymousVote</tt> method has no effect.
     *
     * @param index the index of the option.
     * @param uniqueID the unique ID of the user voting on the option.
     * @throws PollException if the poll isn't open.
     * @throws UnauthorizedException
     * @throws NotFoundException if a poll with given id is not found
     */
    @WebMethod
    @Post
    @HttpResource(location = "/votes/anonymous")
    void addAnonymousVote(@WebParam(name = "pollID") long pollID, @WebParam(name = "index") int index,
                          @WebParam(name = "uniqueID") String uniqueID) throws PollException, UnauthorizedException, NotFoundException;


    /**
     * Changes a vote from one option to another for a particular user. User votes are tracked
     * by the user ID of the user. Users can only vote once for any option. Therefore,
     * this method has no effect if the user hasn't yet voted for the <tt>prevOptionIndex</tt>
     * option.
     *
     * @param prevOptionIndex  the index of the option to remove the vote from.
     * @param newOptionIndex  the index of the option to add the vote to.
     * @param userID  the user ID that cast the vote.
     * @throws PollException       if the poll isn't open.
     * @throws UnauthorizedException
     * @throws NotFoundException if a poll with given id is not found
     */
    @WebMethod
    @Put
    @HttpResource(location = "/votes/user")
    void changeUserVote(@WebParam(name = "pollID") long pollID, @WebParam(name = "prevOptionIndex") int prevOptionIndex, @WebParam(name = "newOptionIndex") int newOptionIndex, @WebParam(name = "userID") long userID)
            throws PollException, UnauthorizedException, NotFoundException;

    /**
     * Changes a vote from one option to another for a particular user. User votes are tracked
     * by the user ID of the user. Users can only vote once for any option. Therefore,
     * this method has no effect if the user hasn't yet voted for the <tt>prevOptionIndex</tt>
     * option.
     *
     * @param prevOptionIndex  the index of the option to remove the vote from.
     * @param newOptionIndex  the index of the option to add the vote to.
     * @param uniqueID the unique ID that cast the vote.
     * @throws PollException       if the poll isn't open.
     * @throws UnauthorizedException
     * @throws NotFoundException if a poll with given id is not found
     */
    @WebMethod
    @Put
    @HttpResource(location = "/votes/anonymous")
    void changeAnonymousVote(@WebParam(name = "pollID") long pollID, @WebParam(name = "prevOptionIndex") int prevOptionIndex, @WebParam(name = "newOptionIndex") int newOptionIndex, @WebParam(name = "uniqueID") String uniqueID)
            throws PollException, UnauthorizedException, NotFoundException;


    /**
     * Removes a vote from a particular user. User votes are tracked
     * by the user ID of the user. Users can only vote once for any option. Therefore,
     * this method has no effect if the user hasn't yet voted for the <tt>prevOptionIndex</tt>
     * option.
     *
     * @param prevOptionIndex  the index of the option to remove the vote from.
     * @param userID  the user ID that cast the vote.
     * @throws PollException       if the poll isn't open.
     * @throws UnauthorizedException
     * @throws NotFoundException if a poll with given id is not found
     */
    @WebMethod
    @Delete
    @HttpResource(location = "/votes/user/{pollID}/{prevOptionIndex}/{userID}")
    void removeUserVote(@WebParam(name = "pollID") long pollID, @WebParam(name = "prevOptionIndex") int prevOptionIndex, @WebParam(name = "userID") long userID)
            throws PollException, UnauthorizedException, NotFoundException;

    /**
     * Removes a vote for a particular unique ID. Users can only vote once for any option. Therefore,
     * this method has no effect if the user hasn't yet voted for the <tt>prevOptionIndex</tt>
     * option.
     *
     * @param pollID the poll's ID.
     * @param prevOptionIndex the index of the option to remove the vote from.
     * @param uniqueID the unique ID that cast the vote.
     * @throws PollException if the poll isn't open.
     * @throws UnauthorizedException
     * @throws NotFoundException if a poll with given id is not found
     */
    @WebMethod
    @Delete
    @HttpResource(location = "/votes/anonymous/{pollID}/{prevOptionIndex}/{uniqueID}")
    void removeAnonymousVote(@WebParam(name = "pollID") long pollID, @WebParam(name = "prevOptionIndex") int prevOptionIndex, @WebParam(name = "uniqueID") String uniqueID)
            throws PollException, UnauthorizedException, NotFoundException;


    /**
     * Returns a list of ints corresponding to the indices of options the user voted for.
     * If the user hasn't voted in this poll, an empty list is returned.
     *
     * @param userID the user ID of the current user.
     * @return a list of option indices that the current user voted on.
     * @throws NotFoundException if a poll with given id is not found
     * @throws UnauthorizedException
     */
    @WebMethod
    @Get
    @HttpResource(location = "/votes/userIndices/{pollID}/{userID}")
    int[] getUserVoteIndices(@WebParam(name = "pollID") long pollID, @WebParam(name = "userID") long userID)
            throws NotFoundException, UnauthorizedException;

    /**
     * Returns a list of ints corresponding to the indices of options the user associated with
     * the unique ID voted for. If the user hasn't voted in this poll, an empty list is returned.
     *
     * @param uniqueID the unique ID of the current user.
     * @return a list of option indices that the current user voted on.
     * @throws NotFoundException if a poll with given id is not found
     * @throws UnauthorizedException
     */
    @WebMethod
    @Get
    @HttpResource(location = "/votes/anonymousIndices/{pollID}/{uniqueID}")
    int[] getAnonymousVoteIndices(@WebParam(name = "pollID") long pollID, @WebParam(name = "uniqueID") String uniqueID)
            throws NotFoundException, UnauthorizedException;

    /**
     * Returns an array of users who voted for a particular option.
     *
     * @return an array of users who voted for the particular option.
     * @throws PollException            if an error occurred accessing the vote data in the database.
     * @throws NotFoundException if a poll with given id is not found
     * @param pollID the poll's ID.
     * @throws UnauthorizedException
     */
    @WebMethod
    @Get
    @HttpResource(location = "/votes/{pollID}")
    WSUser[] getUserVotes(@WebParam(name = "pollID") long pollID) throws PollException,
            NotFoundException, UnauthorizedException;

    /**
     * Returns an array of users who voted for a particular option.
     *
     * @param index  the index of an option.
     * @return an array of users who voted for the particular option.
     * @throws PollException            if an error occurred accessing the vote data in the database.
     * @throws NotFoundException if a poll with given id is not found
     * @throws UnauthorizedException
     */
    @WebMethod
    @Get
    @HttpResource(location = "/votes/{pollID}/{index}")
    WSUser[] getUserVotesByIndex(@WebParam(name = "pollID") long pollID, @WebParam(name = "index") int index) throws PollException,
                        NotFoundException, UnauthorizedException;

    /**
     * Updates a Poll.
     *
     * @param poll a poll object to update.
     * @throws NotFoundException if a poll with given id is not found
     * @throws UnauthorizedException
     */
    @WebMethod
    @Put
    @HttpResource(location = "/polls")
    void update(@WebParam(name = "poll") WSPoll poll) throws NotFoundException, UnauthorizedException;

}
