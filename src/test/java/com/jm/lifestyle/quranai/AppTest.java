/*
 * Robolectric tests that drive the app's screens end to end: they start activities, click views,
 * advance the paused main looper and check texts, visibility and the next screen started. start
 * builds and resumes an activity, then runs work already due. idle moves the looper clock so
 * delayed work runs. next pops the intent a click produced, and tests pass it to start so the new
 * screen gets its extras. Tests share static state such as the saved location and language, the
 * stub billing flag and the default time zone.
 */
package com.jm.lifestyle.quranai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jm.lifestyle.quranai.host.TranslationServer;
import com.jm.lifestyle.quranai.quran.*;
import com.jm.lifestyle.quranai.quran.compass.QiblaDirectionActivity;
import com.jm.lifestyle.quranai.quran.dialog.BillingErrorDialog;
import com.jm.lifestyle.quranai.quran.language.LanguageActivity;
import com.jm.lifestyle.quranai.quran.locale.LanguageCodes;
import com.jm.lifestyle.quranai.quran.location.LocationPrefs;
import com.jm.lifestyle.quranai.quran.name.ListenNameAudioActivity;
import com.jm.lifestyle.quranai.quran.name.NameActivity;
import com.jm.lifestyle.quranai.quran.name.ReadNameActivity;
import com.jm.lifestyle.quranai.quran.pray.PrayTimeActivity;
import com.jm.lifestyle.quranai.quran.utils.CalculatePrayerTime;
import com.jm.lifestyle.quranai.quran.utils.HijriDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.chrono.HijrahDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import e.b.a.k.c_2;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * setup runs the create, start and resume steps; idle(0) then runs main-looper tasks already
     * due, such as callbacks the stub SDKs post instead of calling at once.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(0);
        return activity;
    }

    /**
     * The main looper is paused under Robolectric, so posted work runs only here: a task delayed
     * by 2000 ms runs on idle(2000) or on two idle(1000) calls, but not on idle(1999).
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // Takes the oldest started intent not yet read; if nothing was started it is null, and the
        // next line fails the test with a NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text containing the string, ignoring case; the first match
        // in tree order is clicked, and with no match get(0) throws.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static CheckedTextView row(Activity language, int position) {
        return (CheckedTextView) ((RecyclerView) language.findViewById(R.id.lang_list)).getChildAt(position);
    }

    private static void splashOpens(Class<?> expected) {
        SplashActivityNew splash = start(SplashActivityNew.class, null);
        idle(10000);
        next(splash, expected);
    }

    @Test
    public void firstStartChoosesLanguageThenGoesHomeInIt() {
        // A splash left with back and then destroyed must start nothing, even after its delays
        // have had time to run.
        ActivityController<SplashActivityNew> left = Robolectric.buildActivity(SplashActivityNew.class).setup();
        left.get().onBackPressed();
        left.destroy();
        idle(10000);
        assertEquals(null, shadowOf(left.get()).getNextStartedActivity());
        // The first splash opens the language screen; row 0 starts checked, and one click moves
        // the check to Arabic.
        splashOpens(LanguageActivity.class);
        LanguageActivity language = start(LanguageActivity.class, null);
        assertEquals(9, ((RecyclerView) language.findViewById(R.id.lang_list)).getAdapter().getItemCount());
        assertTrue(row(language, 0).isChecked());
        row(language, 1).performClick();
        idle(0);
        assertFalse(row(language, 0).isChecked());
        assertTrue("Arabic".contentEquals(row(language, 1).getText()) && row(language, 1).isChecked());
        language.findViewById(R.id.lang_setting_btn).performClick();

        // Confirming starts home with the chosen language as its locale.
        MainActivity home = start(MainActivity.class, next(language, MainActivity.class));
        assertEquals("ar", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Java's \d matches only ASCII 0-9, so in Arabic the date must be written with other
        // digits; the date text itself is the failure message.
        assertFalse(text(home, R.id.tv_date), text(home, R.id.tv_date).matches(".*\\d.*"));
        // Once a language is saved the splash goes straight home, and the language list shows the
        // saved one first and checked.
        splashOpens(MainActivity.class);
        language = start(LanguageActivity.class, null);
        assertTrue("Arabic".contentEquals(row(language, 0).getText()) && row(language, 0).isChecked());
        assertFalse(row(language, 1).isChecked());
    }

    @Test
    @Config(qualifiers = "fr")
    public void deviceLanguageNotListedComesFirst() {
        LanguageActivity language = start(LanguageActivity.class, null);
        assertEquals("English français", row(language, 0).getText() + " " + row(language, 1).getText());
        assertEquals(9, ((RecyclerView) language.findViewById(R.id.lang_list)).getAdapter().getItemCount());
        // With the saved language set to "in", confirming at once on the reopened screen must show
        // the please_select_language toast.
        LanguageCodes.setLanguage(language, "in");
        language = start(LanguageActivity.class, null);
        language.findViewById(R.id.lang_setting_btn).performClick();
        assertEquals(language.getString(R.string.please_select_language), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeShowsDatesNextPrayerAndCountdownAndOpensEachScreen() {
        LocationPrefs.save(51.5074, -0.1278, "London");
        MainActivity home = start(MainActivity.class, null);
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH)), text(home, R.id.tv_date));
        HijrahDate hijri = HijrahDate.now();
        // The month name comes from the app's islamic_month_names array at the Hijri month minus
        // one, so month 9 reads index 8.
        assertEquals(hijri.format(DateTimeFormatter.ofPattern("d", Locale.ENGLISH)) + " " + home.getResources().getStringArray(
                R.array.islamic_month_names)[Integer.parseInt(hijri.format(DateTimeFormatter.ofPattern("M"))) - 1] + " "
                + hijri.format(DateTimeFormatter.ofPattern("y", Locale.ENGLISH)), text(home, R.id.tv_hijri_date));
        assertEquals(" London", text(home, R.id.tv_location));

        HijriDate day = new HijriDate();
        day.refresh();
        List<String> times = new CalculatePrayerTime(home).calculate(day, 51.5074, -0.1278);
        String now = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
        // Times are zero-padded 24-hour HH:mm, so string order is time order; next stops at the
        // first time later than now, e.g. at 13:00 with Dhuhr 12:05 and Asr 15:20 it stops at 3.
        int next = 0;
        while (next < 6 && times.get(next).compareTo(now) <= 0) {
            next++;
        }
        String[] names = {"Fajr ", "Sunrise ", "Dhuhr ", "Asr ", "Maghrib ", "Isha'a "};
        // When all six have passed, home must show Fajr tomorrow, and its time view is left out of
        // the comparison.
        assertEquals(next < 6 ? names[next] + times.get(next) : "Fajr ( tomorrow )",
                text(home, R.id.tv_next_prayer) + (next < 6 ? text(home, R.id.tc_next_prayer_time) : ""));
        // After 1.5 s the countdown has ticked and reads as a space followed by HH:MM:SS.
        idle(1500);
        assertTrue(text(home, R.id.tv_countdown).matches(" \\d\\d:[0-5]\\d:[0-5]\\d"));

        Class<?>[] screens = {ListBooksActivity.class, PdfReaderActivity.class, ListenQuranActivity.class, PrayTimeActivity.class,
                NameActivity.class, QiblaDirectionActivity.class};
        int[] buttons = {R.id.btn_books, R.id.btn_resume, R.id.btn_listen, R.id.btn_pray_time, R.id.btn_names, R.id.btn_qibla};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            next(home, screens[i]);
        }
    }

    @Test
    public void prayerTimesForMakkahOnTheEquinoxAndTheHijriMonthEnd() {
        // The expected times are Makkah local times, so the default zone is set to Riyadh's first.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Riyadh"));
        HijriDate day = new HijriDate();
        // HijriDate only starts from today, so its private date field is set by reflection;
        // refresh then copies that day into the year, month and day fields.
        ReflectionHelpers.setField(day, "date", LocalDate.of(2026, 3, 20));
        day.refresh();
        // Within a minute of the standard algorithm (Muslim World League: Fajr 18 degrees, Isha 17, Shafi Asr).
        String[] known = {"05:11", "06:25", "12:29", "15:53", "18:32", "19:41"};
        List<String> times = new CalculatePrayerTime(null).calculate(day, 21.4225, 39.8262);
        assertEquals(6, times.size());
        for (int i = 0; i < 6; i++) {
            // Each time is compared in seconds of the day, so 60 allows one minute either way.
            assertTrue(times.get(i), Math.abs(LocalTime.parse(times.get(i)).toSecondOfDay() - LocalTime.parse(known[i]).toSecondOfDay()) <= 60);
        }

        ReflectionHelpers.setField(day, "date", LocalDate.of(2026, 2, 17));
        // addDay moves the date one day and refresh copies it into the Gregorian fields; normalize
        // then rebuilds a date from those fields and replaces them with its Hijri day, so it has
        // to follow refresh.
        day.addDay();
        day.refresh();
        assertEquals("2026/2/18", day.getYear() + "/" + day.getMonth() + "/" + day.getDay());
        day.normalize();
        assertEquals("1447/9/1", day.getYear() + "/" + day.getMonth() + "/" + day.getDay());
    }

    @Test
    public void buyingWithoutAStoreShowsTheBillingErrorAndPurchasedHidesAds() {
        MainActivity home = start(MainActivity.class, null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_ads).getVisibility());
        home.findViewById(R.id.iv_no_ads).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Remove ads");
        // The billing stub posts its error instead of calling back at once, so the looper must run
        // before the error dialog exists.
        idle(0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BillingErrorDialog);

        // The stub's purchased flag is a field of a shared singleton and is also read through
        // PurchaseManager, so finally resets it for the other tests.
        c_2.C().setPurchased(true);
        try {
            home = start(MainActivity.class, null);
            assertEquals(View.GONE, home.findViewById(R.id.iv_no_ads).getVisibility());
            assertEquals(View.GONE, home.findViewById(R.id.layout_ads).getVisibility());
        } finally {
            c_2.C().setPurchased(false);
        }
    }


    /**
     * Recitation files sit in one folder per qari and are named by the three-digit surah number,
     * e.g. surah 2 as 002.mp3.
     */
    private static final String AUDIO = "https://audio-host.example/audio/";

    private static ListView list(Activity activity) {
        return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void namesAreReadAndListenedToWithTheSlider() {
        NameActivity names = start(NameActivity.class, null);
        names.findViewById(R.id.read).performClick();
        RecyclerView list = start(ReadNameActivity.class, next(names, ReadNameActivity.class)).findViewById(R.id.name_recycle);
        assertEquals(99, list.getAdapter().getItemCount());
        // Child 1 is the second of the 99 names; its four texts are joined with spaces and
        // compared at once.
        View row = list.getChildAt(1);
        assertEquals("2 Ar-Rahim The Most Merciful الرحيم", text(row, R.id.name_number) + " " + text(row, R.id.english_name)
                + " " + text(row, R.id.name_meaning) + " " + text(row, R.id.arabic_name));

        names.findViewById(R.id.listen).performClick();
        Intent intent = next(names, ListenNameAudioActivity.class);
        // Registers a 5 s length and no preparation delay for the raw names audio, so the total
        // time reads 0:05.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName()
                + "/" + R.raw.names_slow_new), new MediaInfo(5000, 0));
        ActivityController<ListenNameAudioActivity> controller = Robolectric.buildActivity(ListenNameAudioActivity.class, intent).setup();
        ListenNameAudioActivity listen = controller.get();
        View slider = listen.findViewById(R.id.image_slider);
        assertEquals("Ar-Rahman 0:05", text(slider, R.id.english_name) + " " + text(listen, R.id.total_time));
        // Two seconds of play move the slider to the second name and the elapsed time to 0:02.
        listen.findViewById(R.id.play_btn).performClick();
        idle(2000);
        assertEquals("Ar-Rahim 0:02", text(slider, R.id.english_name) + " " + text(listen, R.id.start_time));
        // The second click pauses: four more seconds change neither the name nor the time.
        listen.findViewById(R.id.play_btn).performClick();
        idle(4000);
        assertEquals("Ar-Rahim 0:02", text(slider, R.id.english_name) + " " + text(listen, R.id.start_time));
        // Each round of play and 6 s outlasts the 5 s track, and afterwards the elapsed time must
        // be back at 0:00.
        for (int i = 0; i < 2; i++) {
            listen.findViewById(R.id.play_btn).performClick();
            idle(6000);
        }
        assertEquals("0:00", text(listen, R.id.start_time));
        // The private player is read before destroy, which must take it to END, the state after
        // release.
        MediaPlayer player = ReflectionHelpers.getField(listen, "mediaPlayer");
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void surahPlaysItsRecitationAndSwitchesQari() {
        // Every data source gets a 60 s length and a 3 s preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(60000, 3000));
        ListenQuranActivity surahs = start(ListenQuranActivity.class, null);
        assertEquals(114, list(surahs).getCount());
        list(surahs).performItemClick(null, 1, 1);
        Intent intent = next(surahs, SurahAudioDetailActivity.class);
        assertEquals("Al-Baqarah 2 Medinan", intent.getStringExtra("surah_name") + " " + intent.getIntExtra("surah_no", 0)
                + " " + intent.getStringExtra("surah_type"));

        ActivityController<SurahAudioDetailActivity> controller = Robolectric.buildActivity(SurahAudioDetailActivity.class, intent).setup();
        SurahAudioDetailActivity detail = controller.get();
        idle(1100);
        MediaPlayer player = ReflectionHelpers.getField(detail, "mediaPlayer");
        assertEquals(DataSource.toDataSource(AUDIO + "abdul_basit_murattal/002.mp3"), shadowOf(player).getDataSource());
        // After 1.1 s the player holds the default qari's file for surah 2 and is still preparing.
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(player).getState());
        idle(1000);
        assertEquals("1:00", text(detail, R.id.total_time));
        detail.findViewById(R.id.play_btn).performClick();
        assertTrue(player.isPlaying());

        detail.findViewById(R.id.qari_setting_btn).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Abdul Muhsin Alqasim");
        ShadowDialog.getLatestDialog().findViewById(R.id.save_qari_setting_btn).performClick();
        // Saving another qari releases the old player (END) and builds a new one on that qari's
        // folder, so the field is read again.
        idle(1100);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        player = ReflectionHelpers.getField(detail, "mediaPlayer");
        assertEquals(DataSource.toDataSource(AUDIO + "abdul_muhsin_alqasim/002.mp3"), shadowOf(player).getDataSource());
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    private static void awaitTranslation(Activity detail, String first) throws InterruptedException {
        RecyclerView list = detail.findViewById(R.id.recycle_language_translation);
        // The reply arrives in real time, not looper time, so each round sleeps 50 ms and then
        // idles 50 ms for the main thread; after 100 rounds, about 5 s, the asserts below report
        // the failure.
        for (int i = 0; i < 100 && (list.getChildCount() == 0 || !text(list.getChildAt(0), R.id.translation_text).equals(first)); i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertEquals("1 بسم الله الرحمن الرحيم " + first, text(list.getChildAt(0), R.id.aya) + " "
                + text(list.getChildAt(0), R.id.arabic) + " " + text(list.getChildAt(0), R.id.translation_text));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void translationComesFromTheServerAndSwitchesLanguage() throws Exception {
        // Starts TranslationServer at the app's translation base URL so the screen's requests are
        // answered by it.
        TranslationServer.start(RuntimeEnvironment.getApplication().getString(R.string.translation_base_url));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(60000, 0));
        Intent intent = new Intent().putExtra("surah_name", "Al-Fatihah").putExtra("surah_no", 1).putExtra("surah_type", "Meccan");
        SurahAudioDetailActivity detail = start(SurahAudioDetailActivity.class, intent);
        awaitTranslation(detail, "In the Name of Allah, the Most Beneficent, the Most Merciful.");
        assertEquals(View.GONE, detail.findViewById(R.id.progress).getVisibility());

        detail.findViewById(R.id.setting_button).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Urdu");
        ShadowDialog.getLatestDialog().findViewById(R.id.save_setting_btn).performClick();
        awaitTranslation(detail, "شروع کرتا ہوں اللہ تعالیٰ کے نام سے جو بڑا مہربان نہایت رحم واﻻ ہے");
    }

    @Test
    public void paraOpensTheReaderWhichResumesItsLastPage() {
        ListBooksActivity books = start(ListBooksActivity.class, null);
        // The list holds 30 paras; position 2 opens the third, which has two pages.
        assertEquals(30, list(books).getCount());
        list(books).performItemClick(null, 2, 2);
        PdfReaderActivity reader = start(PdfReaderActivity.class, next(books, PdfReaderActivity.class));
        assertEquals("Tilkal Rusul 1 / 2", text(reader, R.id.para_name) + " " + text(reader, R.id.page_number));
        reader.findViewById(R.id.next_page).performClick();
        reader.findViewById(R.id.next_page).performClick();
        // Two next clicks leave the two-page para on 2 / 2: next does not go past the last page.
        assertEquals("2 / 2", text(reader, R.id.page_number));

        // An intent with check=resume and no para reopens the last para read at the page it was
        // left on.
        reader = start(PdfReaderActivity.class, new Intent().putExtra("check", "resume"));
        assertEquals("Tilkal Rusul 2 / 2", text(reader, R.id.para_name) + " " + text(reader, R.id.page_number));
    }

    @Test
    public void grantedCompassSavesThePlaceAndPointsTheNeedleAtTheQibla() {
        Context app = RuntimeEnvironment.getApplication();
        // Grants fine location and gives the GPS provider a last known fix in London, so the
        // screen has a place to use.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location london = new Location(LocationManager.GPS_PROVIDER);
        london.setLatitude(51.5074);
        london.setLongitude(-0.1278);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, london);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);

        QiblaDirectionActivity qibla = start(QiblaDirectionActivity.class, null);
        // The host's Geocoder knows no city here, so the place is named by its coordinates.
        assertEquals("51.5074, -0.1278 51.5074 -0.1278", LocationPrefs.getCityName() + " " + LocationPrefs.getLatitude() + " " + LocationPrefs.getLon());
        assertEquals("51.5074, -0.1278 119.0°", text(qibla, R.id.qibla_city) + " " + text(qibla, R.id.qibla_degree));
        assertEquals(View.GONE, qibla.findViewById(R.id.adContainer).getVisibility());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{90f, 0f, 0f}).build());
        // With azimuth 90 the dial turns to -90, and the needle to 119 - 90 = 29 degrees, the
        // Qibla bearing from London less the heading.
        assertEquals(-90f, qibla.findViewById(R.id.compass_dial).getRotation(), 0.01f);
        assertEquals(29.0f, qibla.findViewById(R.id.qibla_needle).getRotation(), 0.1f);
    }

    @Test
    public void deniedCompassKeepsTheSavedPlace() {
        LocationPrefs.save(48.8566, 2.3522, "Paris");
        QiblaDirectionActivity qibla = start(QiblaDirectionActivity.class, null);
        // Denies both requested permissions (-1 is PERMISSION_DENIED) under the last request code;
        // the saved Paris place and its name must stay.
        qibla.onRequestPermissionsResult(shadowOf(qibla).getLastRequestedPermission().requestCode, new String[2], new int[]{-1, -1});
        assertEquals("Paris 48.8566 Paris", LocationPrefs.getCityName() + " " + LocationPrefs.getLatitude() + " " + text(qibla, R.id.qibla_city));
    }
}
