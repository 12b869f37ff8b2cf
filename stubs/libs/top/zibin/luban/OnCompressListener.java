// Stand-in for the Luban image compression library (not served here): the callbacks of a launch,
// all on the main thread. onSuccess/onError come once per loaded file.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
