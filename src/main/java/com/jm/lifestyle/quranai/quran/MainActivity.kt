/*
 * Runs the home screen: today's Gregorian and Hijri dates, the next prayer with a live countdown,
 * a header image chosen by hour, and buttons that open the reading, listening, prayer, names and
 * qibla screens. Ads are gated throughout on c_2.C().H(). When it returns true, ad views are
 * hidden and app-resume ads are disabled; otherwise they are shown. onCreate builds views,
 * listeners and each ad that AdConfig switches on. onResume recomputes prayer times and ad
 * visibility, and onPause stops the countdown. updatePrayerTimes picks the first calculated time
 * still in the future and restarts a one-second CountDownTimer, which calls updatePrayerTimes
 * again when it runs out.
 */
package com.jm.lifestyle.quranai.quran

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextClock
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView

import com.ads.control.admob.AppOpenManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.jm.lifestyle.quranai.R
import com.jm.lifestyle.quranai.quran.AppConfig.AdConfig
import com.jm.lifestyle.quranai.quran.location.LocationPrefs
import com.jm.lifestyle.quranai.quran.compass.QiblaDirectionActivity
import com.jm.lifestyle.quranai.quran.utils.CalculatePrayerTime
import com.jm.lifestyle.quranai.quran.utils.CountdownFormatter
import com.jm.lifestyle.quranai.quran.utils.HijriDate
import com.jm.lifestyle.quranai.quran.utils.MonthNameHelper
import com.jm.lifestyle.quranai.quran.utils.NumberLocalizer
import com.jm.lifestyle.quranai.quran.name.NameActivity
import com.jm.lifestyle.quranai.quran.pray.PrayTimeActivity
import com.jm.lifestyle.quranai.quran.adapter.ParaListAdapter
import com.jm.lifestyle.quranai.quran.callback.AdCallback
import com.jm.lifestyle.quranai.quran.dialog.BillingErrorDialog
import com.jm.lifestyle.quranai.quran.dialog.NoAdsDialog
import com.jm.lifestyle.quranai.quran.icons.PrayerIcons

import e.b.a.k.c_2
import e.b.a.o.e_2
import vendor.ads.control.manager.AdLoadCallback
import vendor.ads.control.manager.AdManager

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Also implements AdCallback, so the ad layer can call loadNativeAd and onAdClosed on this screen.
 */
class MainActivity : BaseActivity(), AdCallback {
    /**
     * Every navigation path checks this guard before starting an activity. onResume and the prayer
     * and qibla clicks reset it to false. The qibla paths set it true after starting
     * QiblaDirectionActivity, so a later check in the same flow cannot launch a second copy.
     */
    var navigating = false
    /**
     * Index of the upcoming prayer in the parsed times, 0 to 5. If no time is in the future, the
     * search loop leaves the previous value in place.
     */
    private var currentPrayerIndex = 0
    /**
     * Milliseconds left until the upcoming prayer. updatePrayerTimes sets it, and each countdown
     * tick overwrites it.
     */
    var millisUntilNextPrayer = 0L
    private var prayerTimer: CountDownTimer? = null
    private var paraAdapter: ParaListAdapter? = null
    /**
     * Makes populateNativeAd run at most once per activity instance, whether setupAds or
     * loadNativeAd gets there first.
     */
    private var nativeAdLoaded = false
    private var adPlaceholder: FrameLayout? = null
    private var shimmerContainer: ShimmerFrameLayout? = null
    private var resumeChecked = "false"

    /**
     * Called from onResume and from the billing error callback, so the views follow whatever
     * c_2.C().H() returns at that moment.
     */
    private fun updateAdVisibility() {
        if (c_2.C().H()) {
            findViewById<ImageView>(R.id.iv_no_ads).setVisibility(View.GONE)
            val adContainer = findViewById<View?>(R.id.layout_ads)
            adContainer?.setVisibility(View.GONE)
            AppOpenManager.getInstance().disableAppResume()
        } else {
            findViewById<ImageView>(R.id.iv_no_ads).setVisibility(View.VISIBLE)
            val adContainer = findViewById<View?>(R.id.layout_ads)
            adContainer?.setVisibility(View.VISIBLE)
            AppOpenManager.getInstance().enableAppResume()
        }
    }

