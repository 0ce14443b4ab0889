/*
 * Pairs a Matcher with its input text; groupValues stays null until assigned.
 */
package unnamed;

import java.util.regex.Matcher;

public final class RegexMatch {

    public final Matcher matcher;
    public final CharSequence input;
    public MatchGroupList groupValues;

    public RegexMatch(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }
}
