package androidx.activity;

import app.browser.ui.MainActivity;
import app.core.DataBridge;
import app.dispatch.TaskRunner;
import app.share.DownloadStarter;

/**
 * Stand-in for an obfuscated androidx class, written from its callers (TaskRunner cases 8 and 9).
 * Kinds 10 (X5, DataBridge) and 11 (system, DownloadStarter): openLinkWithChooser gave up on the
 * download URL, so the URL goes to MainActivity.openInBrowser.
 */
public final class e_2 implements Runnable {
    public final int kind;
    public final TaskRunner runner;

    public e_2(int kind, TaskRunner runner) {
        this.kind = kind;
        this.runner = runner;
    }

    @Override
    public void run() {
        MainActivity activity = kind == 10 ? (MainActivity) ((DataBridge) runner.first).target
                : ((DownloadStarter) runner.first).owner;
        MainActivity.openInBrowser(activity, (String) runner.second);
    }
}
