/*
 * Pairs an int score with a description as the JAXB type Rating; it does not override equals, so
 * two beans with the same score are still different objects to equals and to hash-based
 * collections.
 */
package com.cytaza.community.webservices;

import javax.xml.bind.annotation.XmlType;

/**
 * Represents a rating level; its score identifies it.
 */
@XmlType(name = "Rating")
public class WSRating {

    private int score;
    private String description;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
