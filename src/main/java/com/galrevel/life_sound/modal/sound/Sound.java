/*
 * Wraps a list of sound items. This is the shape returned by the favourite call in ApiService, and
 * DataItem is also the element type that SessionManager reads back as the last played list.
 */
package com.galrevel.life_sound.modal.sound;

import java.util.List;

public class Sound {

    private List<DataItem> data;

    public List<DataItem> getData() {
        return data;
    }

    public static class DataItem {
        private int id;
        private String title;
        private int type;
        /**
         * Category is a nested object, so each item's JSON must carry category as an object with
         * id and title, not as a bare number.
         */
        private Category category;
        private String image;
        private String sound;
        /**
         * Plays is held as a String, so any counting or numeric formatting has to parse it first.
         */
        private String plays;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public Category getCategory() {
            return category;
        }

        public String getImage() {
            return image;
        }

        public String getSound() {
            return sound;
        }

        public String getPlays() {
            return plays;
        }
    }

    public static class Category {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
