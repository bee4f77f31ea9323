/*
 * Holds a language's display name, code and icon resource, plus a mutable selected flag that
 * LanguageAdapter sets.
 */
package com.jm.lifestyle.quranai.quran.language;

// A language of the app; two are the same language when their codes are.
public class Language {
    private final String name;
    private final String code;
    /**
     * The only mutable field, and it takes no part in equality or hashing.
     */
    private boolean selected;
    private final int iconRes;

    public Language(String name, String code, boolean selected, int iconRes) {
        this.name = name;
        this.code = code;
        this.selected = selected;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getIconRes() {
        return iconRes;
    }

    @Override
    public boolean equals(Object o) {
        // Name, icon and selected state are ignored, so entries with the same code match in equals
        // and in hash collections. code must not be null.
        return o instanceof Language && code.equals(((Language) o).code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }
}
