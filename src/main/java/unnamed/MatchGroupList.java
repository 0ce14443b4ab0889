package unnamed;

import java.util.AbstractList;

// grupos de um match: 0 e o match inteiro, null onde o grupo nao participou
public final class MatchGroupList extends AbstractList<String> {

    public final RegexMatch match;

    public MatchGroupList(RegexMatch match) {
        this.match = match;
    }

    @Override
    public String get(int index) {
        return match.matcher.group(index);
    }

    @Override
    public int size() {
        return match.matcher.groupCount() + 1;
    }
}
