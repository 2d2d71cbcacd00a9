/*
 * An empty `FlutterActivity` subclass, so all behaviour comes from the Flutter embedding base
 * class.
 */
package com.nio.pe.pe_flutter_portal;

import io.flutter.embedding.android.FlutterActivity;

public class MainActivity extends FlutterActivity {
}
