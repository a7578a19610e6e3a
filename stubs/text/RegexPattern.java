// Stand-in for the Kotlin runtime's regex split; hands on to kotlin.text.Regex
package text;

import java.util.List;
import kotlin.text.Regex;

public final class RegexPattern {
    private final Regex regex;

    public RegexPattern(String pattern) {
        this.regex = new Regex(pattern);
    }

    public List<String> split(int limit, CharSequence input) {
        return regex.split(input, limit);
    }
}
