/*
 * Lets web page scripts open an in-app article by its id.
 */
package cn.com.evsano.chargingpile.hanlder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import org.json.JSONObject;

public class ChargingPileHelpHandler {

    private Activity activity;

    public ChargingPileHelpHandler(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public String peOpenArticle(JSONObject obj) {
        try {
            String id = obj.getString("detailId");
            if (!TextUtils.isEmpty(id)) {
                String scheme = String.format("nio://content?id=%s" + "&content_type=article", id);
                Uri uri = Uri.parse(scheme);
                Intent intent = new Intent();
                intent.setData(uri);
                intent.setAction(Intent.ACTION_VIEW);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
        }
        return "";
    }
}
