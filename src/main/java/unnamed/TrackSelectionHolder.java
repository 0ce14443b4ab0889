/*
 * Pairs a format built from a ReaderSource with an array of track indices.
 */
package unnamed;

public final class TrackSelectionHolder {
  public final FormatFactory format;
  public final int[] trackIndices;

  public TrackSelectionHolder(ReaderSource source, int[] trackIndices, int variant) {
    // Every branch makes the same FormatFactory.create call and stores the array reference without
    // copying it, so variant does not change the result.
    switch (variant) {
      case 1:
        this.format = FormatFactory.create(source);
        this.trackIndices = trackIndices;
        return;
      case 2:
        this.format = FormatFactory.create(source);
        this.trackIndices = trackIndices;
        return;
      default:
        this.format = FormatFactory.create(source);
        this.trackIndices = trackIndices;
        return;
    }
  }
}
