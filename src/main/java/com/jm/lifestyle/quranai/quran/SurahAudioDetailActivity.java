/*
 * Streams a surah's recitation as a remote MP3 and shows a translation list for the same surah
 * beside the player. onCreate applies the saved locale, binds the views, fills the qari and
 * translation key lists, reads the surah number from the intent, and starts playback with the
 * default qari after a one-second delay. playQuranAudio builds a fresh MediaPlayer and
 * prepareMediaPlayer points it at a path built from the qari key and the padded surah number,
 * while progressRunnable and updateProgress poll the position once a second on the shared handler.
 * Two bottom sheets switch the qari, which rebuilds the player, or the translation language, which
 * observes a new translation from the view model. onPause and onStop pause playback and onDestroy
 * releases the player.
 */
package com.jm.lifestyle.quranai.quran;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jm.lifestyle.quranai.R;
import com.jm.lifestyle.quranai.quran.model.TranslationResponse;
import com.jm.lifestyle.quranai.quran.viewmodel.QuranViewModel;
import com.jm.lifestyle.quranai.quran.adapter.TranslationAdapter;

import vendor.ads.control.manager.AdLoadCallback;
import vendor.ads.control.manager.AdManager;
import vendor.ads.control.manager.model.AdError;
import vendor.ads.control.manager.model.NativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The position of each key in qariKeys and translationKeys is what links a radio-button label to a
 * remote key, so both lists and the label checks must keep the same order.
 */
public class SurahAudioDetailActivity extends BaseActivity {

    SeekBar seekBar;
    TextView translationView;
    TextView startTimeView, totalTimeView;
    ProgressBar progressBar;
    ImageButton playButton, settingsButton,qaribtn;
    MediaPlayer mediaPlayer;
    /**
     * Shared by togglePlayPause, updateProgress and the lifecycle methods, so removeCallbacks only
     * stops polling when it is given this same instance.
     */
    Handler handler = new Handler();

    TranslationAdapter translationAdapter;
    /**
     * Filled by initTranslationKeys; index 9 is the English key used for the first translation
     * load.
     */
    List<String> translationKeys;
    String selectedLanguageKey;
    RadioGroup radioGroup, radioGroupQari;
    RadioButton selectedLanguageButton, selectedQariButton;
    QuranViewModel quranViewModel;
    RecyclerView translationRecycler;
    int surahNumber;

    /**
     * Three-digit form of surahNumber, rewritten by each prepareMediaPlayer call.
     */
    String surahFileNumber;
    /**
     * Set only by saveQariSelection, then passed to playQuranAudio after the change.
     */
    String selectedQari = "";
    List<String> qariKeys;

    View adLayout;
    FrameLayout adPlaceholder;
    ShimmerFrameLayout shimmerContainer;
    /**
     * Matches qariKeys index 1 and is the qari used by the first playback from startPlayback.
     */
    String defaultQari = "abdul_basit_murattal";
    String alternateQari = "abdul_muhsin_alqasim";


