package com.dalretra.puja.ringtone.bhaktiringtone.chhathpuja;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedInputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * The host's part that a device plays under Robolectric: each raw file's duration, read from the
 * file itself, for MediaMetadataRetriever and MediaPlayer; and starting the launcher activity.
 */
class Device {

    static void install() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String base = "android.resource://" + context.getPackageName() + "/";
        for (Field field : R.raw.class.getFields()) {
            int id = field.getInt(null);
            try (AudioInputStream in = AudioSystem.getAudioInputStream(
                    new BufferedInputStream(context.getResources().openRawResource(id)))) {
                int ms = (int) (in.getFrameLength() * 1000 / in.getFormat().getFrameRate());
                ShadowMediaMetadataRetriever.addMetadata(base + "raw/" + id,
                        MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + id), new ShadowMediaPlayer.MediaInfo(ms, 0));
            }
        }
    }

    /** Starts the manifest's launcher activity and waits until its list is shown. */
    static ActivityController<Activity> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        @SuppressWarnings("unchecked")
        ActivityController<Activity> controller = (ActivityController<Activity>) Robolectric.buildActivity(launcher, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.idMenuRV);
        for (int i = 0; i < 1000 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        frame();
        return controller;
    }

    /** Runs what is due within one frame, so that the cards are laid out again. */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
