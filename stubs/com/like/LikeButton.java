// Stand-in for the LikeButton library (com.like), not served by Maven Central:
// a toggle image showing a solid red colour when liked and grey when not (no animation).
package com.like;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Extends AppCompatImageView here; the real LikeButton is a FrameLayout.
 */
public class LikeButton extends AppCompatImageView {
    private static final int LIKED_COLOR = 0xFFE53935;
    private static final int UNLIKED_COLOR = 0xFF9E9E9E;

    private boolean liked;
    private OnLikeListener listener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            setLiked(!liked);
            if (listener != null) {
                if (liked) {
                    listener.liked(this);
                } else {
                    listener.unLiked(this);
                }
            }
        });
        showState();
    }

    public void setLiked(Boolean liked) {
        this.liked = Boolean.TRUE.equals(liked);
        showState();
    }

    public boolean isLiked() {
        return liked;
    }

    public void setOnLikeListener(OnLikeListener l) {
        listener = l;
    }

    private void showState() {
        setImageDrawable(new ColorDrawable(liked ? LIKED_COLOR : UNLIKED_COLOR));
    }
}
