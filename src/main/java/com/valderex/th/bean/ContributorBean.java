/*
 * Contributor record whose summary map is keyed by locale strings; getSummary returns the entry
 * that best matches the device locale.
 */
package com.valderex.th.bean;

import codec.StringDecoder;

import java.util.HashMap;
import java.util.Locale;

public class ContributorBean {
    public long id;
    public String title;
    public boolean enable;
    public HashMap<String, String> summary;

    /**
     * Tries language, a decoded separator and country joined together, then the language alone,
     * then a decoded default key; for example, with language de and country AT the full key is
     * tried before de. summary must not be null.
     */
    public String getSummary() {
        String language = Locale.getDefault().getLanguage();

        StringBuilder builder = new StringBuilder(language);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(Locale.getDefault().getCountry());

        String locale = builder.toString();

        if (summary.containsKey(locale)) {
            return summary.get(locale);
        }
        if (summary.containsKey(language)) {
            return summary.get(language);
        }
        return summary.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
