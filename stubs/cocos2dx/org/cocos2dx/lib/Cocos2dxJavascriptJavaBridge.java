// Stand-in for the Cocos2d-x engine's Java side (org.cocos2dx.lib), which no registry serves:
// the bridge that hands a script to the engine's JavaScript runtime. Without the native runtime
// there is nothing to run it, so every script is reported as not run.
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {

    /** Returns 0 when the script ran; -1 here, since no runtime is loaded. */
    public static int evalString(String script) {
        return -1;
    }
}
