/*
 * Turns an Android layout resource id plus an inflated root view into the matching data-binding
 * object, for 31 layouts of the app. A static SparseIntArray first translates each R.layout id
 * into a local number from 1 to 31. getDataBinder switches on that number, checks that the root
 * view's tag equals the expected "layout/<name>_0" string, and constructs the binding
 * implementation for it. getLayoutId goes the other way, from a tag string to its R.layout id,
 * through a HashMap held in a nested class. convertBrIdToString turns a numeric binding-variable
 * id into its name through a second nested table, and collectDependencies returns a list holding
 * one further mapper from the androidx base-adapters library.
 */
package com.galrevel.life_sound;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrevel.life_sound.databinding.ActivityArticleBindingImpl;
import com.galrevel.life_sound.databinding.ActivityArticleByCategoryBindingImpl;
import com.galrevel.life_sound.databinding.ActivityCategoryItemBindingImpl;
import com.galrevel.life_sound.databinding.ActivityEditProfileBindingImpl;
import com.galrevel.life_sound.databinding.ActivityEmailLoginBindingImpl;
import com.galrevel.life_sound.databinding.ActivityLanguageBindingImpl;
import com.galrevel.life_sound.databinding.ActivityLogInBindingImpl;
import com.galrevel.life_sound.databinding.ActivityMainBindingImpl;
import com.galrevel.life_sound.databinding.ActivityMusicPlayBindingImpl;
import com.galrevel.life_sound.databinding.ActivityPurchasePremiumBindingImpl;
import com.galrevel.life_sound.databinding.ActivitySearchBindingImpl;
import com.galrevel.life_sound.databinding.ActivitySplashBindingImpl;
import com.galrevel.life_sound.databinding.BottomPlayerBindingImpl;
import com.galrevel.life_sound.databinding.FragmentArticleBindingImpl;
import com.galrevel.life_sound.databinding.FragmentCategoryBindingImpl;
import com.galrevel.life_sound.databinding.FragmentFavouriteBindingImpl;
import com.galrevel.life_sound.databinding.FragmentHomeBindingImpl;
import com.galrevel.life_sound.databinding.FragmentProfileBindingImpl;
import com.galrevel.life_sound.databinding.ItemArticlesBindingImpl;
import com.galrevel.life_sound.databinding.ItemCategoryBindingImpl;
import com.galrevel.life_sound.databinding.ItemCategoryMusicListBindingImpl;
import com.galrevel.life_sound.databinding.ItemConfirmationPopupBindingImpl;
import com.galrevel.life_sound.databinding.ItemFeaturedMusicBindingImpl;
import com.galrevel.life_sound.databinding.ItemHomepageCategoryBindingImpl;
import com.galrevel.life_sound.databinding.ItemHomepageMusicBindingImpl;
import com.galrevel.life_sound.databinding.ItemLanguageBindingImpl;
import com.galrevel.life_sound.databinding.ItemLoaderBindingImpl;
import com.galrevel.life_sound.databinding.ItemPopupDeleteAccountBindingImpl;
import com.galrevel.life_sound.databinding.ItemPremiumPopupBindingImpl;
import com.galrevel.life_sound.databinding.MusicStatusBarBindingImpl;
import com.galrevel.life_sound.databinding.MusicStatusBarExpandedBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the abstract androidx DataBinderMapper. Every lookup table is static and filled in a
 * static initializer, so all instances share them and no instance holds state of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 31 with no gaps and never use 0, because SparseIntArray.get
   * returns 0 for a key it does not hold. getDataBinder relies on that and treats 0 as a layout
   * this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYARTICLE = 1;

  private static final int LAYOUT_ACTIVITYARTICLEBYCATEGORY = 2;

  private static final int LAYOUT_ACTIVITYCATEGORYITEM = 3;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 4;

  private static final int LAYOUT_ACTIVITYEMAILLOGIN = 5;

  private static final int LAYOUT_ACTIVITYLANGUAGE = 6;

  private static final int LAYOUT_ACTIVITYLOGIN = 7;

  private static final int LAYOUT_ACTIVITYMAIN = 8;

  private static final int LAYOUT_ACTIVITYMUSICPLAY = 9;

  private static final int LAYOUT_ACTIVITYPURCHASEPREMIUM = 10;

  private static final int LAYOUT_ACTIVITYSEARCH = 11;

  private static final int LAYOUT_ACTIVITYSPLASH = 12;

  private static final int LAYOUT_BOTTOMPLAYER = 13;

  private static final int LAYOUT_FRAGMENTARTICLE = 14;

  private static final int LAYOUT_FRAGMENTCATEGORY = 15;

  private static final int LAYOUT_FRAGMENTFAVOURITE = 16;

  private static final int LAYOUT_FRAGMENTHOME = 17;

  private static final int LAYOUT_FRAGMENTPROFILE = 18;

  private static final int LAYOUT_ITEMARTICLES = 19;

  private static final int LAYOUT_ITEMCATEGORY = 20;

  private static final int LAYOUT_ITEMCATEGORYMUSICLIST = 21;

  private static final int LAYOUT_ITEMCONFIRMATIONPOPUP = 22;

  private static final int LAYOUT_ITEMFEATUREDMUSIC = 23;

  private static final int LAYOUT_ITEMHOMEPAGECATEGORY = 24;

  private static final int LAYOUT_ITEMHOMEPAGEMUSIC = 25;

  private static final int LAYOUT_ITEMLANGUAGE = 26;

  private static final int LAYOUT_ITEMLOADER = 27;

  private static final int LAYOUT_ITEMPOPUPDELETEACCOUNT = 28;

  private static final int LAYOUT_ITEMPREMIUMPOPUP = 29;

  private static final int LAYOUT_MUSICSTATUSBAR = 30;

  private static final int LAYOUT_MUSICSTATUSBAREXPANDED = 31;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. The initial capacity of
   * 31 equals the number of entries put in the static block, so the array does not have to grow
   * while it is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Runs once when the class is initialised, before any getDataBinder call can read the table. A
    // layout whose id is not put here maps to 0, and getDataBinder then returns null for it
    // instead of building or rejecting a binding, even if a matching case exists in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_article, LAYOUT_ACTIVITYARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_article_by_category, LAYOUT_ACTIVITYARTICLEBYCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_category_item, LAYOUT_ACTIVITYCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_login, LAYOUT_ACTIVITYEMAILLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log_in, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_music_play, LAYOUT_ACTIVITYMUSICPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_purchase_premium, LAYOUT_ACTIVITYPURCHASEPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_player, LAYOUT_BOTTOMPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article, LAYOUT_FRAGMENTARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category, LAYOUT_FRAGMENTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favourite, LAYOUT_FRAGMENTFAVOURITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_articles, LAYOUT_ITEMARTICLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category, LAYOUT_ITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_music_list, LAYOUT_ITEMCATEGORYMUSICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_confirmation_popup, LAYOUT_ITEMCONFIRMATIONPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_featured_music, LAYOUT_ITEMFEATUREDMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_homepage_category, LAYOUT_ITEMHOMEPAGECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_homepage_music, LAYOUT_ITEMHOMEPAGEMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language, LAYOUT_ITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loader, LAYOUT_ITEMLOADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popup_delete_account, LAYOUT_ITEMPOPUPDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_premium_popup, LAYOUT_ITEMPREMIUMPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_status_bar, LAYOUT_MUSICSTATUSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_status_bar_expanded, LAYOUT_MUSICSTATUSBAREXPANDED);
  }

  /**
   * Builds the binding for a single root view. Example: layoutId R.layout.activity_main gives
   * local number 8 and the switch reaches LAYOUT_ACTIVITYMAIN. A tag of "layout/activity_main_0"
   * then yields a new ActivityMainBindingImpl, while the same view tagged
   * "layout/activity_splash_0" throws IllegalArgumentException naming activity_main. A layoutId
   * not in the table returns null without the tag being read at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids found in the table, mapped to 1 to 31, get past this test; the 0 from a missed
    // lookup skips straight to the final null.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled here, so an untagged view of
      // an unknown layout gives null rather than an exception.
      final Object tag = view.getTag();
      // A missing tag fails before the switch with a plain RuntimeException. This is distinct from
      // the IllegalArgumentException thrown when a tag is present but does not match.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. The table only yields values 1 to 31, each has a case, and
      // every case either returns a binding or throws, so no handled layout falls through to the
      // null below.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYARTICLE: {
          // equals is called on the string literal, not on the tag, so a tag of any non-String
          // type simply fails the match and leads to the exception below rather than a
          // ClassCastException.
          if ("layout/activity_article_0".equals(tag)) {
            return new ActivityArticleBindingImpl(bindingComponent, view);
          }
          // The message embeds the tag through string concatenation, which uses its toString, so
          // the tag actually found on the view appears in the error.
          throw new IllegalArgumentException("The tag for activity_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARTICLEBYCATEGORY: {
          if ("layout/activity_article_by_category_0".equals(tag)) {
            return new ActivityArticleByCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_article_by_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCATEGORYITEM: {
          if ("layout/activity_category_item_0".equals(tag)) {
            return new ActivityCategoryItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITPROFILE: {
          if ("layout/activity_edit_profile_0".equals(tag)) {
            return new ActivityEditProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILLOGIN: {
          if ("layout/activity_email_login_0".equals(tag)) {
            return new ActivityEmailLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGE: {
          if ("layout/activity_language_0".equals(tag)) {
            return new ActivityLanguageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_log_in_0".equals(tag)) {
            return new ActivityLogInBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_log_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMUSICPLAY: {
          if ("layout/activity_music_play_0".equals(tag)) {
            return new ActivityMusicPlayBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_music_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPURCHASEPREMIUM: {
          if ("layout/activity_purchase_premium_0".equals(tag)) {
            return new ActivityPurchasePremiumBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_purchase_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        // Each case's tag string must stay identical to the key for the same layout in
        // InnerLayoutIdLookup. For example, getLayoutId("layout/bottom_player_0") returns
        // R.layout.bottom_player, and only that same string passes this check.
        case  LAYOUT_BOTTOMPLAYER: {
          if ("layout/bottom_player_0".equals(tag)) {
            return new BottomPlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARTICLE: {
          if ("layout/fragment_article_0".equals(tag)) {
            return new FragmentArticleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_article is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORY: {
          if ("layout/fragment_category_0".equals(tag)) {
            return new FragmentCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVOURITE: {
          if ("layout/fragment_favourite_0".equals(tag)) {
            return new FragmentFavouriteBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favourite is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTICLES: {
          if ("layout/item_articles_0".equals(tag)) {
            return new ItemArticlesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_articles is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORY: {
          if ("layout/item_category_0".equals(tag)) {
            return new ItemCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYMUSICLIST: {
          if ("layout/item_category_music_list_0".equals(tag)) {
            return new ItemCategoryMusicListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_category_music_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONFIRMATIONPOPUP: {
          if ("layout/item_confirmation_popup_0".equals(tag)) {
            return new ItemConfirmationPopupBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_confirmation_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATUREDMUSIC: {
          if ("layout/item_featured_music_0".equals(tag)) {
            return new ItemFeaturedMusicBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_featured_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEPAGECATEGORY: {
          if ("layout/item_homepage_category_0".equals(tag)) {
            return new ItemHomepageCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_homepage_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEPAGEMUSIC: {
          if ("layout/item_homepage_music_0".equals(tag)) {
            return new ItemHomepageMusicBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_homepage_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANGUAGE: {
          if ("layout/item_language_0".equals(tag)) {
            return new ItemLanguageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOADER: {
          if ("layout/item_loader_0".equals(tag)) {
            return new ItemLoaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_loader is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPUPDELETEACCOUNT: {
          if ("layout/item_popup_delete_account_0".equals(tag)) {
            return new ItemPopupDeleteAccountBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_popup_delete_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREMIUMPOPUP: {
          if ("layout/item_premium_popup_0".equals(tag)) {
            return new ItemPremiumPopupBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_premium_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_MUSICSTATUSBAR: {
          if ("layout/music_status_bar_0".equals(tag)) {
            return new MusicStatusBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for music_status_bar is invalid. Received: " + tag);
        }
        // This is the last of the 31 cases. Adding a layout needs a new local constant, an entry
        // in INTERNAL_LAYOUT_ID_LOOKUP, a case here and a key in InnerLayoutIdLookup, or one of
        // the lookups will miss it.
        case  LAYOUT_MUSICSTATUSBAREXPANDED: {
          if ("layout/music_status_bar_expanded_0".equals(tag)) {
            return new MusicStatusBarExpandedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for music_status_bar_expanded is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id was not in the table, since every handled id returns or
    // throws inside the switch.
    return null;
  }

  /**
   * Variant for a layout inflated into several root views. It returns null for a null or empty
   * array and for unhandled layout ids. For a handled id it checks only that the first view
   * carries a tag and throws if it does not; otherwise it still returns null, because no layout in
   * this mapper has a branch that builds a binding from an array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked before anything else, so views[0] below cannot throw a NullPointerException or an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is inspected; tags on the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root view tag back to its R.layout id, returning 0 when the tag is null or is not one
   * of the 31 known strings. Example: "layout/fragment_home_0" returns R.layout.fragment_home,
   * while the bare string "fragment_home" returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns early, before InnerLayoutIdLookup is touched.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that class's static initializer, so the map
    // is built on the first non-null lookup rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before auto-unboxing, since unboxing a null Integer would throw a
    // NullPointerException. 0 is the not-found value, the same one SparseIntArray.get gives above.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for the id in InnerBrLookup, or null when the id is absent, as
   * SparseArray.get does for a missing key. Example: 2 gives "isPlay", 6 gives "showPass" and 7
   * gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a fresh one-element list holding a new instance of the base-adapters mapper;
   * nothing is cached between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds names for the numeric binding-variable ids 0 to 6. As a nested static class, it is
   * initialised only when convertBrIdToString first reads sKeys. Its capacity of 7 matches the
   * seven entries put below.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "enableDone");
      sKeys.put(2, "isPlay");
      sKeys.put(3, "playerData");
      sKeys.put(4, "playerVisibility");
      sKeys.put(5, "showEmailLout");
      sKeys.put(6, "showPass");
    }
  }

  /**
   * Inverse of the table filled at the top of the class, keyed by tag string instead of layout id.
   * It covers the same 31 layouts, and each key is exactly the string the matching case in
   * getDataBinder accepts.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 31 is a sizing hint, not a limit. HashMap rounds it up to 32 buckets and, at its default
     * 0.75 load factor, resizes once after 24 entries, so all 31 puts still succeed.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // Each value uses the fully qualified R class, which is the same class as the unqualified R
      // used above, since both sit in package com.galrevel.life_sound.
      sKeys.put("layout/activity_article_0", com.galrevel.life_sound.R.layout.activity_article);
      sKeys.put("layout/activity_article_by_category_0", com.galrevel.life_sound.R.layout.activity_article_by_category);
      sKeys.put("layout/activity_category_item_0", com.galrevel.life_sound.R.layout.activity_category_item);
      sKeys.put("layout/activity_edit_profile_0", com.galrevel.life_sound.R.layout.activity_edit_profile);
      sKeys.put("layout/activity_email_login_0", com.galrevel.life_sound.R.layout.activity_email_login);
      sKeys.put("layout/activity_language_0", com.galrevel.life_sound.R.layout.activity_language);
      sKeys.put("layout/activity_log_in_0", com.galrevel.life_sound.R.layout.activity_log_in);
      sKeys.put("layout/activity_main_0", com.galrevel.life_sound.R.layout.activity_main);
      sKeys.put("layout/activity_music_play_0", com.galrevel.life_sound.R.layout.activity_music_play);
      sKeys.put("layout/activity_purchase_premium_0", com.galrevel.life_sound.R.layout.activity_purchase_premium);
      sKeys.put("layout/activity_search_0", com.galrevel.life_sound.R.layout.activity_search);
      sKeys.put("layout/activity_splash_0", com.galrevel.life_sound.R.layout.activity_splash);
      sKeys.put("layout/bottom_player_0", com.galrevel.life_sound.R.layout.bottom_player);
      sKeys.put("layout/fragment_article_0", com.galrevel.life_sound.R.layout.fragment_article);
      sKeys.put("layout/fragment_category_0", com.galrevel.life_sound.R.layout.fragment_category);
      sKeys.put("layout/fragment_favourite_0", com.galrevel.life_sound.R.layout.fragment_favourite);
      sKeys.put("layout/fragment_home_0", com.galrevel.life_sound.R.layout.fragment_home);
      sKeys.put("layout/fragment_profile_0", com.galrevel.life_sound.R.layout.fragment_profile);
      sKeys.put("layout/item_articles_0", com.galrevel.life_sound.R.layout.item_articles);
      sKeys.put("layout/item_category_0", com.galrevel.life_sound.R.layout.item_category);
      sKeys.put("layout/item_category_music_list_0", com.galrevel.life_sound.R.layout.item_category_music_list);
      sKeys.put("layout/item_confirmation_popup_0", com.galrevel.life_sound.R.layout.item_confirmation_popup);
      sKeys.put("layout/item_featured_music_0", com.galrevel.life_sound.R.layout.item_featured_music);
      sKeys.put("layout/item_homepage_category_0", com.galrevel.life_sound.R.layout.item_homepage_category);
      sKeys.put("layout/item_homepage_music_0", com.galrevel.life_sound.R.layout.item_homepage_music);
      sKeys.put("layout/item_language_0", com.galrevel.life_sound.R.layout.item_language);
      sKeys.put("layout/item_loader_0", com.galrevel.life_sound.R.layout.item_loader);
      sKeys.put("layout/item_popup_delete_account_0", com.galrevel.life_sound.R.layout.item_popup_delete_account);
      sKeys.put("layout/item_premium_popup_0", com.galrevel.life_sound.R.layout.item_premium_popup);
      sKeys.put("layout/music_status_bar_0", com.galrevel.life_sound.R.layout.music_status_bar);
      // Keys follow the pattern "layout/<layout name>_0". A put with an existing key replaces the
      // earlier value, so each layout needs a tag distinct from every other layout's.
      sKeys.put("layout/music_status_bar_expanded_0", com.galrevel.life_sound.R.layout.music_status_bar_expanded);
    }
  }
}