    /**
     * Caches the placeholder and shimmer views that loadNativeAd reuses later. The inherited
     * nativeAd is filled in only if it is already non-null. Otherwise loadNativeAd repeats the
     * same check when it runs.
     */
    private fun setupAds() {
        adPlaceholder = findViewById<FrameLayout?>(R.id.fl_adplaceholder)
        shimmerContainer = findViewById<ShimmerFrameLayout?>(R.id.shimmer_container_native)

        if (!c_2.C()
                .H()
        ) {
            if (!nativeAdLoaded && nativeAd != null) {
                findViewById<View>(R.id.layout_ads).setVisibility(View.VISIBLE)
                AdManager.getInstance().populateNativeAd(
                    this,
                    nativeAd,
                    adPlaceholder,
                    shimmerContainer
                )
                nativeAdLoaded = true
            }
        } else {
            findViewById<View>(R.id.layout_ads).setVisibility(View.GONE)
        }
    }

    private fun setupClickListeners() {
        // Runs before any listener is attached here, so the shared views are set up first.
        setupBaseViews()
        findViewById<LinearLayout>(R.id.btn_books)
            .setOnClickListener {
                val intent =
                    Intent(this@MainActivity, ListBooksActivity::class.java)
                startActivity(intent)
            }

        findViewById<LinearLayout>(R.id.btn_resume)
            .setOnClickListener {
                val intent =
                    Intent(this@MainActivity, PdfReaderActivity::class.java)
                // Tells PdfReaderActivity, through the "check" extra, that it was opened from the
                // resume button.
                intent.putExtra("check", "resume")
                startActivity(intent)
                resumeChecked = "true"
            }

        findViewById<LinearLayout>(R.id.btn_listen)
            .setOnClickListener {
                val intent =
                    Intent(this@MainActivity, ListenQuranActivity::class.java)
                startActivity(intent)
            }

        findViewById<LinearLayout>(R.id.btn_pray_time)
            .setOnClickListener {
                // Clears the guard so state left by an earlier click cannot block this one.
                navigating = false
                if (!c_2.C()
                        .H()
                ) {
                    // An interstitial plays only when c_2.C().H() is false, the prayer switch is
                    // exactly "on", and prayerAd exists and is ready. In that case
                    // PrayTimeActivity opens from onNextAction once the ad flow ends. Every other
                    // branch opens it at once.
                    if (AdConfig.prayerSetting() == "on") {
                        if (prayerAd != null) {
                            if (prayerAd!!.isReady()) {
                                AdManager.getInstance()
                                    .showInterstitial(this, prayerAd, object : AdLoadCallback() {
                                        override fun onNextAction() {
                                            super.onNextAction()
                                            if (!navigating) {
                                                val intent =
                                                    Intent(
                                                        this@MainActivity,
                                                        PrayTimeActivity::class.java
                                                    )
                                                startActivity(intent)
                                            }
                                        }
                                    }, true)
                            } else {
                                if (!navigating) {
                                    val intent =
                                        Intent(
                                            this@MainActivity,
                                            PrayTimeActivity::class.java
                                        )
                                    startActivity(intent)
                                }
                            }
                        } else {
                            if (!navigating) {
                                val intent =
                                    Intent(this@MainActivity, PrayTimeActivity::class.java)
                                startActivity(intent)
                            }
                        }
                    } else {
                        if (!navigating) {
                            val intent =
                                Intent(this@MainActivity, PrayTimeActivity::class.java)
                            startActivity(intent)
                        }
                    }
                } else {
                    if (!navigating) {
                        val intent = Intent(this@MainActivity, PrayTimeActivity::class.java)
                        startActivity(intent)
                    }
                }
            }

        findViewById<LinearLayout>(R.id.btn_names)
            .setOnClickListener {
                if (!navigating) {
                    val intent = Intent(this@MainActivity, NameActivity::class.java)
                    startActivity(intent)
                }
            }

        findViewById<LinearLayout>(R.id.btn_qibla)
            .setOnClickListener {
                navigating = false
                // Same structure as the prayer button, with the two gate checks joined into one
                // condition.
                if (!c_2.C().H() && AdConfig.qiblaSetting() == "on") {
                    if (qiblaAd != null) {
                        if (qiblaAd!!.isReady()) {
                            AdManager.getInstance()
                                .showInterstitial(this, qiblaAd, object : AdLoadCallback() {
                                    override fun onNextAction() {
                                        super.onNextAction()
                                        if (!navigating) {
                                            val intent =
                                                Intent(
                                                    this@MainActivity,
                                                    QiblaDirectionActivity::class.java
                                                )
                                            startActivity(intent)
                                            // Set after starting, so a second path in the same
                                            // click flow does not open another
                                            // QiblaDirectionActivity.
                                            navigating = true
                                        }
                                    }
                                }, true)
                        } else {
                            if (!navigating) {
                                val intent = Intent(this@MainActivity, QiblaDirectionActivity::class.java)
                                startActivity(intent)
                                navigating = true
                            }
                        }
                    } else {
                        if (!navigating) {
                            val intent = Intent(this@MainActivity, QiblaDirectionActivity::class.java)
                            startActivity(intent)
                            navigating = true
                        }
                    }
                } else {
                    if (!navigating) {
                        val intent = Intent(this@MainActivity, QiblaDirectionActivity::class.java)
                        startActivity(intent)
                        navigating = true
                    }
                }
            }
    }

