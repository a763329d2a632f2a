/*
 * Response of the login call, and also the form that SessionManager rebuilds from its user entry.
 * It holds a status flag plus the user's id, full name and image.
 */
package com.galrevel.life_sound.modal.user;

public class User {

    private boolean status;
    private Data data;

    public boolean isStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private int id;
        private String fullname;
        private String image;

        public int getId() {
            return id;
        }

        public String getFullname() {
            return fullname;
        }

        public String getImage() {
            return image;
        }
    }
}
