/*
 * Throws IllegalStateException naming a property read before being initialized.
 */
package unnamed;

public final class Checks {

    public static void throwUninitialized(String name) {
        throw new IllegalStateException("a propriedade " + name + " nao foi inicializada");
    }
}
