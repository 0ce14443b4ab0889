/*
 * Wraps a ReaderSource in a final field, reachable only through the static create method.
 */
package unnamed;

public final class FormatFactory {
  public final ReaderSource source;

  private FormatFactory(ReaderSource source) {
    this.source = source;
  }

  public static FormatFactory create(ReaderSource source) {
    return new FormatFactory(source);
  }
}
