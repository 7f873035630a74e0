/*
 * Wraps an input method's content URI, its description and a link URI in a platform
 * InputContentInfo, built once in the constructor.
 */
package app.clip;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/** Content from an input method, held by the platform's InputContentInfo (API 25 and up). */
public class UriContentApi25 {
    public final InputContentInfo info;

    public UriContentApi25(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }
}
