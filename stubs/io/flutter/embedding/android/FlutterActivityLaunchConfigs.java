// Stand-in for the Flutter embedding (io.flutter): no Flutter engine runs; a Flutter screen is a plain screen naming its route.
package io.flutter.embedding.android;

public class FlutterActivityLaunchConfigs {
    public enum BackgroundMode { opaque, transparent }
}
