/*
 * Shows a single-column list of bundled ringtones, lets the user preview one at a time, and opens
 * a detail screen for a chosen one, with AppLovin MAX and StartApp ads around these actions.
 * Parallel lists of titles, raw resource ids and durations, plus a color array, are indexed by
 * position, and each row's ringtone position is its index into all of them. Durations are read
 * from each file once, on a background task, then cached as JSON in shared preferences under the
 * app name and reused on later launches. A single MediaPlayer field, together with
 * mediaPlayerIndex, tracks which ringtone is loaded, and the lifecycle methods pause or release
 * it. Back press shows an interstitial if one is ready, then an exit confirmation.
 */
package com.dalretra.puja.ringtone.bhaktiringtone.chhathpuja;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    private RecyclerView menuRecyclerView;
    private MenuAdapter menuAdapter;
    private ArrayList<MenuModel> arrayList_menuModelList;
    /**
     * Raw resource ids, filled by ringtone(); its size drives the loops that build the color
     * array, the durations and the row models.
     */
    private ArrayList<Integer> arrayList_ringtone;
    private ArrayList<String> arrayList_ringtoneTitle;
    /**
     * Formatted durations, one per ringtone, either read back from preferences or computed by
     * LoadData; it stays null until one of those paths runs, so nothing that reads it may run
     * earlier.
     */
    private ArrayList<String> arrayList_mp3Duration;
    /**
     * One color per ringtone, picked at random each time the adapter is set up, so row colors can
     * change from launch to launch; the same value is passed on to the detail screen.
     */
    private int[] randomAndroidColor;
    private MediaPlayer mediaPlayer;
    /**
     * Position of the ringtone the current player was built for. It starts at 0 while the first
     * player has no source, a case ringtonePlayer handles by releasing and recreating it.
     */
    private int mediaPlayerIndex = 0;
    /**
     * Serves both as the app name and as the preferences key under which the cached durations are
     * stored.
     */
    private String APP_NAME;
    private MaxManager maxManager;
    private MaxInterstitialAd maxInterstitialAd;
    private SharedPreferences prefs;
    /**
     * Created only on the first-launch path in onCreate; LoadData shows and dismisses it.
     */
    private ProgressDialog progress;
    private StartAppAd startAppAd;
    private final String privacyPolicyURL = "https://privacy-policy.example/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_main);

        /* MaxAds Initialize */
        maxManager = MaxManager.getInstance();
        maxManager.initializeMaxSdk(this);
        /* MaxAds Interstial initialize */
        maxManager.createAd(this, MainActivity.this);

        APP_NAME = getString(R.string.app_name);
        menuRecyclerView = findViewById(R.id.idMenuRV);
        mediaPlayer = new MediaPlayer();
        arrayList_menuModelList = new ArrayList<>();

        showbannerAds();
        // Titles and resource ids must be filled before either branch below, because
        // initializeAdapter and getMp3Duration both size their loops from arrayList_ringtone.
        ringtoneTitle();
        ringtone();
        startappAdIntialize();

        /* check sharedPref has Durations or not */
        prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
        // A stored entry means durations were computed on an earlier launch; the list is then used
        // as is, and modelList needs it to hold at least one entry per ringtone.
        if (prefs.contains(APP_NAME)) {
            arrayList_mp3Duration = getArrayList(APP_NAME);
            initializeAdapter();
        } else {
            // First launch: reading metadata from every file is done off the main thread, with a
            // non-cancelable dialog covering the screen until the adapter exists.
            progress = new ProgressDialog(MainActivity.this);
            progress.setTitle("Loading");
            progress.setMessage("Wait while loading...");
            progress.setCancelable(false);
            new LoadData().execute();
        }
    }

    /**
     * show Banner Ads in the ad container
     */
    private void showbannerAds() {
        /* Showing Banner Ads */
        MaxAdView adView = new MaxAdView(getString(R.string.max_banner_id), MainActivity.this);
        // Full width, with the height taken from the banner_height dimension so the container
        // reserves a fixed strip.
        int widthPx = ViewGroup.LayoutParams.MATCH_PARENT;
        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);
        adView.setLayoutParams(new FrameLayout.LayoutParams(widthPx, heightPx));
        ViewGroup rootView = findViewById(R.id.ad_container);
        rootView.addView(adView);
        adView.loadAd();
    }

    /**
     * initialize Adapter class with required parameters
     */
    private void initializeAdapter() {
        // Each ringtone gets an entry drawn uniformly from the androidcolors array; neighbouring
        // rows may get the same color.
        final int[] androidColors = getResources().getIntArray(R.array.androidcolors);
        randomAndroidColor = new int[arrayList_ringtone.size()];
        for (int i = 0; i < arrayList_ringtone.size(); i++)
            randomAndroidColor[i] = androidColors[new Random().nextInt(androidColors.length)];

        // Models are built only after the color array exists, since each model takes its color by
        // index.
        modelList();
        menuAdapter = new MenuAdapter(MainActivity.this, arrayList_menuModelList);
        // A span count of 1 lays the grid out as a single column.
        final GridLayoutManager manager = new GridLayoutManager(MainActivity.this, 1);
        menuRecyclerView.setLayoutManager(manager);
        menuRecyclerView.setAdapter(menuAdapter);
        final Random random = new Random();
        // Playback is toggled, then the whole list is redrawn so every row's icon reflects the
        // isPlaying flags reset in ringtonePlayer.
        menuAdapter.setCardPlayPauseClickListner((model) -> {
            ringtonePlayer(model.getRingtonePosition());
            menuAdapter.notifyDataSetChanged();
        });
        menuAdapter.setCardNextClickListener((model) -> {
            // nextInt(5) yields 0 to 4 and only 0 and 2 take the ad path, so about two taps in
            // five try an interstitial first. Example: num 3 opens the detail screen at once.
            int num = random.nextInt(5);
            if (num == 0 || num == 2)
                transferActivityWithAds(model.getRingtonePosition());
            else
                transferActivity(model.getRingtonePosition());
        });
    }

    /**
     * Titles of the ringtones, in the same order as the files in ringtone()
     */
    private void ringtoneTitle() {
        // Titles can repeat (for example "Happy Dalretra Puja"), so a title is not a unique key. The
        // position is.
        arrayList_ringtoneTitle = new ArrayList<>();
        arrayList_ringtoneTitle.add("Kanche Hi Bass Ke Bahngiya");
        arrayList_ringtoneTitle.add("Marbo Re Sagwa Dhanu");
        arrayList_ringtoneTitle.add("Pahile Pahil Chhathi Maiya");
        arrayList_ringtoneTitle.add("Jode Jode Falwa Suruj Dev");
        arrayList_ringtoneTitle.add("Uga Ho Suraj Dev");
        arrayList_ringtoneTitle.add("Arag Ke Ber");
        arrayList_ringtoneTitle.add("Chathi Maiya Hamar");
        arrayList_ringtoneTitle.add("Chhapra Me Dalretra Manayenge");
        arrayList_ringtoneTitle.add("Dalretra Ghaate Chali");
        arrayList_ringtoneTitle.add("Dalretra Music Ringtone");
        arrayList_ringtoneTitle.add("Dalretra Puja special Ringtone");
        arrayList_ringtoneTitle.add("Dalretra Song Instrumental");
        arrayList_ringtoneTitle.add("Dalretra Puja Ringtone");
        arrayList_ringtoneTitle.add("Duara P Apna Pokhari");
        arrayList_ringtoneTitle.add("Daura Kal Supva Liha");
        arrayList_ringtoneTitle.add("Ganga Maiya Mai Jab Tak Yeh Paaani Rahe");
        arrayList_ringtoneTitle.add("Google se poochha puja kare ke Tarika");
        arrayList_ringtoneTitle.add("Happy Dalretra Puja");
        arrayList_ringtoneTitle.add("Jal Beech Khaad Hoee");
        arrayList_ringtoneTitle.add("Kaanch Hi Baans Ke");
        arrayList_ringtoneTitle.add("Kelwa Ke Paat Par");
        arrayList_ringtoneTitle.add("Kopi Kopi Bolle Sura");
        arrayList_ringtoneTitle.add("Mai Ghare Rowat Hoihe");
        arrayList_ringtoneTitle.add("Kalpana Patowary Dalretra Puja");
        arrayList_ringtoneTitle.add("Mayia Ke Ghat");
        arrayList_ringtoneTitle.add("Dalretra Puja Song Ringtone");
        arrayList_ringtoneTitle.add("Chhathi Maiya Ke Parsadi Kha Ke Ja");
        arrayList_ringtoneTitle.add("Suhawan Lage Ara Ke Ghat");
        arrayList_ringtoneTitle.add("De Di Darshanwa Ae Dinanath");
        arrayList_ringtoneTitle.add("Shitali Bayariya Sital Duje Paniya");
        arrayList_ringtoneTitle.add("Chala Na Chhathi Ghaat");
        arrayList_ringtoneTitle.add("Jode Jode Nariyal");
        arrayList_ringtoneTitle.add("Happy Dalretra Puja");
        arrayList_ringtoneTitle.add("Chandi Ke Supwa Se");
        arrayList_ringtoneTitle.add("Bhookh Piyaas Tu Seh");
        arrayList_ringtoneTitle.add("Dinanath Ke Angna Me Kelwa");
        arrayList_ringtoneTitle.add("Chhathi Mai Ke Pujanwa");
        arrayList_ringtoneTitle.add("Chadhate Kartikawa");
        arrayList_ringtoneTitle.add("Hoihe Sahaiya Ae Chhathi Maiya");
        arrayList_ringtoneTitle.add("Raiwa Se Ehe Hathjoriya Nu Ho");
        arrayList_ringtoneTitle.add("E Ho Mori Chhathi Maiya");
        arrayList_ringtoneTitle.add("Bharau Ho Koshi Chhthi Mai Ke Anganawa");
        arrayList_ringtoneTitle.add("Aego Lalna Bina");
        arrayList_ringtoneTitle.add("Chhathi Maiya Border Par Hoihe Sahaiya");
        arrayList_ringtoneTitle.add("Dhotia Kai Kora Sai");
        arrayList_ringtoneTitle.add("Jaldi Sai Darsan Dikhie Aditya Gosiye");
        arrayList_ringtoneTitle.add("Nirjal Khaar Bani");
        arrayList_ringtoneTitle.add("Chhthi Mai Ke Dudhawa Dhar Ke Ja");
        arrayList_ringtoneTitle.add("Kharna Ke Khaiha Kheer Piya Tab Jaiha Kashmir Piya");
        arrayList_ringtoneTitle.add("Hamro La Sayia Choorchori Lai Eieha");
        arrayList_ringtoneTitle.add("Saath Gora Raat Sajie");
        arrayList_ringtoneTitle.add("Supali Me Fal Sajaw Re");
        arrayList_ringtoneTitle.add("Daura Dhake Mathe Chali Chhathi Ghate");
        arrayList_ringtoneTitle.add("Dalretra Puja Song Ringtone");
        arrayList_ringtoneTitle.add("Yuge Yuge Rakhiya Khayal");
        arrayList_ringtoneTitle.add("Mehari Dalretra Ghate Ayiel Biya");
        arrayList_ringtoneTitle.add("Sobhela Chhathi Mai Ke Ghat");
        arrayList_ringtoneTitle.add("Laila Kudire Mathie");
        arrayList_ringtoneTitle.add("Bhauji Achara Par Khoriya Bahare");
        arrayList_ringtoneTitle.add("Ka Janai Kona Badraia Mai Chuppal");
        arrayList_ringtoneTitle.add("Dalretra Puja Ringtone");
        arrayList_ringtoneTitle.add("Mahima Mahan Chhathi Mai Ke");
        arrayList_ringtoneTitle.add("Dalretra Ghate Chala");
        arrayList_ringtoneTitle.add("Kaniya Hamar Dalretra Kareli");
        arrayList_ringtoneTitle.add("Badi Bheed Lage Chhathi Ghat Ho");
        arrayList_ringtoneTitle.add("Koshi Bharai Jabie Ghatie");
        arrayList_ringtoneTitle.add("Ghat Jaye Wala Sara Log Chal Gaile");
        arrayList_ringtoneTitle.add("Jagmag Kara Tate Patna Ke Ghat");
        arrayList_ringtoneTitle.add("Chhathi Ghate Nachatari Bhauji");
        arrayList_ringtoneTitle.add("Sasu Ji Nache Angana");
    }

    /**
     * Raw resource ids of the ringtone files
     */
    private void ringtone() {
        // These 70 ids match the 70 titles one for one; a new file needs its title added at the
        // same position in ringtoneTitle.
        arrayList_ringtone = new ArrayList<>();
        arrayList_ringtone.add(R.raw.cr1);
        arrayList_ringtone.add(R.raw.cr2);
        arrayList_ringtone.add(R.raw.cr3);
        arrayList_ringtone.add(R.raw.cr4);
        arrayList_ringtone.add(R.raw.cr5);
        arrayList_ringtone.add(R.raw.cr6);
        arrayList_ringtone.add(R.raw.cr7);
        arrayList_ringtone.add(R.raw.cr8);
        arrayList_ringtone.add(R.raw.cr9);
        arrayList_ringtone.add(R.raw.cr10);
        arrayList_ringtone.add(R.raw.cr11);
        arrayList_ringtone.add(R.raw.cr12);
        arrayList_ringtone.add(R.raw.cr13);
        arrayList_ringtone.add(R.raw.cr14);
        arrayList_ringtone.add(R.raw.cr15);
        arrayList_ringtone.add(R.raw.cr16);
        arrayList_ringtone.add(R.raw.cr17);
        arrayList_ringtone.add(R.raw.cr18);
        arrayList_ringtone.add(R.raw.cr19);
        arrayList_ringtone.add(R.raw.cr20);
        arrayList_ringtone.add(R.raw.cr21);
        arrayList_ringtone.add(R.raw.cr22);
        arrayList_ringtone.add(R.raw.cr23);
        arrayList_ringtone.add(R.raw.cr24);
        arrayList_ringtone.add(R.raw.cr25);
        arrayList_ringtone.add(R.raw.cr26);
        arrayList_ringtone.add(R.raw.cr27);
        arrayList_ringtone.add(R.raw.cr28);
        arrayList_ringtone.add(R.raw.cr29);
        arrayList_ringtone.add(R.raw.cr30);
        arrayList_ringtone.add(R.raw.cr31);
        arrayList_ringtone.add(R.raw.cr32);
        arrayList_ringtone.add(R.raw.cr33);
        arrayList_ringtone.add(R.raw.cr34);
        arrayList_ringtone.add(R.raw.cr35);
        arrayList_ringtone.add(R.raw.cr36);
        arrayList_ringtone.add(R.raw.cr37);
        arrayList_ringtone.add(R.raw.cr38);
        arrayList_ringtone.add(R.raw.cr39);
        arrayList_ringtone.add(R.raw.cr40);
        arrayList_ringtone.add(R.raw.cr41);
        arrayList_ringtone.add(R.raw.cr42);
        arrayList_ringtone.add(R.raw.cr43);
        arrayList_ringtone.add(R.raw.cr44);
        arrayList_ringtone.add(R.raw.cr45);
        arrayList_ringtone.add(R.raw.cr46);
        arrayList_ringtone.add(R.raw.cr47);
        arrayList_ringtone.add(R.raw.cr48);
        arrayList_ringtone.add(R.raw.cr49);
        arrayList_ringtone.add(R.raw.cr50);
        arrayList_ringtone.add(R.raw.cr51);
        arrayList_ringtone.add(R.raw.cr52);
        arrayList_ringtone.add(R.raw.cr53);
        arrayList_ringtone.add(R.raw.cr54);
        arrayList_ringtone.add(R.raw.cr55);
        arrayList_ringtone.add(R.raw.cr56);
        arrayList_ringtone.add(R.raw.cr57);
        arrayList_ringtone.add(R.raw.cr58);
        arrayList_ringtone.add(R.raw.cr59);
        arrayList_ringtone.add(R.raw.cr60);
        arrayList_ringtone.add(R.raw.cr61);
        arrayList_ringtone.add(R.raw.cr62);
        arrayList_ringtone.add(R.raw.cr63);
        arrayList_ringtone.add(R.raw.cr64);
        arrayList_ringtone.add(R.raw.cr65);
        arrayList_ringtone.add(R.raw.cr66);
        arrayList_ringtone.add(R.raw.cr67);
        arrayList_ringtone.add(R.raw.cr68);
        arrayList_ringtone.add(R.raw.cr69);
        arrayList_ringtone.add(R.raw.cr70);

    }

    /**
     * model will pass to the MenuAdapter for further operation
     */
    private void modelList() {
        // The index i becomes the model's ringtone position, which later callbacks use to index
        // every parallel list, so model order must match list order. Each model starts with
        // isPlaying false.
        for (int i = 0; i < arrayList_ringtone.size(); i++) {
            arrayList_menuModelList.add(new MenuModel(arrayList_ringtoneTitle.get(i), false, i, arrayList_mp3Duration.get(i), randomAndroidColor[i]));
        }
    }

    /**
     * Clears isPlaying on all other ringtones, then stops the ringtone at ringtonePosition
     * if it is playing, or starts it otherwise
     *
     * @param ringtonePosition position of the tapped ringtone
     */
    private void ringtonePlayer(int ringtonePosition) {
        /* set the isPlaying of all remaining as false */
        for (int i = 0; i < arrayList_menuModelList.size(); i++) {
            // The tapped row is skipped, so its flag is left as the adapter set it; every other
            // row is forced to not playing.
            if (i != ringtonePosition) {
                arrayList_menuModelList.get(i).setisPlaying(false);
            }
        }
        // A different ringtone while one is playing: the old player is stopped and released, then
        // the new one starts. mediaPlayerIndex is reassigned wherever a different ringtone starts:
        // here and in the last branch.
        if (mediaPlayerIndex != ringtonePosition && mediaPlayer.isPlaying()) {
            // Example: ringtone 3 playing and ringtone 5 tapped: the index becomes 5, player 3 is
            // stopped and released, and a new player for 5 starts.
            mediaPlayerIndex = ringtonePosition;
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(MainActivity.this, arrayList_ringtone.get(ringtonePosition));
            mediaPlayer.start();
        } else if (mediaPlayerIndex == ringtonePosition && mediaPlayer.isPlaying()) {
            // Same ringtone while playing: stop only. The next tap on it then falls into the
            // branch below, which releases the stopped player and builds a fresh one.
            mediaPlayer.stop();
        } else if (mediaPlayerIndex == ringtonePosition && !mediaPlayer.isPlaying()) {
            // Also reached on the very first tap of position 0, when the initial player never had
            // a source, and after onPause or transferActivity paused or stopped it; the new player
            // restarts the ringtone from the beginning.
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(MainActivity.this, arrayList_ringtone.get(ringtonePosition));
            mediaPlayer.start();
        } else {
            // Reached when a different ringtone is tapped while nothing is playing, for example
            // the first tap on any row other than 0, or a tap after the current one was stopped.
            mediaPlayerIndex = ringtonePosition;
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(MainActivity.this, arrayList_ringtone.get(ringtonePosition));
            mediaPlayer.start();
        }
    }

    /**
     * set the isPlaying as false
     */
    @Override
    public void onResume() {
        super.onResume();
        // On first launch this runs before LoadData finishes, while the model list is still empty,
        // so the loop and the adapter it calls are not reached until initializeAdapter has run.
        if (arrayList_menuModelList != null) {
            for (int i = 0; i < arrayList_menuModelList.size(); i++) {
                arrayList_menuModelList.get(i).setisPlaying(false);
                menuAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * pause mediaPlayer when leaving MainActivity
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // pause keeps the player's position, but the row is marked not playing; a later tap on
            // that row releases the paused player and starts over from the beginning.
            mediaPlayer.pause();
            /* isPlaying stops and changes the ringtonePlayerIcon */
            arrayList_menuModelList.get(mediaPlayerIndex).setisPlaying(false);
            // mediaPlayerIndex names the row whose player was playing, so only that row's flag
            // needs clearing before the redraw.
            menuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * release mediaPlayer when MainActivity is destroyed
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources when the activity goes away.
        mediaPlayer.release();
    }

    /**
     * Check ringtone duration and store it to ArrayList
     */
    private void getMp3Duration() {
        // Runs on the LoadData background thread. Durations are added in ringtone order, so index
        // i pairs with arrayList_ringtone index i.
        arrayList_mp3Duration = new ArrayList<>();
        for (int i = 0; i < arrayList_ringtone.size(); i++)
            arrayList_mp3Duration.add(getRingtoneDuration(arrayList_ringtone.get(i)));

        // With the fixed list of ringtones this list is not empty; the save writes the cache that
        // onCreate checks on the next launch.
        if (arrayList_mp3Duration.size() > 0)
            saveArrayList(arrayList_mp3Duration, APP_NAME);
    }

    /**
     * get duration of ringtone
     */
    private String getRingtoneDuration(int mp3File) {
        try {
            // The URI points at the raw resource inside this app's own package, which
            // MediaMetadataRetriever can open with the activity as context.
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + mp3File);
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(MainActivity.this, uri);
            // The duration key gives milliseconds as a string, which is parsed and then formatted
            // by timerConversion.
            String durationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String duration = timerConversion(Long.parseLong(durationStr));
            mediaMetadataRetriever.release();
            return duration;
        } catch (Throwable throwable) {
            // Any failure is rethrown unchanged; sneakyThrow lets checked exceptions pass without
            // a throws clause on this method.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * @param duration converted timer to 00:00
     */
    public String timerConversion(long duration) {
        // The long is narrowed to int, which holds durations up to about 24 days.
        int millis = (int) duration;
        int hour = (millis / (1000 * 60 * 60));
        int minute = ((millis / (1000 * 60)) % 60);
        // Example: 185000 ms gives 0 h, 3 min, 5 s, shown as "03:05". 3725000 ms gives "01:02:05".
        int second = ((millis % (1000 * 60)) / 1000);
        String outTime;
        // Hours appear only when non-zero, so short files show as mm:ss; seconds are truncated, so
        // 185999 ms still gives 03:05.
        if (hour > 0) {
            outTime = String.format("%02d:%02d:%02d", hour, minute, second);
        } else {
            outTime = String.format("%02d:%02d", minute, second);
        }
        return outTime;
    }

    /**
     * Save the list to SharedPreferences Using gson
     */
    public void saveArrayList(ArrayList<String> list, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        // The list becomes a JSON array of strings, for example two entries give
        // ["03:05","00:42"].
        String json = gson.toJson(list);
        editor.putString(key, json);
        // apply writes to disk asynchronously, while the in-memory preferences see the new value
        // at once.
        editor.apply();
    }

    /**
     * Retrieves the list from SharedPreferences
     */
    public ArrayList<String> getArrayList(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
        Gson gson = new Gson();
        String json = prefs.getString(key, null);
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds an
        // ArrayList of String rather than a raw list.
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();

        // onCreate calls this only after prefs.contains(key) is true, so json is present on that
        // path.
        return gson.fromJson(json, type);
    }

    /**
     * @param position of the particular Ringtone
     *                 <p>
     *                 If MediaPlayer Ringtone playing then stop the music and
     *                 Start RingtoneActivity with arrayList index,title,ringtone,duration,color
     *                 </p>
     */
    private void transferActivity(int position) {
        // Stopping the preview before leaving means the next tap on that ringtone goes through the
        // release-and-recreate branch of ringtonePlayer.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            arrayList_menuModelList.get(position).setisPlaying(false);
            menuAdapter.notifyDataSetChanged();
        }
        Bundle bundle = new Bundle();
        // These five keys carry everything the detail screen gets from this list; all values come
        // from the same position, so title, file, duration and color stay paired.
        bundle.putInt("index", position);
        bundle.putString("title", arrayList_ringtoneTitle.get(position));
        bundle.putInt("ringtone", arrayList_ringtone.get(position));
        bundle.putString("duration", arrayList_mp3Duration.get(position));
        bundle.putInt("color", randomAndroidColor[position]);
        Intent intent = new Intent(MainActivity.this, RingtoneActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Starts Ads on pressing CardNext
     *
     * @param position of the particular Ringtone
     */
    private void transferActivityWithAds(final int position) {
        // The interstitial comes from MaxManager, which created it in onCreate; when it has not
        // finished loading, the detail screen opens directly.
        maxInterstitialAd = maxManager.getAd();
        if (maxInterstitialAd.isReady()) {
            maxInterstitialAd.showAd();
            maxInterstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    // Navigation waits until the ad is closed; loadAd then prepares the next
                    // interstitial for a later tap. position is captured as final so the callback
                    // opens the row that was tapped.
                    transferActivity(position);
                    maxInterstitialAd.loadAd();
                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    // The ad could not be shown, so the detail screen opens without it.
                    transferActivity(position);
                }
            });
        } else {
            transferActivity(position);
        }
    }

    /**
     * Show Setting Dialog
     *
     * @param view
     */
    public void settingClicked(View view) {
        // Public, void and taking a single View, the shape a layout onClick attribute requires.
        final Dialog dialog = new Dialog(this);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // Full width, height wrapping its content, centered, with the DialogAnimation style for
        // showing and dismissing.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        lp.windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setAttributes(lp);
        dialog.setContentView(getLayoutInflater().inflate(R.layout.setting_dialog, null));
        dialog.show();
        // Not cancelable, so back or an outside tap does not close it; only the four buttons below
        // do.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageButton likeAppImageButton = dialog.findViewById(R.id.idLikeUs);
        ImageButton shareAppImageButton = dialog.findViewById(R.id.idShareUs);
        ImageButton privacyPolicyImageButton = dialog.findViewById(R.id.idPrivacyPolicy);
        ImageButton cancel = dialog.findViewById(R.id.idSettingCanecl);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        likeAppImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market scheme opens the store listing for this package, so the id follows
                // whatever package the build has.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
                dialog.dismiss();
            }
        });

        shareAppImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares the store page for this package as plain text through a chooser titled
                // with the app name.
                ShareCompat.IntentBuilder.from(MainActivity.this)
                        .setType("text/plain")
                        .setChooserTitle(getString(R.string.app_name))
                        .setText("http://play.google.com/store/apps/details?id=" + getPackageName())
                        .startChooser();
                dialog.dismiss();
            }
        });

        privacyPolicyImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens privacyPolicyURL with ACTION_VIEW, then closes the dialog.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyURL));
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    /**
     * Show the StartAppAds on BackPress
     */
    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the activity directly; the exit dialog's Yes
        // button is the only way to finish from here.
        showStartappInterstial();
    }

    /**
     * Ask before finishing the app
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle("Exit");
        builder.setIcon(R.drawable.splashicon);
        builder.setMessage("Are you sure want to exit from app?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // finish closes this activity; the dialog is then cancelled.
                finish();
                dialog.cancel();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Initialize StartApp and load its interstitial
     */
    private void startappAdIntialize() {
        // Start Ads API
        StartAppSDK.init(this, getString(R.string.startapp_Id));
        // disableSplash turns off StartApp's own splash ad before the interstitial is created.
        StartAppAd.disableSplash();
        StartAppSDK.setUserConsent(MainActivity.this, "pas", System.currentTimeMillis(), false);

        // Load again whenever loading fails
        startAppAd = new StartAppAd(MainActivity.this);
        // Loading starts at launch so that an interstitial may already be ready when back is
        // pressed.
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {

            }
            @Override
            public void onFailedToReceiveAd(Ad ad) {
                startAppAd.loadAd();
            }
        });
    }

    private void showStartappInterstial() {
        // Every outcome ends at the exit dialog: after the ad is closed, when it could not be
        // shown, or at once when none is ready.
        if (startAppAd.isReady()) {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    showExitDialog();
                }

                @Override
                public void adDisplayed(Ad ad) {

                }

                @Override
                public void adClicked(Ad ad) {

                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    showExitDialog();
                }
            });
        } else {
            showExitDialog();
        }
    }

    /**
     * Rethrows any throwable unchanged, without declaring it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler sees no checked
        // exception, and erasure makes the cast a no-op, so the original throwable is thrown as
        // is. The RuntimeException return type lets callers write throw sneakyThrow(...) so the
        // compiler accepts that the method ends there.
        throw (T) throwable;
    }

    /**
     * Load mp3 duration with Async background
     */
    public class LoadData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the dialog is visible for the
            // whole load.
            progress.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Metadata reads for every ringtone happen here, off the main thread; the work touches
            // only lists and preferences, never views.
            getMp3Duration();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Dismiss the progress dialog
            if (progress.isShowing())
                progress.dismiss();

            // Back on the main thread, the adapter is built now that arrayList_mp3Duration is
            // filled.
            initializeAdapter();
        }
    }

}
