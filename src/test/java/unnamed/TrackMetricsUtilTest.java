/*
 * Checks that TrackMetricsUtil tells the none log session id apart from a named one, and that its
 * language and audio sample-rate setters reach a built audio TrackChangeEvent.
 */
package unnamed;

import static org.junit.Assert.*;

import android.media.metrics.LogSessionId;
import android.media.metrics.TrackChangeEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackMetricsUtilTest {

    @Test
    public void logSessionAndTrackChange() {
        assertTrue(TrackMetricsUtil.isLogSessionNone(LogSessionId.LOG_SESSION_ID_NONE));
        assertFalse(TrackMetricsUtil.isLogSessionNone(new LogSessionId("sessao")));
        TrackChangeEvent.Builder builder = new TrackChangeEvent.Builder(TrackChangeEvent.TRACK_TYPE_AUDIO);
        TrackMetricsUtil.applyLanguage(builder, "pt");
        TrackMetricsUtil.applyAudioSampleRate(builder, 48000);
        // The values are read back through the built event's getters, 48000 Hz and "pt".
        TrackChangeEvent event = builder.build();
        assertEquals("pt", event.getLanguage());
        assertEquals(48000, event.getAudioSampleRate());
    }
}
