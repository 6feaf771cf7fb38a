package ai.syrezo.beauty.host;

import ai.syrezo.beauty.host.backend.Clip;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Host stand-in: under Robolectric the platform's MediaPlayer is Robolectric's, which decodes nothing and opens
 * only the data sources it has been told of. This tells it the backend stand-in's clips and their length.
 * Robolectric forgets them after each test, so the tests' backend start calls this each time.
 */
public final class HostMedia {

    private HostMedia() {
    }

    public static void install() {
        for (String url : Clip.urls()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(Clip.MILLIS, 0));
        }
    }
}
