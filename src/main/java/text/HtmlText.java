/*
 * Null-checks value under the given parameter name, renders source with Html.fromHtml in legacy
 * mode, and null-checks the result under the label expr.
 */
package text;

import android.text.Html;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

// Label text rendered from HTML
public final class HtmlText {
    private HtmlText() {
    }

    public static Spanned fromHtml(String name, String value, String source, String expr) {
        Intrinsics.checkNotNullParameter(value, name);
        Spanned result = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        Intrinsics.checkNotNullExpressionValue(result, expr);
        return result;
    }
}
