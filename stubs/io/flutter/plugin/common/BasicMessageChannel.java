// Stand-in for the Flutter embedding (io.flutter): no Flutter engine runs; a Flutter screen is a plain screen naming its route.
package io.flutter.plugin.common;

public final class BasicMessageChannel<T> {
    public interface Reply<T> {
        void reply(T reply);
    }

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    private final BinaryMessenger messenger;
    private final String name;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec, BinaryMessenger.TaskQueue taskQueue) {
        this.messenger = messenger;
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public void setMessageHandler(MessageHandler<T> handler) {
        if (handler == null) messenger.handlers.remove(name);
        else messenger.handlers.put(name, (MessageHandler<Object>) handler);
    }

    /** Delivered to the handler of this channel name, if one is set; else dropped. */
    public void send(T message) {
        MessageHandler<Object> handler = messenger.handlers.get(name);
        if (handler != null) handler.onMessage(message, reply -> { });
    }
}
