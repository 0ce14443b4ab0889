/*
 * Thin static wrappers over android.media.metrics: one tests whether a LogSessionId equals
 * LOG_SESSION_ID_NONE, and two set the language and the audio sample rate on a TrackChangeEvent
 * builder.
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.media.metrics.TrackChangeEvent;

public abstract class TrackMetricsUtil {
    public static boolean isLogSessionNone(LogSessionId id) {
        return id.equals(LogSessionId.LOG_SESSION_ID_NONE);
    }

    public static void applyLanguage(TrackChangeEvent.Builder builder, String language) {
        builder.setLanguage(language);
    }

    public static void applyAudioSampleRate(TrackChangeEvent.Builder builder, int sampleRate) {
        builder.setAudioSampleRate(sampleRate);
    }
}
