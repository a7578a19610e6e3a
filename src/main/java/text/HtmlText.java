package text;

import android.text.Html;
import android.text.Spanned;

import runtime.Checks;

// Label text rendered from HTML
public final class HtmlText {
    private HtmlText() {
    }

    public static Spanned fromHtml(String name, String value, String source, String expr) {
        Checks.checkParameter(name, value);
        Spanned result = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        Checks.checkValue(expr, result);
        return result;
    }
}
