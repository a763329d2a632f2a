/*
 * Response of the subscription call: a list of entries, each with a currency, a price and a value
 * under the key android. All three are kept as text exactly as received.
 */
package com.galrevel.life_sound.modal.subscriprion;

import java.util.List;

public class Subscription {

    private List<DataItem> data;

    public List<DataItem> getData() {
        return data;
    }

    public static class DataItem {
        private String currency;
        private String price;
        private String android;

        public String getCurrency() {
            return currency;
        }

        public String getPrice() {
            return price;
        }

        public String getAndroid() {
            return android;
        }
    }
}
