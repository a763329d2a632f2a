/*
 * Response of the background-video call. Its data is a single object, not a list, holding one
 * video string.
 */
package com.galrevel.life_sound.modal.video;

public class Videos {

    private DataItem data;

    public DataItem getData() {
        return data;
    }

    public static class DataItem {
        private String video;

        public String getVideo() {
            return video;
        }
    }
}
