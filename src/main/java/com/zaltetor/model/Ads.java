/*
 * Reads the four string fields of an ad from a JSON object once, in the constructor, and exposes
 * them only through getters.
 */
package com.zaltetor.model;

import org.json.JSONObject;

/**
 * One advertisement of the home reply. A missing or JSON-null key leaves that field null.
 */
public class Ads {
    String id;
    String image;
    String link;
    String email;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getEmail() {
        return email;
    }

    public Ads(JSONObject jsonProductDto) {
        // Any exception raised while reading is swallowed, so fields read before it keep their
        // values and the ones after it stay null.
        try {
            // The has and isNull checks come first because getString throws for a missing key.
            if (jsonProductDto.has("id") && !jsonProductDto.isNull("id")) {
                this.id = jsonProductDto.getString("id");
            }
            if (jsonProductDto.has("image") && !jsonProductDto.isNull("image")) {
                this.image = jsonProductDto.getString("image");
            }
            if (jsonProductDto.has("link") && !jsonProductDto.isNull("link")) {
                this.link = jsonProductDto.getString("link");
            }
            if (jsonProductDto.has("email") && !jsonProductDto.isNull("email")) {
                this.email = jsonProductDto.getString("email");
            }
        } catch (Exception ex) {

        }
    }
}
