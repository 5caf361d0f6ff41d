package com.cytaza.community.webservices.server;

import com.cytaza.community.JiveConstants;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.webservices.RatingsService;
import com.cytaza.community.webservices.WSRating;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps the available ratings (by score) and each user's rating of an object in memory. An
 * object is rated with one of the available scores; rating it again replaces the user's rating.
 */
public class RatingsServiceImpl implements RatingsService {

    public static final String RATINGS_ENABLED = "ratings.enabled";

    /**
     * The TreeMap keeps available ratings in ascending score order, with at most one rating per
     * score.
     */
    private final Map<Integer, WSRating> available = new TreeMap<Integer, WSRating>();
    /**
     * The key is List.of(objectType, objectID), which compares element by element. Each inner map
     * holds one rating per user, and a repeat put keeps the user's original position.
     */
    private final Map<List<Number>, Map<Long, WSRating>> ratings = new HashMap<List<Number>, Map<Long, WSRating>>();
    private JiveObjectLookup jiveObjectLookup;
    private SystemPropertiesServiceImpl systemPropertiesService;

    public void setJiveObjectLookup(JiveObjectLookup jiveObjectLookup) {
        this.jiveObjectLookup = jiveObjectLookup;
    }

    public void setSystemPropertiesService(SystemPropertiesServiceImpl systemPropertiesService) {
        this.systemPropertiesService = systemPropertiesService;
    }

    /**
     * Ratings are enabled until set otherwise.
     */
    public boolean isRatingsEnabled() {
        // Only the exact value "false" disables ratings. A missing property, "FALSE" or any other
        // value leaves them enabled.
        return !"false".equals(systemPropertiesService.getProperty(RATINGS_ENABLED));
    }

    public void setRatingsEnabled(boolean enabled) {
        systemPropertiesService.saveProperty(RATINGS_ENABLED, String.valueOf(enabled));
    }

    public synchronized WSRating[] getAvailableRatings() {
        return available.values().toArray(new WSRating[0]);
    }

    public synchronized int getAvailableRatingCount() {
        return available.size();
    }

    /**
     * Returns null when no available rating has the score.
     */
    public synchronized WSRating getRatingFromScore(int score) {
        return available.get(score);
    }

    public synchronized WSRating createRating(int score, String description) {
        if (available.containsKey(score)) {
            throw new IllegalArgumentException("A rating with score " + score + " already exists");
        }
        WSRating rating = new WSRating();
        rating.setScore(score);
        rating.setDescription(description);
        available.put(score, rating);
        return rating;
    }

    public synchronized void removeRating(int score) {
        // Ratings users already gave with this score stay stored and still count in the mean.
        available.remove(score);
    }

    public List<WSRating> getRatings(int objectType, long objectID) throws NotFoundException {
        return new ArrayList<WSRating>(ratingsOf(objectType, objectID).values());
    }

    public int getRatingCount(int objectType, long objectID) throws NotFoundException {
        return ratingsOf(objectType, objectID).size();
    }

    /**
     * Returns 0 for an object nobody has rated.
     */
    public double getMeanRating(int objectType, long objectID) throws NotFoundException {
        // For example, scores 2 and 5 give 3.5.
        return ratingsOf(objectType, objectID).values().stream().mapToInt(WSRating::getScore).average().orElse(0);
    }

    public boolean hasRated(long userID, int objectType, long objectID) throws NotFoundException {
        return getRating(userID, objectType, objectID) != null;
    }

    /**
     * Returns null when the user has not rated the object.
     */
    public WSRating getRating(long userID, int objectType, long objectID) throws NotFoundException {
        // The user is checked before the object, so a missing user fails first.
        jiveObjectLookup.getJiveObject(JiveConstants.USER, userID);
        return ratingsOf(objectType, objectID).get(userID);
    }

    public void addRating(long userID, int objectType, long objectID, int ratingScore) throws NotFoundException {
        jiveObjectLookup.getJiveObject(JiveConstants.USER, userID);
        jiveObjectLookup.getJiveObject(objectType, objectID);
        synchronized (this) {
            if (!available.containsKey(ratingScore)) {
                throw new NotFoundException("No rating with score " + ratingScore);
            }
            // Stores the same WSRating instance as the available ratings map.
            ratings.computeIfAbsent(List.of(objectType, objectID), key -> new LinkedHashMap<Long, WSRating>())
                    .put(userID, available.get(ratingScore));
        }
    }

    /**
     * Returns a copy of the users' ratings of the object. Objects are looked up outside the lock, as
     * their owners may call here.
     */
    private Map<Long, WSRating> ratingsOf(int objectType, long objectID) throws NotFoundException {
        jiveObjectLookup.getJiveObject(objectType, objectID);
        synchronized (this) {
            // The copy lets callers read without holding the lock. An unrated object gets an empty
            // map, and no entry is created for it.
            return new LinkedHashMap<Long, WSRating>(ratings.getOrDefault(List.of(objectType, objectID), Map.of()));
        }
    }
}
