// Stand-in for the Kotlin runtime's regex match; hands on to kotlin.text.MatchResult
package text;

import kotlin.text.MatchResult;

public final class Match {
    private final MatchResult r;

    public Match(MatchResult r) {
        this.r = r;
    }

    public Object groups() {
        return new GroupList(r.getGroupValues());
    }
}
