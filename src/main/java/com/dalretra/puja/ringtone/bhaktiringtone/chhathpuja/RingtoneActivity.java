package com.dalretra.puja.ringtone.bhaktiringtone.chhathpuja;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Detail screen of one ringtone: its title and duration on its card's colour, and a play/pause
 * control. Playback stops when the screen is left.
 */
public class RingtoneActivity extends AppCompatActivity {

    private MediaPlayer mediaPlayer;
    private ImageButton playPause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);
        // The extras that MainActivity.transferActivity puts.
        Bundle bundle = getIntent().getExtras();
        findViewById(R.id.idRingtoneLayout).setBackgroundColor(bundle.getInt("color"));
        ((TextView) findViewById(R.id.idRingtoneTitle)).setText(bundle.getString("title"));
        ((TextView) findViewById(R.id.idRingtoneDuration)).setText(bundle.getString("duration"));
        playPause = findViewById(R.id.idRingtonePlayPause);
        playPause.setOnClickListener(view -> {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playPause.setImageResource(R.drawable.ic_play);
            } else {
                mediaPlayer.start();
                playPause.setImageResource(R.drawable.ic_pause);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mediaPlayer = MediaPlayer.create(this, getIntent().getIntExtra("ringtone", 0));
        playPause.setImageResource(R.drawable.ic_play);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops playback and frees the player.
        mediaPlayer.release();
    }
}
