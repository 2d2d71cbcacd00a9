// Stand-in for the Flutter embedding (io.flutter): no Flutter engine runs; a Flutter screen is a plain screen naming its route.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

/** Carries channel messages; with no Dart side, a message reaches only a handler set on this side. */
public class BinaryMessenger {
    public interface TaskQueue {
    }

    final Map<String, BasicMessageChannel.MessageHandler<Object>> handlers = new HashMap<>();

    public TaskQueue makeBackgroundTaskQueue() {
        return new TaskQueue() {
        };
    }
}
