/*
 * Shape of the home response that Gson fills when HomePage is the result type of an ApiService
 * call: a status flag, a message, and a Data block with featured sounds, quotes and titled groups
 * of sounds. With no setters, values come only from deserialization, and a list missing from the
 * JSON stays null.
 */
package com.galrevel.life_sound.modal.home;

import com.galrevel.life_sound.modal.sound.Sound;

import java.util.List;

public class HomePage {

    private boolean status;
    private String message;
    private Data data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Sound.DataItem> featured;
        private List<QuotesItem> quotes;
        private List<CategoryItem> category;

        public List<Sound.DataItem> getFeatured() {
            return featured;
        }

        public List<QuotesItem> getQuotes() {
            return quotes;
        }

        public List<CategoryItem> getCategory() {
            return category;
        }
    }

    /**
     * Each quote is wrapped in an object, so the JSON list must hold objects with a quotes field,
     * not plain strings.
     */
    public static class QuotesItem {
        private String quotes;

        public String getQuotes() {
            return quotes;
        }
    }

    public static class CategoryItem {
        private String title;
        private List<Sound.DataItem> sounds;

        public String getTitle() {
            return title;
        }

        public List<Sound.DataItem> getSounds() {
            return sounds;
        }
    }
}
