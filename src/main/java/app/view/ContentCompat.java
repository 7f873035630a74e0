/*
 * Gives read-only access to the clip data, flags, source and platform ContentInfo of a received
 * payload.
 */
package app.view;

import android.content.ClipData;
import android.view.ContentInfo;

/** Read access to a received content payload. */
public interface ContentCompat {
    ClipData getClipData();

    int getFlags();

    int getSource();

    ContentInfo getContentInfo();
}
