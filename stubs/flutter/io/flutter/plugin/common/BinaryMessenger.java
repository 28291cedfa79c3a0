// Stand-in for io.flutter.plugin.common.BinaryMessenger (Flutter SDK, not served by any registry
// here): the channel transport between the Dart side and the platform side.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
