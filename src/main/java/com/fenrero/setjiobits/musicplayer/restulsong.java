/*
 * Read-only holder of one tune's name and link; with no setters, only reflection-based
 * deserialization fills them, and either stays null if the JSON lacks it.
 */
package com.fenrero.setjiobits.musicplayer;

import java.io.Serializable;

/**
 * One tune of the server's list "data", filled by Gson and passed between screens as an extra.
 */
public class restulsong implements Serializable {
    private String name;
    private String link;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
