/*
 * Keeps app state in the context's default SharedPreferences, through one lazily created shared
 * instance. The current app and the current and alternative item lists are turned into JSON with
 * Gson under fixed keys. They are also cached in static fields, so reads after the first skip
 * parsing. Flags and counters are read and written directly in preferences and default to false or
 * 0 when absent. The watched-video list is reloaded from storage on every query or add, and is
 * rewritten whole after each addition.
 */
package com.ixmevia.sneakerart.server.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixmevia.sneakerart.server.data.model.app.App;
import com.ixmevia.sneakerart.server.data.model.items.ImageItem;
import com.ixmevia.sneakerart.server.data.model.items.VideoItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LocalData {

    /**
     * Set once by `createInstance`; the Context passed to later `getInstance` calls is then
     * ignored.
     */
    private static LocalData instance;

    private final SharedPreferences sharedPreferences;

    /**
     * Static caches shared by every caller. Once a cache is non-null, its getter returns it
     * without reading preferences again.
     */
    private static App currentApp;
    private static ArrayList<VideoItem> currentItems;
    private static ArrayList<VideoItem> watchedItems;
    private static ArrayList<ImageItem> alternativeItems;

    private LocalData(Context context){
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * `getInstance` checks without a lock, so this synchronized re-check stops two threads that
     * both saw null from building two instances.
     */
    private static synchronized void createInstance(Context context){
        if(instance == null){
            instance = new LocalData(context);
        }
    }

    public static LocalData getInstance(Context context) {
        if(instance == null) createInstance(context);
        return instance;
    }

    /* Current Apps Start */

    public void setCurrentApp(App currentApp){
        // The cache is updated before the JSON write; `apply()` saves asynchronously, so the new
        // value is visible at once through the cache.
        LocalData.currentApp = currentApp;
        String content = new Gson().toJson(currentApp);
        sharedPreferences.edit().putString("current_app", content).apply();
    }

    public App getCurrentApp(){
        // After a restart the cache is null, so the stored JSON is parsed once. A missing key
        // yields "" and leaves the result null, and a parse error is swallowed and also returns
        // null.
        if(LocalData.currentApp == null){
            String content = sharedPreferences.getString("current_app", "");
            if (content != null && !content.equals("")){
                try {
                    currentApp = new Gson().fromJson(content, App.class);
                }
                catch (Exception ignored){ }
            }
        }

        return LocalData.currentApp;
    }

    /* Current Apps End */

    /* Current Items Start */

    public void setCurrentItems(ArrayList<VideoItem> videoItems){
        LocalData.currentItems = videoItems;
        // The TypeToken captures the generic `List<VideoItem>` type, which erasure would otherwise
        // drop, so Gson handles the elements as VideoItem.
        Type type = new TypeToken<List<VideoItem>>() {}.getType();
        String content = new Gson().toJson(videoItems, type);
        sharedPreferences.edit().putString("current_items", content).apply();
    }

    public ArrayList<VideoItem> getCurrentItems(){
        if(LocalData.currentItems == null){
            String content = sharedPreferences.getString("current_items", "");
            if (content != null && !content.equals("")){
                try {
                    Type type = new TypeToken<List<VideoItem>>() {}.getType();
                    currentItems = new Gson().fromJson(content, type);
                }
                catch (Exception ignored){
                    // A parse failure returns null and leaves the cache null, so each later call
                    // tries to parse the stored JSON again.
                    return null;
                }
            }
        }

        return LocalData.currentItems;
    }

    /* Current Items End */

    /* Alternative Items Start */

    public void setAlternativeItems(ArrayList<ImageItem> imageItems){
        LocalData.alternativeItems = imageItems;
        Type type = new TypeToken<List<ImageItem>>() {}.getType();
        String content = new Gson().toJson(imageItems, type);
        sharedPreferences.edit().putString("alternative_items", content).apply();
    }

    public ArrayList<ImageItem> getAlternativeItems(){
        if(LocalData.alternativeItems == null){
            String content = sharedPreferences.getString("alternative_items", "");
            if (content != null && !content.equals("")){
                try {
                    Type type = new TypeToken<List<ImageItem>>() {}.getType();
                    // This works the same way as the current items list, but for ImageItem
                    // elements under the alternative_items key.
                    alternativeItems = new Gson().fromJson(content, type);
                }
                catch (Exception ignored){
                    return null;
                }
            }
        }

        return LocalData.alternativeItems;
    }

    /* Alternative Items End */

    /* Alternative Status Start */

    public void setIsAlternativeEnabled(boolean isAlternativeEnabled){
        sharedPreferences.edit().putBoolean("alternative_status", isAlternativeEnabled).apply();
    }

    public boolean getIsAlternativeEnabled(){
        // The value is false until `setIsAlternativeEnabled` has been called at least once.
        return sharedPreferences.getBoolean("alternative_status", false);
    }

    /* Alternative Status End */

    /* Navigations Opens Start */

    public int getNavigations(){
        return sharedPreferences.getInt("current_navigations", 0);
    }

    public void setNavigations(int navigations){
        sharedPreferences.edit().putInt("current_navigations", navigations).apply();
    }

    /**
     * A missing key reads as 0, so the first call stores 1, the next stores 2, and so on.
     */
    public void incrementNavigations(){
        int navigations = getNavigations();
        navigations += 1;
        sharedPreferences.edit().putInt("current_navigations", navigations).apply();
    }

    public int getOpens(){
        return sharedPreferences.getInt("current_opens", 0);
    }

    /**
     * Works the same way as `incrementNavigations`, but for the current_opens counter, which has
     * no setter for resetting it.
     */
    public void incrementOpens(){
        int opens = getOpens();
        opens += 1;
        sharedPreferences.edit().putInt("current_opens", opens).apply();
    }

    /* Navigations Opens End */

    /* Rate Status Start */

    public boolean getIsRated(){
        return sharedPreferences.getBoolean("rate_status", false);
    }

    public void setIsRated(boolean isRated){
        sharedPreferences.edit().putBoolean("rate_status", isRated).apply();
    }

    /* Rate Status End */

    /* Privacy Policy Status Start */

    public boolean getIsPolicyAccepted() {
        // The value stays false until `setIsPolicyAccepted(true)` has been stored.
        return sharedPreferences.getBoolean("privacy_policy_status", false);
    }

    public void setIsPolicyAccepted(boolean isPolicyAccepted) {
        sharedPreferences.edit().putBoolean("privacy_policy_status", isPolicyAccepted).apply();
    }

    /* Privacy Policy Status End */

    /* Watched Items Start */

    private void setVideosWatched(){
        // Writes whatever the static `watchedItems` holds, so it has to follow `getVideosWatched`,
        // which fills that field; `addVideoWatched` keeps this order.
        Type type = new TypeToken<List<VideoItem>>() {}.getType();
        String content = new Gson().toJson(watchedItems, type);
        sharedPreferences.edit().putString("watched_videos", content).apply();
    }

    /**
     * Always reads from preferences and replaces `watchedItems`, ignoring any earlier value. A
     * missing key or unparsable JSON becomes a new empty list.
     */
    private ArrayList<VideoItem> getVideosWatched(){
        String content = sharedPreferences.getString("watched_videos", "");
        if (content != null && !content.equals("")){
            try {
                Type type = new TypeToken<List<VideoItem>>() {}.getType();
                watchedItems = new Gson().fromJson(content, type);
            }
            catch (Exception ignored){
                watchedItems = new ArrayList<>();
            }
        }
        else watchedItems = new ArrayList<>();

        return watchedItems;
    }

    public boolean isVideoWatched(String id){
        ArrayList<VideoItem> videoItems = getVideosWatched();
        // A linear scan by id. For example, if stored items have ids "a" and "b", the id "b"
        // returns true on the second item and "c" returns false.
        for(VideoItem videoItem:videoItems){
            if(videoItem.getId().equals(id)) return true;
        }
        return false;
    }

    public void addVideoWatched(String id, String title, int numberId){
        watchedItems = getVideosWatched();
        // Existing ids are not checked, so adding the same id twice stores two entries;
        // `isVideoWatched` still reports true for that id.
        watchedItems.add(new VideoItem(id, title, numberId));
        setVideosWatched();
    }

    /* Watched Items End */
}
