// Stand-in for the LikeButton library (com.like), not served by Maven Central:
// called when the user toggles a LikeButton.
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
