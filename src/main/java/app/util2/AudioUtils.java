package app.util2;

import android.media.MediaMetadataRetriever;

/**
 * Lengths of voice recordings: durations in ms, texts in whole seconds such as 12".
 */
public class AudioUtils {

    /**
     * Duration of the audio file or URL in ms, 0 if it cannot be read.
     */
    public static int getAudioDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static int getDuration(String path) {
        return getAudioDuration(path);
    }

    /**
     * A duration given in seconds, such as "12.7", in ms.
     */
    public static int parseAudioDuration(String seconds) {
        return (int) (Double.parseDouble(seconds) * 1000);
    }

    public static String formatDuration(int seconds) {
        return seconds + "\"";
    }

    public static String getDurationText(String path) {
        return formatDuration(getAudioDuration(path) / 1000);
    }

    public static String getFormattedDuration(String path) {
        return getDurationText(path);
    }

    public static String getAudioInfo(String path) {
        return getDurationText(path);
    }
}
