// Stand-in for the SmoothBottomBar library (me.ibrahimsn.lib), not served by Maven Central:
// the tab selection callback of SmoothBottomBar.
package me.ibrahimsn.lib;

public interface OnItemSelectedListener {
    boolean onItemSelect(int pos);
}
