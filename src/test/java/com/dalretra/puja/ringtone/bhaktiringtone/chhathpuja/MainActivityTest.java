/*
 * Drives the launcher activity under Robolectric and checks what a user sees and hears: loading
 * and saving of ringtone durations, play/pause state on the cards, the detail screen, the settings
 * dialog and the exit flow. setUp registers each raw file's duration through Device.install and
 * records every MediaPlayer created, so assertions can inspect the newest player. Each test starts
 * the app through launch, which stores the controller and the card list that the card, tap and
 * icon helpers read, so those helpers work only after launch. Each tap is followed by one frame of
 * main-looper time, so that redraws started by listeners are done before icons are checked.
 */
package com.dalretra.puja.ringtone.bhaktiringtone.chhathpuja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Every MediaPlayer created during a test, in creation order, filled by the create listener
     * set in setUp; lastPlayer reads its end.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<Activity> controller;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // Must run before launch, because the shadows report a duration only for the raw files
        // registered here.
        Device.install();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    private Activity launch() throws Exception {
        controller = Device.launch();
        list = controller.get().findViewById(R.id.idMenuRV);
        return controller.get();
    }

    private View card(int position, int control) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // this reaches only cards that are currently on screen.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(control);
    }

    private void tap(int position, int control) {
        card(position, control).performClick();
        // The click's listener changes flags and redraws the cards; running one frame lets the
        // rebind finish before the test reads any icon.
        Device.frame();
    }

    private int icon(int position) {
        // Returns the drawable resource id the play/pause icon was created from, so it can be
        // compared with R.drawable.ic_play or R.drawable.ic_pause.
        return shadowOf(((ImageButton) card(position, R.id.idCardPlayPause)).getDrawable()).getCreatedFromResId();
    }

    private MediaPlayer lastPlayer() {
        return players.get(players.size() - 1);
    }

    @Test
    public void firstLaunchShowsLoadingAndSavesDurations() throws Exception {
        Activity activity = launch();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // With no saved durations, the first launch shows a Loading dialog, and that dialog must
        // be closed again by the time launch returns.
        assertEquals("Loading", shadowOf(progress).getTitle());
        assertFalse(progress.isShowing());
        // Durations are saved as a JSON list of strings under the app name key in the default
        // shared preferences, one entry per card, so the list has 70 entries and the seventieth
        // card's entry is "01:10".
        String saved = PreferenceManager.getDefaultSharedPreferences(activity).getString(activity.getString(R.string.app_name), null);
        List<?> durations = new Gson().fromJson(saved, List.class);
        assertEquals(70, durations.size());
        assertEquals("01:10", durations.get(69));
        assertEquals(70, list.getAdapter().getItemCount());
        assertEquals("Kanche Hi Bass Ke Bahngiya", ((TextView) card(0, R.id.idCardTitle)).getText().toString());
        assertEquals("00:01", ((TextView) card(0, R.id.idCardDuration)).getText().toString());
        // The banner is added to ad_container as its only child.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ad_container)).getChildCount());
    }

    @Test
    public void durationsShowHoursFromOneHour() {
        MainActivity activity = new MainActivity();
        // 3,599,999 ms is 59 min 59.999 s; the partial second is dropped, giving "59:59". One more
        // millisecond reaches a full hour and switches the output to the HH:MM:SS form.
        assertEquals("59:59", activity.timerConversion(3599999));
        assertEquals("01:00:00", activity.timerConversion(3600000));
    }

    @Test
    public void laterLaunchReadsSavedDurations() throws Exception {
        String key = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        // Seventy entries, one per card as on first launch, all set to "09:09", so any card that
        // reads the saved list shows that value.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(key, new Gson().toJson(Collections.nCopies(70, "09:09"))).commit();
        launch();
        // Saved durations skip the loading step, so no dialog has been created at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("09:09", ((TextView) card(0, R.id.idCardDuration)).getText().toString());
    }

    @Test
    public void playingAnotherCardStopsTheFirstAndClearsItsIcon() throws Exception {
        launch();
        tap(0, R.id.idCardPlayPause);
        MediaPlayer first = lastPlayer();
        assertTrue(first.isPlaying());
        // Starting card 1 while card 0 plays must stop card 0's player and clear its flag, so that
        // only one card shows pause.
        tap(1, R.id.idCardPlayPause);
        assertTrue(lastPlayer().isPlaying());
        assertFalse(first.isPlaying());
        assertEquals(R.drawable.ic_play, icon(0));
        assertEquals(R.drawable.ic_pause, icon(1));
    }

    @Test
    public void tappingACardTwiceStopsIt() throws Exception {
        launch();
        tap(0, R.id.idCardPlayPause);
        MediaPlayer first = lastPlayer();
        // A second tap on a playing card stops it. By the time card 2 starts, that first player
        // has been released and is in END.
        tap(0, R.id.idCardPlayPause);
        tap(2, R.id.idCardPlayPause);
        assertTrue(lastPlayer().isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        int created = players.size();
        tap(2, R.id.idCardPlayPause);
        MediaPlayer stopped = lastPlayer();
        assertFalse(stopped.isPlaying());
        // Stopping a card creates no player. The stopped player stays unreleased until the next
        // play creates a new player and releases it, as the END check after the following tap
        // shows.
        assertEquals(created, players.size());
        assertEquals(R.drawable.ic_play, icon(2));
        tap(2, R.id.idCardPlayPause);
        assertTrue(lastPlayer().isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(stopped).getState());
    }

    @Test
    public void leavingPausesThePreviewAndComingBackClearsFlags() throws Exception {
        launch();
        tap(1, R.id.idCardPlayPause);
        // cr2 plays to its end; its card still shows it as playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(R.drawable.ic_pause, icon(1));
        // Pausing and resuming the activity clears the stale flag, so card 1's icon returns to
        // play.
        controller.pause().resume();
        Device.frame();
        assertEquals(R.drawable.ic_play, icon(1));
        tap(2, R.id.idCardPlayPause);
        // Pausing the activity while a card plays pauses that player instead of releasing it, and
        // the card already shows play before any resume.
        controller.pause();
        Device.frame();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(lastPlayer()).getState());
        assertEquals(R.drawable.ic_play, icon(2));
    }

    /** Taps next until both paths have opened the detail screen: at once, and after the interstitial. */
    private Intent openDetail(int position) {
        // direct records that a click opened the detail screen at once; afterAd records that a
        // click showed the interstitial and the screen opened only after the ad's callbacks ran.
        boolean direct = false, afterAd = false;
        Intent intent = null;
        View next = card(position, R.id.idCardNext);
        // The test does not control which path a click takes, so it clicks up to 100 times until
        // both paths have been seen. The returned intent comes from the last click.
        for (int i = 0; i < 100 && !(direct && afterAd); i++) {
            next.performClick();
            intent = shadowOf(controller.get()).getNextStartedActivity();
            if (intent != null) {
                direct = true;
                continue;
            }
            // No intent yet means the click showed the interstitial, which is then no longer
            // ready.
            assertFalse(MaxManager.getInstance().getAd().isReady());
            // Idling runs the interstitial's callbacks posted to the main looper. They start the
            // detail screen and load the ad again, which the next check confirms.
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(controller.get()).getNextStartedActivity();
            assertTrue(MaxManager.getInstance().getAd().isReady());
            afterAd = true;
        }
        assertTrue(direct && afterAd);
        return intent;
    }

    @Test
    public void nextStopsThePreviewAndOpensTheDetailScreenByEitherPath() throws Exception {
        launch();
        // The colour is read before any tap, from the background that onBindViewHolder set, so it
        // can be compared with the colour extra passed on.
        int color = ((ColorDrawable) list.findViewHolderForAdapterPosition(2).itemView.getBackground()).getColor();
        tap(2, R.id.idCardPlayPause);
        Intent intent = openDetail(2);
        // Opening the detail screen stops the playing preview on either path.
        assertFalse(lastPlayer().isPlaying());
        assertEquals(RingtoneActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("index", -1));
        assertEquals("Pahile Pahil Chhathi Maiya", intent.getStringExtra("title"));
        // Adapter position 2 is also the index extra, and it maps to raw file cr3 with the saved
        // duration "00:03".
        assertEquals(R.raw.cr3, intent.getIntExtra("ringtone", 0));
        assertEquals("00:03", intent.getStringExtra("duration"));
        assertEquals(color, intent.getIntExtra("color", 0));
    }

    @Test
    public void detailScreenShowsItsRingtoneAndPlaysIt() throws Exception {
        launch();
        tap(2, R.id.idCardNext);
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        // The detail screen is built from the intent the list screen started, so it receives the
        // same extras.
        ActivityController<RingtoneActivity> detail = Robolectric.buildActivity(RingtoneActivity.class, intent).setup();
        Activity screen = detail.get();
        assertEquals("Pahile Pahil Chhathi Maiya", ((TextView) screen.findViewById(R.id.idRingtoneTitle)).getText().toString());
        assertEquals("00:03", ((TextView) screen.findViewById(R.id.idRingtoneDuration)).getText().toString());
        assertEquals(intent.getIntExtra("color", 0), ((ColorDrawable) screen.findViewById(R.id.idRingtoneLayout).getBackground()).getColor());
        View playPause = screen.findViewById(R.id.idRingtonePlayPause);
        // setup has already run onResume, which created the player, so the first click starts it
        // and lastPlayer is that player.
        playPause.performClick();
        MediaPlayer player = lastPlayer();
        assertTrue(player.isPlaying());
        playPause.performClick();
        assertFalse(player.isPlaying());
        playPause.performClick();
        // Pausing the screen releases its player even while it is playing.
        detail.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void settingsDialogButtonsOpenTheirLinks() throws Exception {
        Activity activity = launch();
        String pkg = activity.getPackageName();
        int[] buttons = {R.id.idLikeUs, R.id.idShareUs, R.id.idPrivacyPolicy, R.id.idSettingCanecl};
        List<Intent> started = new ArrayList<>();
        for (int button : buttons) {
            ((ViewGroup) list.getParent()).getChildAt(0).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(R.style.DialogAnimation, dialog.getWindow().getAttributes().windowAnimations);
            // Back does not close the dialog; only its buttons do.
            dialog.onBackPressed();
            assertTrue(dialog.isShowing());
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
            // The last button, cancel, only closes the dialog, so its entry in started is null.
            started.add(shadowOf(activity).getNextStartedActivity());
        }
        assertEquals(Intent.ACTION_VIEW, started.get(0).getAction());
        assertEquals("market://details?id=" + pkg, started.get(0).getDataString());
        // Share wraps a text/plain send intent in a chooser, and the shared text ends with the
        // store details path for this package.
        Intent shared = started.get(1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, started.get(1).getAction());
        assertEquals("text/plain", shared.getType());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + pkg));
        assertEquals("https://privacy-policy.example/", started.get(2).getDataString());
        assertNull(started.get(3));
    }

    @Test
    public void backShowsTheAdThenAsksBeforeExiting() throws Exception {
        Activity activity = launch();
        Dialog progress = ShadowDialog.getLatestDialog();
        // A ready interstitial is shown first, so back opens no dialog until the ad's callbacks
        // run on the main looper.
        activity.onBackPressed();
        assertSame(progress, ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Exit", ((TextView) exit.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The negative button closes the dialog and keeps the activity open.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
        // No interstitial is ready now, so the dialog opens at once.
        activity.onBackPressed();
        exit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button finishes the activity.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
