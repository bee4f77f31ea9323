/*
 * Plays one bundled audio track of the names while an auto-cycling slider shows entries built from
 * four parallel string arrays. The play button starts and stops playback together with the
 * slider's auto-cycle. While audio plays, a Handler loop through progressUpdater refreshes the
 * seek bar and elapsed time every second. Seek bar values are percentages of the track's duration.
 * When playback ends, the player is released and created again so the track can be replayed; pause
 * and stop halt audio and the update loop, and onDestroy releases the player.
 */
package com.jm.lifestyle.quranai.quran.name;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jm.lifestyle.quranai.R;
import com.jm.lifestyle.quranai.quran.BaseActivity;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import vendor.ads.control.billing.PurchaseManager;
import vendor.ads.control.manager.AdManager;

public class ListenNameAudioActivity extends BaseActivity {

    SliderView slider;
    NameSliderAdapter sliderAdapter;

    /**
     * Filled by loadNameArrays before the slider adapter is built, which receives all four.
     */
    String[] nameNumbers;
    String[] englishNames;
    String[] englishMeanings;
    String[] arabicNames;

    MediaPlayer mediaPlayer;
    /**
     * Created during field setup on the main thread, so progressUpdater runs there and may update
     * views.
     */
    Handler handler = new Handler();
    ImageView playButton;
    SeekBar seekBar;
    TextView currentTimeText, totalTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_listen);

        slider = findViewById(R.id.image_slider);
        playButton = findViewById(R.id.play_btn);
        seekBar = findViewById(R.id.seekbar);
        currentTimeText = findViewById(R.id.start_time);
        totalTime = findViewById(R.id.total_time);

        loadNameArrays();

        sliderAdapter = new NameSliderAdapter(this, nameNumbers, englishNames, englishMeanings, arabicNames);
        slider.setSliderAdapter(sliderAdapter);

        slider.setIndicatorAnimation(IndicatorAnimationType.WORM);
        slider.setSliderTransformAnimation(SliderAnimations.DEPTHTRANSFORMATION);
        slider.setScrollTimeInMillis(1950);
        // preparePlayer must run before the listeners below, since they dereference mediaPlayer.
        preparePlayer();
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    // Removing the pending callback stops the once-per-second loop at once instead
                    // of waiting for it to post again.
                    handler.removeCallbacks(progressUpdater);
                    slider.stopAutoCycle();
                    playButton.setImageResource(R.drawable.ic_baseline_play_circle_filled_24);
                }else {
                    mediaPlayer.start();
                    slider.startAutoCycle();
                    playButton.setImageResource(R.drawable.ic_baseline_pause_circle_filled_24);
                    updateProgress();
                }
            }
        });
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Turns the bar's percentage into milliseconds, with integer division first: a
                // 90,500 ms track at 50 seeks to 905 * 50 = 45,250 ms. Returning false leaves the
                // touch to the SeekBar's own handling.
                mediaPlayer.seekTo(mediaPlayer.getDuration() / 100 * ((SeekBar) view).getProgress());
                currentTimeText.setText(formatTime(mediaPlayer.getCurrentPosition()));
                return false;
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
                // The buffering percentage shares the 0–100 scale used for the main progress.
                seekBar.setSecondaryProgress(i);
            }

        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                seekBar.setProgress(0);
                playButton.setImageResource(R.drawable.ic_baseline_play_circle_filled_24);
                currentTimeText.setText("00:00");
                totalTime.setText("00:00");
                slider.stopAutoCycle();

                // The old player is released and a new one made, because preparePlayer only
                // creates when the field is null. preparePlayer also writes the real duration into
                // totalTime, replacing the "00:00" set above. The completion listener is attached
                // again to the new instance, so later completions repeat this reset.
                mediaPlayer.reset();
                releasePlayer();
                preparePlayer();
                ListenNameAudioActivity.this.mediaPlayer.setOnCompletionListener(this);


            }
        });
        loadAds();
    }

    private void loadAds() {
        if (!PurchaseManager.getInstance().isPurchased()) {
            findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
            AdManager.getInstance().loadNativeAd(this, getResources().getString(R.string.admob_native_name_all), R.layout.layout_native_no_media_small_size);
        } else {
            findViewById(R.id.layout_ads).setVisibility(View.GONE);
        }
    }
    /**
     * Each run calls updateProgress, which posts this runnable again after 1000 ms only while
     * playing, so the loop ends by itself on pause or completion.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            currentTimeText.setText(formatTime(mediaPlayer.getCurrentPosition()));
        }
    };

    public void preparePlayer() {
        if (mediaPlayer == null){
            // MediaPlayer.create returns an already prepared player, so its duration can be read
            // at once.
            mediaPlayer = MediaPlayer.create(this,R.raw.names_slow_new);
            totalTime.setText(formatTime(mediaPlayer.getDuration()));
        }
    }

    public void releasePlayer() {
        if (mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    public String formatTime(long millis) {
        // Example: 65,000 ms gives 0 h, 1 min and 5 s, shown as "1:05"; the hour part appears only
        // when non-zero.
        long hours = millis / (1000 * 60 * 60);
        long minutes = (millis % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (millis % (1000 * 60)) / 1000;
        String time = "";
        if (hours > 0) {
            time = hours + ":";
        }
        if (seconds < 10) {
            time += minutes + ":" + "0" + seconds;
        } else {
            time += minutes + ":" + seconds;
        }
        return time;
    }
    public void updateProgress() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                // The float cast avoids integer division; 30,000 ms of 120,000 gives 0.25, so
                // progress 25.
                seekBar.setProgress((int)(((float)mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration()) * 100));
                handler.postDelayed(progressUpdater,1000);
            }
        }
    }

    public void loadNameArrays() {
        nameNumbers = getResources().getStringArray(R.array.name_number);

        englishNames = getResources().getStringArray(R.array.english_name);
        englishMeanings = getResources().getStringArray(R.array.english_meaning_name);
        arabicNames = getResources().getStringArray(R.array.arabic_name);

    }
    @Override
    public void onStop() {
        // onPause runs before onStop and already pauses, so this branch matters only if playback
        // restarted in between.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                handler.removeCallbacks(progressUpdater);
                mediaPlayer.pause();
                playButton.setImageResource(R.drawable.ic_baseline_play_circle_filled_24);
            }
        }
        super.onStop();
    }
    @Override
    public void onPause() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                handler.removeCallbacks(progressUpdater);
                mediaPlayer.pause();
                playButton.setImageResource(R.drawable.ic_baseline_play_circle_filled_24);
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                handler.removeCallbacks(progressUpdater);
                mediaPlayer.pause();
                playButton.setImageResource(R.drawable.ic_baseline_play_circle_filled_24);
            }
        }
        // Playback and the update loop are stopped before the player is released and set to null.
        releasePlayer();
        super.onDestroy();
    }

}
