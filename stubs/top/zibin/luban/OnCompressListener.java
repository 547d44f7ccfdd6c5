/* Stand-in for Luban (top.zibin:Luban, not served by any registry here): only the members this app calls. */
package top.zibin.luban;

import java.io.File;

/**
 * Callbacks of one compression run, all delivered on the main thread.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
