/*
 * Holds fixed locale tables keyed by tag strings such as zh-CN: a supported set, Chinese and
 * European groupings, a display name per tag and a java.util.Locale per tag. The static
 * initializer builds each table once, and static getters return them. INSTANCE holds no state of
 * its own.
 */
package com.nio.lego.lib.core.locale;

import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;

public final class LocaleConst {

    @NotNull
    public static final LocaleConst INSTANCE = new LocaleConst();

    /**
     * 支持语言
     */
    @NotNull
    private static final Set<String> supportedLocales;

    /**
     * 中文语言地区
     */
    @NotNull
    private static final Set<String> chineseLocales;

    /**
     * 欧洲语言地区
     */
    @NotNull
    private static final Set<String> europeanLocales;

    /**
     * Maps each tag to a readable name. It covers all seven tags, including those missing from
     * supportedLocales.
     */
    @NotNull
    private static final HashMap<String, String> displayNames;

    /**
     * Maps each tag to a Locale. The nb, sv, da and nl entries are built from a language and a
     * region because Locale has no constants for them.
     */
    @NotNull
    private static final HashMap<String, Locale> localeMap;

    private LocaleConst() {
    }

    @NotNull
    public static Set<String> getChineseLocales() {
        return chineseLocales;
    }

    @NotNull
    public static HashMap<String, String> getDisplayNames() {
        // Returns the live HashMap itself, so a put or remove by any caller changes it for every
        // other user.
        return displayNames;
    }

    @NotNull
    public static Set<String> getSupportedLocales() {
        return supportedLocales;
    }

    @NotNull
    public static HashMap<String, Locale> getLocaleMap() {
        // Also returns the live HashMap; for example, get("de-DE") yields Locale.GERMANY.
        return localeMap;
    }

    @NotNull
    public static Set<String> getEuropeanLocales() {
        return europeanLocales;
    }

    static {
        // Only three tags are supported, fewer than the seven that have names and locales. For
        // example, de-DE resolves in both maps but is not in this set.
        supportedLocales = SetsKt.setOf(new String[]{"zh-CN", "en-GB", "nb-NO"});
        chineseLocales = SetsKt.setOf("zh-CN");
        // Contains en-GB and nb-NO, which are also supported, so a tag can be in this set and in
        // supportedLocales at once.
        europeanLocales = SetsKt.setOf(new String[]{"en-GB", "nb-NO", "sv-SE", "de-DE", "da-DK", "nl-NL"});
        HashMap<String, String> names = new HashMap<>();
        names.put("zh-CN", "简体中文");
        names.put("en-GB", "English (UK)");
        names.put("nb-NO", "Norsk bokmål (Norge)");
        names.put("sv-SE", "Swedish");
        names.put("da-DK", "Danish");
        names.put("nl-NL", "Dutch（the Netherlands)");
        names.put("de-DE", "Deutsch");
        displayNames = names;
        HashMap<String, Locale> locales = new HashMap<>();
        locales.put("zh-CN", Locale.CHINA);
        locales.put("en-GB", Locale.UK);
        locales.put("nb-NO", new Locale("nb", "NO"));
        locales.put("sv-SE", new Locale("sv", "SE"));
        locales.put("da-DK", new Locale("da", "DK"));
        locales.put("nl-NL", new Locale("nl", "NL"));
        locales.put("de-DE", Locale.GERMANY);
        localeMap = locales;
    }
}
