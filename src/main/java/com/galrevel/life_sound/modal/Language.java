/*
 * Immutable pair of a language id and its name. Both are set in the constructor and have no
 * setters.
 */
package com.galrevel.life_sound.modal;

public class Language {

    private String id;
    private String name;

    public Language(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