    /**
     * The save button passes the inflated sheet view on, so saveLanguageSelection searches for its
     * radio group inside the sheet rather than inside the activity layout.
     */
    private void showLanguageSheet(View view) {

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.Bottomsheetdialogtheme);
        View bottomSheetView = LayoutInflater.from(this).inflate(
                R.layout.bottom_sheet_layout,
                findViewById(R.id.bottom_container)
        );
        bottomSheetView.findViewById(R.id.save_setting_btn).setOnClickListener(v -> saveLanguageSelection(bottomSheetView, bottomSheetDialog, v));

        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();

    }


    /**
     * Maps the checked label, lowercased and trimmed, to a qariKeys index, then reloads audio for
     * that qari; if no label matches, selectedQari keeps its previous value.
     */
    private void saveQariSelection(View bottomSheetView, BottomSheetDialog bottomSheetDialog, View v) {

        radioGroupQari = bottomSheetView.findViewById(R.id.radio_group_qari);
        int radioButtonId = radioGroupQari.getCheckedRadioButtonId();

        // getCheckedRadioButtonId returns -1 when nothing is checked, so only a toast is shown and
        // the player is left as it was.
        if (radioButtonId == -1) {
                Toast.makeText(SurahAudioDetailActivity.this, "Please select one of the Radio Button.", Toast.LENGTH_SHORT).show();
            }else {
            selectedQariButton = bottomSheetView.findViewById(radioButtonId);

            if (selectedQariButton.getText().toString().toLowerCase().trim().equals("abdul basit mujawwad")) {
                selectedQari = qariKeys.get(0);
            } else if (selectedQariButton.getText().toString().toLowerCase().trim().equals("abdul basit murattal")) {
                selectedQari = qariKeys.get(1);
            } else if (selectedQariButton.getText().toString().toLowerCase().trim().equals("abdur rashid sufi")) {
                selectedQari = qariKeys.get(2);
            } else if (selectedQariButton.getText().toString().toLowerCase().trim().equals("nasser bin ali alqatami")) {
                selectedQari = qariKeys.get(3);
            } else if (selectedQariButton.getText().toString().toLowerCase().trim().equals("abdul muhsin alqasim")) {
                selectedQari = qariKeys.get(4);
            } else if (selectedQariButton.getText().toString().toLowerCase().trim().equals("abdurrahmann as sudays")) {
                selectedQari = qariKeys.get(5);

            }

            // A local handler that shadows the field, used only for the one-second delay before
            // the player is rebuilt.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mediaPlayer.isPlaying()) {
                            // The field handler is named explicitly because the local one shadows
                            // it, and the progress loop runs on the field.
                            SurahAudioDetailActivity.this.handler.removeCallbacks(progressRunnable);
                            mediaPlayer.stop();
                            playButton.setImageResource(R.drawable.ic_baseline_play_circle_filled_24);
                            // playQuranAudio releases the current player, so stopping first only
                            // resets the play icon; both branches end up preparing a new player.
                            playQuranAudio(selectedQari);
                        } else {
                            playQuranAudio(selectedQari);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);
        }
        // Runs whether or not a qari was chosen, so the sheet always closes.
        bottomSheetDialog.dismiss();
    }

    /**
     * Same pattern as showLanguageSheet: the save button hands the sheet view and the dialog to
     * saveQariSelection.
     */
    private void showQariSheet(View view) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.Bottomsheetdialogtheme);
        View bottomSheetView = LayoutInflater.from(this).inflate(
                R.layout.bottom_sheet_change_qari,
                findViewById(R.id.qari_bottom_container)
        );
        bottomSheetView.findViewById(R.id.save_qari_setting_btn).setOnClickListener(v -> saveQariSelection(bottomSheetView, bottomSheetDialog, v));
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
    }

    /**
     * Pausing removes the pending progressRunnable so polling stops; starting calls
     * updateProgress, which reposts it and restarts the one-second loop.
     */
    private void togglePlayPause(View v) {
        if (mediaPlayer.isPlaying()) {
            handler.removeCallbacks(progressRunnable);
            mediaPlayer.pause();
            playButton.setImageResource(R.drawable.ic_baseline_play_circle_filled_24);
        } else {
            mediaPlayer.start();
            playButton.setImageResource(R.drawable.ic_baseline_pause_circle_filled_24);
            updateProgress();

        }
    }

    private boolean onSeekTouch(View v, MotionEvent event) {
        // The duration is divided by 100 first, in integer math, and then multiplied by the
        // progress percent, e.g. 185000 ms at progress 40 gives 1850 * 40 = 74000 ms; returning
        // false lets the SeekBar still handle the touch and move its thumb.
        mediaPlayer.seekTo(mediaPlayer.getDuration() / 100 * ((SeekBar) v).getProgress());
        startTimeView.setText(formatTime(mediaPlayer.getCurrentPosition()));
        return false;
    }

    private void setupAds() {

        adLayout = findViewById(R.id.layout_ads);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        shimmerContainer = findViewById(R.id.shimmer_container_native);

        // The native ad loads only when the ad switch reads "on" and the second check returns
        // false; otherwise the ad area is hidden.
        if ((AppConfig.AdConfig.getAdSwitch().equals("on") && !e.b.a.k.c_2.C().H())) {
            adLayout.setVisibility(View.VISIBLE);
            AdManager.getInstance().loadNativeAd(this, getResources().getString(R.string.admob_native_listen),
                    R.layout.layout_native_no_media_small_size, new AdLoadCallback() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            super.onNativeAdLoaded(nativeAd);
                            AdManager.getInstance().populateNativeAd(SurahAudioDetailActivity.this, nativeAd, adPlaceholder, shimmerContainer);

                        }

                        @Override
                        public void onAdFailedToLoad(AdError e) {
                            super.onAdFailedToLoad(e);
                            // A load or show failure hides the whole ad area, so no empty
                            // placeholder stays on screen.
                            adLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdFailedToShow(AdError error) {
                            super.onAdFailedToShow(error);
                            adLayout.setVisibility(View.GONE);
                        }
                    });
        } else {
            adLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Errors from building or preparing the player are printed and not rethrown, so a failed start
     * leaves the screen open without audio.
     */
    private void startPlayback() {

        try {
            playQuranAudio(defaultQari);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call releases any earlier player before creating a new one, so only one MediaPlayer is
     * held at a time; the seek bar uses a 0 to 100 percent scale.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void playQuranAudio(String qari) throws Exception {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        seekBar.setMax(100);
        playButton.setOnClickListener(v -> togglePlayPause(v));
        // Preparing only fills in the total time; playback does not start until the play button is
        // pressed.
        mediaPlayer.setOnPreparedListener(mp -> totalTimeView.setText(formatTime(mp.getDuration())));
        // Returning true marks the error as handled, which under MediaPlayer's contract keeps the
        // completion listener from running after an error.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Toast.makeText(this, "The recitation could not be played.", Toast.LENGTH_SHORT).show();
            return true;
        });
        prepareMediaPlayer(qari);
        seekBar.setOnTouchListener((v, event) -> onSeekTouch(v, event));
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // The buffering percent fits the seek bar directly because its max was set to 100.
                seekBar.setSecondaryProgress(percent);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                seekBar.setProgress(0);
                playButton.setImageResource(R.drawable.ic_baseline_play_circle_filled_24);
                startTimeView.setText("00:00");
                totalTimeView.setText("00:00");
                // reset returns the player to its idle state, so prepareMediaPlayer can set the
                // same source again and the next play press starts from the beginning.
                mp.reset();
                try {
                    prepareMediaPlayer(qari);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Pads the surah number to three digits for the file name, e.g. 7 gives "007", 45 gives "045"
     * and 114 stays "114", then sets the source and prepares asynchronously so the prepared
     * listener fires later.
     */
    public void prepareMediaPlayer(String qari) throws Exception {

        // Audio files are named by the surah number padded to three digits
        if (surahNumber < 10) {
            surahFileNumber = "00" + surahNumber;
        } else if (surahNumber < 100) {
            surahFileNumber = "0" + surahNumber;
        } else if (surahNumber >= 100) {
            surahFileNumber = String.valueOf(surahNumber);
        }

        if (mediaPlayer != null) {
            mediaPlayer.setDataSource("https://audio-host.example/audio/" + qari + "/" + surahFileNumber + ".mp3");
        }
        mediaPlayer.prepareAsync();
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, shows hours only when above zero and
     * pads only the seconds, e.g. 3725000 ms gives 1 hour, 2 minutes, 5 seconds, shown as
     * "1:2:05".
     */
    public String formatTime(long milliseconds) {
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) (milliseconds % (1000 * 60) / 1000);

        return (hours > 0 ? hours + ":" : "") +

                minutes + ":" + (seconds < 10 ? "0" + seconds : "" + seconds);
    }

    /**
     * Calls updateProgress, which reposts this runnable while audio plays, so together they form a
     * one-second loop that ends once playback stops or is paused.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            startTimeView.setText(formatTime(mediaPlayer.getCurrentPosition()));
        }
    };

    public void updateProgress() {
        if (mediaPlayer.isPlaying()) {
            // The percent is the position over the duration, times 100, e.g. 30000 ms of 120000 ms
            // gives 25.
            seekBar.setProgress((int) (((float) mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration()) * 100));
            handler.postDelayed(progressRunnable, 1000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved language is applied only when the "lang_check" flag is "true", and it must
        // happen before setContentView so the layout inflates with that locale.
        SharedPreferences preference = getSharedPreferences("language", Context.MODE_PRIVATE);
        String key = preference.getString("selected_lang", "en");

        SharedPreferences prefferrence = SurahAudioDetailActivity.this.getSharedPreferences("item_index", Context.MODE_PRIVATE);
        String checkLanguage = prefferrence.getString("lang_check", "false");

        if (checkLanguage.equals("true")) {
            setLocale(key);
        }
        setContentView(R.layout.activity_quran_audio_detail);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        translationView = findViewById(R.id.translation);
        translationRecycler = findViewById(R.id.recycle_language_translation);
        progressBar = findViewById(R.id.progress);
        settingsButton = findViewById(R.id.setting_button);
        qaribtn = findViewById(R.id.qari_setting_btn);
        startTimeView = findViewById(R.id.start_time);
        totalTimeView = findViewById(R.id.total_time);
        playButton = findViewById(R.id.play_btn);
        seekBar = findViewById(R.id.seekbar);
        translationRecycler.setLayoutManager(new LinearLayoutManager(this));


        translationKeys = new ArrayList<>();
        // translationKeys must be created before this call because initTranslationKeys only
        // appends to it.
        initTranslationKeys();
        initQariKeys();

        Intent intent = getIntent();
        intent.getStringExtra("surah_name").toString();
        // Falls back to surah 1 when the intent has no surah number.
        surahNumber = intent.getIntExtra("surah_no", 1);
        intent.getIntExtra("  total_ayas surah_type", 1);
        intent.getStringExtra("surah_type").toString();

        Handler handler = new Handler();
        // Playback starts one second after onCreate, on a local handler rather than the progress
        // handler.
        handler.postDelayed(() -> startPlayback(), 1000);

        quranViewModel = new ViewModelProvider(this).get(QuranViewModel.class);
        // The first translation load always uses the English key at index 9, whatever language was
        // saved in preferences.
        quranViewModel.getTranslation(translationKeys.get(9),
                surahNumber).observe(this,
                new Observer<TranslationResponse>() {
                    @Override
                    public void onChanged(TranslationResponse response) {
                        // An empty translation list keeps the progress bar visible instead of
                        // showing an empty list.
                        if (response.getTranslations().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            translationAdapter = new TranslationAdapter(SurahAudioDetailActivity.this, response.getTranslations());
                            translationRecycler.setAdapter(translationAdapter);
                            translationAdapter.notifyDataSetChanged();
                        } else {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                });


        settingsButton.setOnClickListener(v -> showLanguageSheet(v));
        qaribtn.setOnClickListener(v -> showQariSheet(v));

        setupAds();

    }


    @Override
    public void onDestroy() {
        // The player is paused and polling removed before release, so no queued progressRunnable
        // calls run against a released player.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            handler.removeCallbacks(progressRunnable);
            mediaPlayer.pause();
            playButton.setImageResource(R.drawable.ic_baseline_play_circle_filled_24);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }
    @Override
    public void onPause() {
        // Pausing here stops audio and the one-second loop whenever the activity leaves the
        // foreground; the player keeps its position for the next play press.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            handler.removeCallbacks(progressRunnable);
            mediaPlayer.pause();
            playButton.setImageResource(R.drawable.ic_baseline_play_circle_filled_24);
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            handler.removeCallbacks(progressRunnable);
            mediaPlayer.pause();
            playButton.setImageResource(R.drawable.ic_baseline_play_circle_filled_24);
        }
        super.onStop();
    }

    /**
     * With nothing checked, the sheet just closes; otherwise the label picks a translationKeys
     * index and a new translation is observed, and if no label matches, selectedLanguageKey keeps
     * its previous value.
     */
    private void saveLanguageSelection(View view, BottomSheetDialog bottomSheetDialog, View v) {

        radioGroup = view.findViewById(R.id.radio_group);
        int selectedId = radioGroup.getCheckedRadioButtonId();

        if (selectedId == -1) {
        bottomSheetDialog.dismiss();

        } else {
            selectedLanguageButton = view.findViewById(selectedId);

            if (selectedLanguageButton.getText().toString().toLowerCase().trim().equals("urdu")) {
                selectedLanguageKey = translationKeys.get(0);

            } else if (selectedLanguageButton.getText().toString().toLowerCase().trim().equals("hindi")) {
                selectedLanguageKey = translationKeys.get(1);

            } else if (selectedLanguageButton.getText().toString().toLowerCase().trim().equals("french")) {
                selectedLanguageKey = translationKeys.get(2);

            } else if (selectedLanguageButton.getText().toString().toLowerCase().trim().equals("spanish")) {
                selectedLanguageKey = translationKeys.get(3);

            } else if (selectedLanguageButton.getText().toString().toLowerCase().trim().equals("turkish")) {
                selectedLanguageKey = translationKeys.get(4);

            } else if (selectedLanguageButton.getText().toString().toLowerCase().trim().equals("german")) {
                selectedLanguageKey = translationKeys.get(5);

            } else if (selectedLanguageButton.getText().toString().toLowerCase().trim().equals("indonesian")) {
                selectedLanguageKey = translationKeys.get(6);

            } else if (selectedLanguageButton.getText().toString().toLowerCase().trim().equals("pashto")) {
                selectedLanguageKey = translationKeys.get(7);

            } else if (selectedLanguageButton.getText().toString().toLowerCase().trim().equals("bengali")) {
                selectedLanguageKey = translationKeys.get(8);

            } else if (selectedLanguageButton.getText().toString().toLowerCase().trim().equals("english")) {
                selectedLanguageKey = translationKeys.get(9);

            }

            // Each save starts a new observation, and every emitted response replaces the adapter,
            // so the list always shows the latest translation delivered.
            quranViewModel.getTranslation(selectedLanguageKey,
                    surahNumber).observe(this,
                    new Observer<TranslationResponse>() {
                        @Override
                        public void onChanged(TranslationResponse response) {

                            translationAdapter = new TranslationAdapter(SurahAudioDetailActivity.this, response.getTranslations());
                            translationRecycler.setAdapter(translationAdapter);
                            translationAdapter.notifyDataSetChanged();
                        }
                    });

            bottomSheetDialog.dismiss();
        }
    }

    /**
     * Sets both the JVM default locale and the base context's resource configuration, so later
     * resource lookups use the saved language.
     */
    public void setLocale(String lang) {

        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());


    }


    /**
     * The order must match the label checks in saveQariSelection, where index 0 is the mujawwad
     * label and index 5 the last.
     */
    public void initQariKeys() {
        qariKeys = new ArrayList<>();
        qariKeys.add("abdulbaset_mujawwad");
        qariKeys.add("abdul_basit_murattal");
        qariKeys.add("abdurrashid_sufi");
        qariKeys.add("nasser_bin_ali_alqatami");
        qariKeys.add("abdul_muhsin_alqasim");
        qariKeys.add("abdurrahmaan_as-sudays");
    }

    /**
     * The order must match the label checks in saveLanguageSelection; English must stay at index 9
     * because onCreate loads it by that index.
     */
    public void initTranslationKeys() {
        translationKeys.add("urdu_junagarhi");
        translationKeys.add("hindi_omari");
        translationKeys.add("french_montada");
        translationKeys.add("spanish_garcia");
        translationKeys.add("turkish_shaban");
        translationKeys.add("german_aburida");
        translationKeys.add("indonesian_affairs");
        translationKeys.add("pashto_zakaria");
        translationKeys.add("bengali_zakaria");
        translationKeys.add("english_hilali_khan");
    }
}