    /**
     * The adapter pairs the two string arrays entry by entry, English titles with Arabic titles.
     * This method also picks the header image once at creation.
     */
    private fun setupParaAdapter() {
        paraAdapter = ParaListAdapter(
            this,
            resources.getStringArray(R.array.eng_para),
            resources.getStringArray(R.array.arabic_para)
        )
        setHeaderImage()
    }

    /**
     * Turns each "H:mm" string into a Date on the given date's year, month and day, with seconds
     * set to zero. The month is reduced by one because Calendar months start at 0. For example,
     * "13:05" on day 10, month 3 becomes 13:05:00 on that date. The list must hold at most six
     * entries, and each must have two numeric parts. Slots beyond the list's size stay null.
     */
    private fun parsePrayerTimes(today: HijriDate, arrayList: ArrayList<String>): Array<Date?> {
        val times: Array<Date?> = arrayOfNulls<Date>(6)

        var i = 0
        val size: Int = arrayList.size
        while (i < size) {
            val t = arrayList.get(i)
            val p = t.split(":")
            val h: Int = p.get(0).toInt()
            val m: Int = p.get(1).toInt()

            val cal = Calendar.getInstance()
            cal.set(today.getYear(), today.month - 1, today.day, h, m, 0)
            times[i] = cal.getTime()
            i++
        }

        return times
    }

    /**
     * Every hour 0 to 23 falls in exactly one range. For example, hour 14 falls in 12..15 and
     * shows the asr header. The image is set only when this method runs, not on every resume.
     */
    private fun setHeaderImage() {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

        if (hour in 0..5) {
            findViewById<ImageView?>(R.id.iv_header)!!
                .setImageResource(R.drawable.bg_header_fajr)
        } else if (hour in 6..11) {
            findViewById<ImageView?>(R.id.iv_header)!!
                .setImageResource(R.drawable.bg_header_dhuhr)
        } else if (hour in 12..15) {
            findViewById<ImageView?>(R.id.iv_header)!!
                .setImageResource(R.drawable.bg_header_asr)
        } else if (hour in 16..17) {
            findViewById<ImageView?>(R.id.iv_header)!!
                .setImageResource(R.drawable.bg_header_maghrib)
        } else if (hour in 18..23) {
            findViewById<ImageView?>(R.id.iv_header)!!
                .setImageResource(R.drawable.bg_header_isha)
        }
    }

