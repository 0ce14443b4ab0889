package unnamed;

public final class Checks {

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void throwUninitialized(String name) {
        throw new IllegalStateException("a propriedade " + name + " nao foi inicializada");
    }
}
