/*
 * Binds one scenario to the XML type StatusLevelScenario as a plain bean whose setters store
 * whatever they are given.
 */
package com.cytaza.community.webservices;

import javax.xml.bind.annotation.XmlType;

/**
 * The points a user is given for the action with the scenario's code.
 */
@XmlType(name = "StatusLevelScenario")
public class WSStatusLevelScenario {

    private String code;
    /**
     * A long, unlike the int point bounds of a status level, and not limited to positive values
     * here.
     */
    private long points;
    private boolean enabled;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
