/*
 * Called with the language tapped in LanguageAdapter.
 */
package com.jm.lifestyle.quranai.quran.language;

public interface LanguageSelectListener {
    void onLanguageSelected(Language language);
}
