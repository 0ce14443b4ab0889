/*
 * Holds a playback position, duration and event queue revision fixed at construction, along with a
 * fresh EventQueue and a mutable ready flag and lastPosition; UNSET passes one sentinel value for
 * all three longs.
 */
package unnamed;

public final class PositionTimes {
  public boolean ready;
  public final long playbackPositionUs;
  public final long durationUs;
  public final long eventQueueRevision;
  public final EventQueue queue;
  public long lastPosition;

  public PositionTimes(long playbackPositionUs, long durationUs, long eventQueueRevision) {
    this.playbackPositionUs = playbackPositionUs;
    this.durationUs = durationUs;
    this.eventQueueRevision = eventQueueRevision;
    this.queue = new EventQueue();
    // lastPosition starts at the same sentinel that UNSET uses for every long field.
    this.lastPosition = -9223372036854775807L;
  }

  public static final PositionTimes UNSET = new PositionTimes(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L);
}
