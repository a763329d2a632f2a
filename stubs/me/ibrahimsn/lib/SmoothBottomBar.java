// Stand-in for the SmoothBottomBar library (me.ibrahimsn.lib), not served by Maven Central:
// a horizontal bar showing one text tab per item of a menu resource, one of them active.
package me.ibrahimsn.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class SmoothBottomBar extends LinearLayout {
    private static final int ACTIVE_BACKGROUND = 0xFF4FC3A1;
    private static final int ACTIVE_TEXT = 0xFF102030;
    private static final int INACTIVE_BACKGROUND = 0xFF1C3146;
    private static final int INACTIVE_TEXT = 0xFFB0BEC5;

    private OnItemSelectedListener listener;
    private int activeIndex;

    public SmoothBottomBar(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, this stub reads none of the bar's own XML attributes, so colours are
     * fixed and tabs appear only after setItemMenuRes.
     */
    public SmoothBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Tabs are plain text, without the library's icons or animated indicator.
     */
    public void setItemMenuRes(int menuRes) {
        PopupMenu popup = new PopupMenu(getContext(), this);
        Menu menu = popup.getMenu();
        popup.getMenuInflater().inflate(menuRes, menu);
        removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(menu.getItem(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(13);
            tab.setClickable(true);
            tab.setOnClickListener(v -> {
                setItemActiveIndex(index);
                if (listener != null) {
                    listener.onItemSelect(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        setItemActiveIndex(activeIndex < menu.size() ? activeIndex : 0);
    }

    public void setItemActiveIndex(int index) {
        activeIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof TextView)) {
                continue;
            }
            TextView tab = (TextView) getChildAt(i);
            boolean active = i == index;
            tab.setSelected(active);
            tab.setTextColor(active ? ACTIVE_TEXT : INACTIVE_TEXT);
            tab.setBackgroundColor(active ? ACTIVE_BACKGROUND : INACTIVE_BACKGROUND);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener l) {
        listener = l;
    }
}
