// Stand-in for the Flutter embedding (io.flutter): no Flutter engine runs; a Flutter screen is a plain screen naming its route.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class FlutterActivity extends Activity {
    public static final String EXTRA_ROUTE = "route";

    /** The Flutter route this screen shows. */
    public String getInitialRoute() {
        String route = getIntent() != null ? getIntent().getStringExtra(EXTRA_ROUTE) : null;
        return route != null ? route : "/";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(getInitialRoute());
        setContentView(text);
    }
}
