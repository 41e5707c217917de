package com.iceteck.silicompressorr;

import android.content.Context;
import android.net.Uri;

import com.iceteck.silicompressorr.videocompression.CompressListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for SiliCompressor (not served here): "compressing" a video copies it unchanged into
 * the destination folder and returns the copy's path (no transcoding on this platform).
 */
public class SiliCompressor {
    private final Context context;
    private CompressListener compressListener;

    private SiliCompressor(Context context) {
        this.context = context;
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor(context.getApplicationContext());
    }

    public SiliCompressor setCompressListener(CompressListener listener) {
        compressListener = listener;
        return this;
    }

    public String compressVideo(Uri videoContentUri, String destinationDir) throws IOException {
        return copy(context.getContentResolver().openInputStream(videoContentUri), destinationDir);
    }

    /** The size and bitrate limits are not applied: the video is copied as it is. */
    public String compressVideo(String videoFilePath, String destinationDir, int outWidth, int outHeight, int bitrate)
            throws IOException {
        return copy(new FileInputStream(videoFilePath), destinationDir);
    }

    private String copy(InputStream source, String destinationDir) throws IOException {
        File out = new File(destinationDir, "VIDEO_" + System.currentTimeMillis() + ".mp4");
        byte[] buffer = new byte[8192];
        try (InputStream in = source; OutputStream os = new FileOutputStream(out)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                os.write(buffer, 0, n);
            }
        }
        if (compressListener != null) {
            compressListener.onProgress(1f);
            compressListener.onComplete();
        }
        return out.getPath();
    }
}