    /**
     * setContentView must come first because every later step calls findViewById. initAdManager
     * runs before any ad loading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_quran_new)
        setupParaAdapter()
        initAdManager(this)
        setupClickListeners()
        setupAds()
        // Each ad loads only when its AdConfig switch returns exactly "on".
        if (AdConfig.bannerSetting() == "on") {
            loadBanner()
        }
        if (AdConfig.prayerSetting() == "on") {
            loadPrayerAd()
        }
        if (AdConfig.nativeSetting() == "on") {
            loadNativeAds()
        }
        if (AdConfig.qiblaSetting() == "on") {
            loadQiblaAd()
        }
        // Registers a listener with c_2.C().P. a() shows the user-cancelled toast. b() refreshes
        // ad visibility and then shows BillingErrorDialog. c() does nothing.
        c_2.C().P(object : e_2 {
            override fun c(s: String) {
            }

            override fun a() {
                Toast.makeText(
                    this@MainActivity,
                    getString(R.string.user_canceled_billing),
                    Toast.LENGTH_SHORT
                ).show()
            }

            override fun b(
                s: String,
                s1: String
            ) {
                val dialog: Dialog = BillingErrorDialog(
                    this@MainActivity, true
                )
                updateAdVisibility()
                dialog.show()
            }
        })
        findViewById<ImageView>(R.id.iv_no_ads)
            .setOnClickListener {
                // The dialog's action passes the "quran_no_ads_2" key to c_2.C().M and turns off
                // app-resume ads right away.
                NoAdsDialog(this, true, {
                    c_2.C()
                        .M(this, "quran_no_ads_2")
                    AppOpenManager.getInstance().disableAppResume()
                }).show()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Stops ticks while the screen is hidden. onResume starts a fresh timer through
        // updatePrayerTimes.
        if (prayerTimer != null) prayerTimer!!.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Re-arms the navigation guard so the buttons work again after returning from another
        // screen.
        navigating = false
        updatePrayerTimes()
        updateAdVisibility()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Same logic as the native-ad branch of setupAds. It relies on setupAds having already cached
     * adPlaceholder and shimmerContainer.
     */
    public override fun loadNativeAd() {
        if (!c_2.C().H()) {
            if (!nativeAdLoaded && nativeAd != null) {
                findViewById<View>(R.id.layout_ads).setVisibility(View.VISIBLE)
                AdManager.getInstance().populateNativeAd(
                    this,
                    nativeAd,
                    adPlaceholder,
                    shimmerContainer
                )
                nativeAdLoaded = true
            }
        } else {
            findViewById<View>(R.id.layout_ads).setVisibility(View.GONE)
        }
    }

    public override fun onAdClosed() {
    }

