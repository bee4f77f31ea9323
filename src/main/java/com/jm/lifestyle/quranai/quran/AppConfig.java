package com.jm.lifestyle.quranai.quran;

public class AppConfig {
    // The ad settings; there is no remote config here, so these are the config and it is ready at once.
    public static class AdConfig {
        public interface ConfigCallback {
            void onConfigReady();
        }

        public static String prayerSetting() {
            return "on";
        }

        public static String qiblaSetting() {
            return "on";
        }

        public static String bannerSetting() {
            return "on";
        }

        public static String nativeSetting() {
            return "on";
        }

        public static String getAdSwitch() {
            return "on";
        }

        public static String getReadNameAdStatus() {
            return "on";
        }

        public static String getListenNameAdStatus() {
            return "on";
        }

        public static void addConfigCallback(ConfigCallback callback) {
            callback.onConfigReady();
        }
    }
}
