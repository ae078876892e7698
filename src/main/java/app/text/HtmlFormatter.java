package app.text;

import android.text.Html;
import android.text.Spanned;

/** Html.toHtml with its option argument, which exists from API 24. */
public final class HtmlFormatter {
    public static String toHtml(Spanned text, int option) {
        return Html.toHtml(text, option);
    }
}
