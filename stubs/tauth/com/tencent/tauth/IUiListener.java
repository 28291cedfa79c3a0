// Stand-in for the Tencent QQ Connect SDK (com.tencent.tauth), which no registry serves:
// the listener that receives the outcome of a QQ / Qzone share or login request.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
