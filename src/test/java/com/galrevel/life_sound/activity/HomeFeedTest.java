/*
 * Tests MainActivity's Home tab over real HTTP. The test application's server supplies the normal
 * feed, while startAgainst swaps in a throwaway local server, or a closed port, to produce
 * failures and unusual bodies. Most checks compare the screen with what the same ApiService
 * returns, so they follow the served data rather than fixed titles. The file also drives the
 * featured carousel with the looper's clock and calls the favourites, play-count and
 * delete-account endpoints directly.
 */
package com.galrevel.life_sound.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.life_sound.Host;
import com.galrevel.life_sound.R;
import com.galrevel.life_sound.modal.home.HomePage;
import com.galrevel.life_sound.modal.sound.Sound;
import com.galrevel.life_sound.retrofit.ApiService;
import com.galrevel.life_sound.retrofit.RetrofitClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /**
     * The loader is hidden once the home request has answered, whether it succeeded or failed (the
     * failure test relies on this), so waiting for GONE marks the end of the feed call.
     */
    static MainActivity startLoaded() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View loader = main.findViewById(R.id.lout_loader);
        Host.waitFor(() -> loader.getVisibility() == View.GONE);
        return main;
    }

    /**
     * Opens Home against a server on 127.0.0.1 that answers every call with this status and body,
     * or against a closed port when code is 0; the stand-in's address comes back afterwards.
     */
    private static MainActivity startAgainst(int code, String body) throws Exception {
        // Port 0 lets the system pick a free port, which is read back later through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer to send no body, so an empty body is sent that way;
            // otherwise the exact byte count is sent.
            ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        // For code 0 the server is stopped right after starting, so its port is closed and the
        // request fails to connect instead of receiving a status.
        if (code == 0) {
            server.stop(0);
        }
        // The static service field is nulled together with the base-address change so that
        // requests reach the new address. The finally block undoes both, so later tests reach the
        // usual server again.
        Field service = RetrofitClient.class.getDeclaredField("service");
        service.setAccessible(true);
        String standIn = System.getProperty("life_sound.base_url");
        System.setProperty("life_sound.base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        service.set(null, null);
        // finally also runs when the wait times out, so a failing test does not leave the address
        // pointing at a stopped server.
        try {
            return startLoaded();
        } finally {
            server.stop(0);
            System.setProperty("life_sound.base_url", standIn);
            service.set(null, null);
        }
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheServersFeed() throws Exception {
        // The expected values are fetched first by a direct call to the same server, so the
        // assertions hold for whatever data it serves.
        HomePage.Data data = RetrofitClient.getService().getHomePageData("123").execute().body().getData();
        MainActivity main = startLoaded();

        RecyclerView featured = main.findViewById(R.id.rv_featured);
        assertEquals(data.getFeatured().size(), featured.getAdapter().getItemCount());
        assertEquals(data.getFeatured().get(0).getTitle(), text(featured.getChildAt(0), R.id.tv_title));
        assertEquals(data.getQuotes().get(0).getQuotes(), text(main.findViewById(R.id.tv_quote), R.id.tv_quote));

        RecyclerView categories = main.findViewById(R.id.rv_category);
        assertEquals(data.getCategory().size(), categories.getChildCount());
        List<String> plays = new ArrayList<>();
        for (int c = 0; c < data.getCategory().size(); c++) {
            HomePage.CategoryItem category = data.getCategory().get(c);
            assertEquals(category.getTitle(), text(categories.getChildAt(c), R.id.tv_title));
            RecyclerView sounds = categories.getChildAt(c).findViewById(R.id.rv_music);
            assertEquals(category.getSounds().size(), sounds.getChildCount());
            for (int s = 0; s < category.getSounds().size(); s++) {
                Sound.DataItem sound = category.getSounds().get(s);
                View row = sounds.getChildAt(s);
                assertEquals(sound.getTitle(), text(row, R.id.tv_title));
                // The premium badge must be visible for a sound exactly when its type is 1.
                assertEquals(sound.getType() == 1, row.findViewById(R.id.img_premium).getVisibility() == View.VISIBLE);
                plays.add(text(row, R.id.tv_plays));
            }
        }
        // Only the presence of these formatted labels is asserted, not their position.
        // plays.toString() is the failure message and lists what was actually shown.
        assertTrue(plays.toString(), plays.containsAll(List.of("1.5k Plays", "12k Plays", "1k Plays", "430 Plays")));
    }

    @Test
    public void homeRequestThatFailsHidesTheLoaderAndSaysSo() throws Exception {
        // A refused connection and then an HTTP 500 with no body must each end in the generic
        // error toast. reset() in between ensures the second check cannot pass on the first toast.
        MainActivity main = startAgainst(0, "");
        assertEquals(main.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        main = startAgainst(500, "");
        assertEquals(main.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeWithoutQuotesShowsTheRest() throws Exception {
        // With empty featured and quotes arrays, the quote text stays empty and the category still
        // shows.
        MainActivity main = startAgainst(200, "{\"status\":true,\"data\":{\"featured\":[],\"quotes\":[],"
                + "\"category\":[{\"id\":1,\"title\":\"Rain\",\"sounds\":[]}]}}");
        assertEquals("", text(main.findViewById(R.id.tv_quote), R.id.tv_quote));
        assertEquals("Rain", text(((RecyclerView) main.findViewById(R.id.rv_category)).getChildAt(0), R.id.tv_title));
    }

    @Test
    public void featuredMovesOnEveryThreeSecondsAndWraps() {
        MainActivity main = startLoaded();
        RecyclerView featured = main.findViewById(R.id.rv_featured);
        LinearLayoutManager layout = (LinearLayoutManager) featured.getLayoutManager();
        int count = featured.getAdapter().getItemCount();
        // One second in, before the first three-second step, item 0 is still fully visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, layout.findFirstCompletelyVisibleItemPosition());
        // After step steps of three seconds each, the position is step modulo count. With 4 items,
        // steps 1 to 4 give 1, 2, 3, 0, and the last step checks the wrap back to the start.
        for (int step = 1; step <= count; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(step % count, layout.findFirstCompletelyVisibleItemPosition());
        }
    }

    @Test
    public void serverAnswersFavouritesPlaysAndDeletesFromItsData() throws Exception {
        ApiService api = RetrofitClient.getService();
        JsonObject body = new JsonObject();
        JsonArray ids = new JsonArray();
        ids.add("4");
        ids.add("2");
        body.add("ids", ids);
        // The ids go out as 4, 2 and come back as 2, 4, so the answer follows the server's order,
        // not the request's.
        List<Integer> favourites = api.fetchFavouriteProducts("123", body).execute().body().getData()
                .stream().map(Sound.DataItem::getId).collect(Collectors.toList());
        assertEquals(List.of(2, 4), favourites);

        // The count is read from the home feed before and after increasePlay, so the check is
        // relative and holds for any stored value. Id 999 is answered with status false.
        int before = Integer.parseInt(playsOf(api, 5));
        assertTrue(api.increasePlay("123", 5).execute().body().isStatus());
        assertEquals(String.valueOf(before + 1), playsOf(api, 5));
        assertFalse(api.increasePlay("123", 999).execute().body().isStatus());

        assertFalse(api.deleteAccount("123", 999).execute().body().isStatus());
    }

    /**
     * Searches every category's sounds for the id; get() throws if no category lists it.
     */
    private static String playsOf(ApiService api, int id) throws Exception {
        return api.getHomePageData("123").execute().body().getData().getCategory().stream()
                .flatMap(c -> c.getSounds().stream()).filter(s -> s.getId() == id).findFirst().get().getPlays();
    }
}