    /**
     * Rebuilds all date and prayer views and restarts the countdown. Any existing timer is
     * cancelled first, so only one timer is ever ticking.
     */
    @SuppressLint("SetTextI18n")
    fun updatePrayerTimes() {
        if (prayerTimer != null) {
            prayerTimer!!.cancel()
        }

        val hGDate = HijriDate()
        hGDate.refresh()

        // ===== DATE DISPLAY =====
        val rawYear: String? =
            "" + hGDate.getYear()
        val localizedYear: String =
            NumberLocalizer.localize(this, rawYear)
        val dateTextView = findViewById<TextView?>(R.id.tv_date)

        val engMonth: String = MonthNameHelper.getMonthName(this, hGDate.month - 1)
        dateTextView!!.setText((NumberLocalizer.localize(this, "" + hGDate.day) + " " + engMonth) + " " + localizedYear)

        // The Hijri line is built from the date's state after normalize(), while the Gregorian
        // line above is built from the state before it.
        hGDate.normalize()
        val dayText: String? = NumberLocalizer.localize(this, hGDate.day.toString().trim())
        val hijriMonth: String? = MonthNameHelper.islamicMonthName(this, hGDate.month - 1).trim()
        val arYearText: String? =
            NumberLocalizer.localize(this, "" + hGDate.getYear())

        val dateHijriTextView = findViewById<TextView?>(R.id.tv_hijri_date)
        dateHijriTextView!!.setText((dayText + " " + hijriMonth) + " " + arYearText)

        // Refreshes again before calculating, so the prayer calculation sees the state that
        // refresh() sets rather than the state normalize() left.
        hGDate.refresh()

        // ===== PRAYER TIME CALCULATION =====
        val list = CalculatePrayerTime(this).calculate(hGDate, LocationPrefs.getLatitude(), LocationPrefs.getLon())!!
        var prayerTimes = parsePrayerTimes(hGDate, list)

        var nextPrayerName = ""
        var tomorrowText = ""

        // Reads the last slot, index 5, so all six slots must be filled. If the current time is
        // past it, the next day's times are used and the label gains "( tomorrow )". For example,
        // at 23:00 with the last time at 20:30, tomorrow's slot 0 becomes the target.
        if (System.currentTimeMillis() > prayerTimes.get(prayerTimes.size - 1)!!.getTime()) {
            hGDate.addDay()
            hGDate.refresh()

            val tomorrowList = CalculatePrayerTime(this).calculate(hGDate, LocationPrefs.getLatitude(), LocationPrefs.getLon())!!
            prayerTimes = parsePrayerTimes(hGDate, tomorrowList)

            tomorrowText = "( tomorrow )"
        }

        // Takes the first time later than now. For example, at 14:00 with times 04:30, 06:00,
        // 12:15 and 15:40, index 3 is chosen.
        for (i in prayerTimes.indices) {
            if (prayerTimes.get(i)!!.getTime() > System.currentTimeMillis()) {
                currentPrayerIndex = i
                break
            }
        }

        // The name is both the label and the key PrayerIcons uses to pick the icon.
        nextPrayerName = when (currentPrayerIndex) {
            0 -> "Fajr"
            1 -> "Sunrise"
            2 -> "Dhuhr"
            3 -> "Asr"
            4 -> "Maghrib"
            5 -> "Isha'a"
            else -> ""
        }

        findViewById<TextView?>(R.id.tv_next_prayer)!!.setText("$nextPrayerName $tomorrowText")
        // Shows a 24-hour clock, so 15:40 stays "15:40" rather than "3:40 PM".
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        findViewById<TextClock?>(R.id.tc_next_prayer_time)!!
            .setText(sdf.format(prayerTimes.get(currentPrayerIndex)))

        // ===== COUNTDOWN TIMER =====
        if (prayerTimer != null) {
            prayerTimer!!.cancel()
        }

        // Positive whenever the loop found a future time.
        millisUntilNextPrayer = prayerTimes.get(currentPrayerIndex)!!.getTime() - System.currentTimeMillis()

        // Ticks every second and shows the remaining time through CountdownFormatter. Both the
        // negative branch and onFinish call updatePrayerTimes, which rolls the display on to the
        // following prayer.
        prayerTimer = object : CountDownTimer(millisUntilNextPrayer, 1000) {
            override fun onTick(l: Long) {
                millisUntilNextPrayer = l

                if (millisUntilNextPrayer < 0) {
                    updatePrayerTimes()
                    cancel()
                } else {
                    findViewById<TextView?>(R.id.tv_countdown)!!.setText(
                        " " + CountdownFormatter.format(millisUntilNextPrayer)
                    )
                }
            }

            override fun onFinish() {
                updatePrayerTimes()
            }
        }
        prayerTimer!!.start()

        // ===== HEADER UI IMAGE =====
        findViewById<TextView?>(R.id.tv_location)!!.setText(
            " " + LocationPrefs.getCityName()
        )

        findViewById<AppCompatImageView?>(R.id.iv_prayer_icon)!!
            .setImageResource(
                PrayerIcons.getInstance().getIconRes(nextPrayerName)
            )
    }
}
