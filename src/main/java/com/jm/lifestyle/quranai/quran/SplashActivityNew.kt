/*
 * Holds the splash screen, then either shows a launch app-open ad or goes straight on. After 2
 * seconds it calls c_2.C().N with 5000. In that callback, when c_2.C().H() is false, a 6.5-second
 * timer polling every 100 ms decides when to load the ad. Otherwise the next screen opens at once.
 * The next screen is LanguageActivity until a language has been chosen, then MainActivity. Both
 * clear the top of the stack and finish the splash.
 */
package com.jm.lifestyle.quranai.quran

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler

import com.ads.control.admob.AppOpenManager
import com.jm.lifestyle.quranai.R
import com.jm.lifestyle.quranai.quran.AppConfig.AdConfig
import com.jm.lifestyle.quranai.quran.utils.LanguagePrefs
import com.jm.lifestyle.quranai.quran.language.LanguageActivity

import e.b.a.k.c_2
import vendor.ads.control.manager.AdLoadCallback

class SplashActivityNew : BaseActivity() {
    /**
     * Becomes true when AdConfig reports that its config is ready.
     */
    private var configLoaded = false
    private var adTimer: CountDownTimer? = null
    private val tagValue: String = "SplashTag"
    /**
     * Ensures only one ad request. Any later call to loadAppOpenAd skips the ad and opens the next
     * screen.
     */
    private var adRequested = false
    private val splashHandler = Handler()

    private fun scheduleSplash() {
        splashHandler.postDelayed(Runnable {
            c_2.C().N({ isSuccess ->
                if (!c_2.C()
                        .H()
                ) {
                    // Loads early once the config is ready and under 4000 ms remain, that is, at
                    // least 2.5 seconds in; for example, with the config ready at 1 s, loading
                    // starts at about 2.5 s. Otherwise onFinish loads at 6.5 seconds whether or
                    // not the config arrived.
                    adTimer = object : CountDownTimer(6500, 100) {
                        override fun onTick(millisUntilFinished: Long) {
                            if (configLoaded && millisUntilFinished < 4000) {
                                loadAppOpenAd()
                                cancel()
                            }
                        }

                        override fun onFinish() {
                            loadAppOpenAd()
                        }
                    }
                    adTimer!!.start()
                } else {
                    openNextScreen()
                }
            }, 5000)
        }, 2000)
    }

    private fun openNextScreen() {
        if (!LanguagePrefs.isLanguageSelected(this@SplashActivityNew)) {
            val welcomeIntent = Intent(
                this@SplashActivityNew,
                LanguageActivity::class.java
            )
            welcomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(welcomeIntent)
            finish()
        } else {
            val mainIntent = Intent(
                this@SplashActivityNew,
                MainActivity::class.java
            )
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(mainIntent)
            finish()
        }
    }

    /**
     * Prepares the ad views, then requests the ad with two ad-unit strings and a 25000 argument.
     * onNextAction continues to the next screen.
     */
    private fun loadAppOpenAd() {
        initOpenAdViews()
        if (adRequested) {
            openNextScreen()
            return
        }
        adRequested = true
        AppOpenManager.getInstance()
            .loadSplashOpenAd(
                SplashActivityNew::class.java,
                this@SplashActivityNew,
                resources.getString(R.string.open_lunch_high),
                resources.getString(R.string.admob_inter_lunch),
                25000,
                object : AdLoadCallback() {
                    override fun onNextAction() {
                        super.onNextAction()
                        this@SplashActivityNew.openNextScreen()
                    }
                }
            )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Closes every activity in the task, not only the splash.
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_online_offline)

        AdConfig.addConfigCallback(object : AdConfig.ConfigCallback {
            override fun onConfigReady() {
                this@SplashActivityNew.configLoaded = true
            }
        })

        scheduleSplash()
    }

    override fun onDestroy() {
        // Drops the pending delayed runnable so it cannot run after the activity is destroyed.
        splashHandler.removeCallbacksAndMessages(null)
        adTimer?.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }
}
