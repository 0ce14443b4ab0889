package unnamed;

import java.util.List;
import java.util.regex.Matcher;

public final class RegexMatch {

    public final Matcher matcher;
    public final CharSequence input;
    public List<String> groupValues;

    public RegexMatch(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }
}
