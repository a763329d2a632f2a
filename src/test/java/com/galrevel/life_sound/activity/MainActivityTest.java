/*
 * Tests that MainActivity's bottom bar and view pager stay in step in both directions. It also
 * checks that a right-to-left language stored in the session reverses the five tabs and opens on
 * the last index, which then holds Home.
 */
package com.galrevel.life_sound.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.galrevel.life_sound.fragment.HomeFragment;
import com.galrevel.life_sound.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each bottom-bar child is read as a TextView, so its text is the tab label.
     */
    private static String tab(MainActivity main, int index) {
        return ((TextView) main.binding.bottomBar.getChildAt(index)).getText().toString();
    }

    @Test
    public void bottomBarMovesThePagerAndPagingMovesTheBar() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(5, main.binding.bottomBar.getChildCount());
        assertEquals("Home", tab(main, 0));
        assertEquals("Profile", tab(main, 4));
        assertTrue(main.binding.bottomBar.getChildAt(0).isSelected());

        // Clicking tab 2 moves the pager, and setting the pager to 1 moves the selection,
        // deselecting tab 2.
        main.binding.bottomBar.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, main.binding.viewpager.getCurrentItem());

        main.binding.viewpager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.binding.bottomBar.getChildAt(1).isSelected());
        assertFalse(main.binding.bottomBar.getChildAt(2).isSelected());
    }

    @Test
    public void rightToLeftLanguageReversesTheTabsAndOpensOnTheLast() {
        // Saved before the activity is built, so the language applies at creation; with "ar" the
        // order runs from Profile to Home.
        new SessionManager(RuntimeEnvironment.getApplication()).saveStringValue("language", "ar");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Profile", tab(main, 0));
        assertEquals("Home", tab(main, 4));
        assertEquals(4, main.binding.viewpager.getCurrentItem());
        assertTrue(main.binding.bottomBar.getChildAt(4).isSelected());
        // The Home fragment is resumed, which shows that the last page itself is displayed, not
        // just that the tab is selected.
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeFragment && f.isResumed()));
    }
}
