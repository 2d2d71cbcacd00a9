/*
 * Shows a full-screen rationale dialog that names the permissions about to be requested and offers
 * two buttons, each of which calls its listener and then dismisses. The static maps turn
 * permission names into message and title string resources. buildMessage joins them into a title
 * and a message, and location, storage and audio permissions are each counted only once. The
 * constructor binds views and text at once; if no text can be built, it presses the positive
 * button itself, so the request goes ahead without asking. Builder only collects the constructor
 * arguments.
 */
package cn.com.evsano.permission;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionAlertDialog extends Dialog implements View.OnClickListener {

    /**
     * Permission name to message string resource; related permissions share one resource.
     */
    private static Map<String, Integer> permissionMessages = new HashMap<>();
    /**
     * Permission name to title string resource, keyed the same way as permissionMessages.
     */
    private static Map<String, Integer> permissionTitles = new HashMap<>();

    static {
        int locationRes = R.string.permission_location;
        permissionMessages.put(Manifest.permission.ACCESS_FINE_LOCATION, locationRes);
        permissionMessages.put(Manifest.permission.ACCESS_COARSE_LOCATION, locationRes);

        int storageRes = R.string.permission_external_storage;
        permissionMessages.put(Manifest.permission.READ_EXTERNAL_STORAGE, storageRes);
        permissionMessages.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, storageRes);

        int phoneRes = R.string.permission_phone;
        permissionMessages.put(Manifest.permission.CALL_PHONE, phoneRes);

        int cameraRes = R.string.permission_camera;
        permissionMessages.put(Manifest.permission.CAMERA, cameraRes);

        int recordRes = R.string.permission_record_audio;
        permissionMessages.put(Manifest.permission.RECORD_AUDIO, recordRes);
        permissionMessages.put(Manifest.permission.MODIFY_AUDIO_SETTINGS, recordRes);

        int locationTitleRes = R.string.permission_location_title;
        permissionTitles.put(Manifest.permission.ACCESS_FINE_LOCATION, locationTitleRes);
        permissionTitles.put(Manifest.permission.ACCESS_COARSE_LOCATION, locationTitleRes);

        int storageTitleRes = R.string.permission_external_storage_title;
        permissionTitles.put(Manifest.permission.READ_EXTERNAL_STORAGE, storageTitleRes);
        permissionTitles.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, storageTitleRes);

        int phoneTitleRes = R.string.permission_phone_title;
        permissionTitles.put(Manifest.permission.CALL_PHONE, phoneTitleRes);

        int cameraTitleRes = R.string.permission_camera_title;
        permissionTitles.put(Manifest.permission.CAMERA, cameraTitleRes);

        int recordTitleRes = R.string.permission_record_audio_title;
        permissionTitles.put(Manifest.permission.RECORD_AUDIO, recordTitleRes);
        permissionTitles.put(Manifest.permission.MODIFY_AUDIO_SETTINGS, recordTitleRes);
    }

    /**
     * Passed as which to the listeners; the listeners NPermissions installs ignore it.
     */
    private static final int BUTTON_NEGATIVE = 0;
    private static final int BUTTON_POSITIVE = 1;

    private RelativeLayout leftContainer;

    private RelativeLayout rightContainer;

    private RelativeLayout mainLayout;

    private TextView titleText;

    private TextView contentText;

    private TextView rightText;

    private TextView leftText;

    private Context context;

    private OnClickListener positiveListener;

    private OnClickListener negativeListener;

    private String rightButtonText;

    private String contentMessage;

    private String leftButtonText;

    private String titleValue;

    private List<String> permissions;

    /**
     * netText is the negative button text and posText the positive one.
     */
    public PermissionAlertDialog(Context context, OnClickListener negativeListener,
                                 OnClickListener positiveListener, String msg, String netText,
                                 String posText, String titleValue, List<String> permissions) {
        super(context, R.style.PermissionDialogFullScreenTransparent);
        this.context = context;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.rightButtonText = posText;
        this.leftButtonText = netText;
        this.contentMessage = msg;
        this.titleValue = titleValue;
        this.permissions = permissions;
        // The views must exist before bindText, which writes into them and may confirm and dismiss
        // at once, before any caller reaches show().
        bindViews();
        bindText();
        // Back presses and outside taps cannot close the dialog, so it ends only through a button
        // or the automatic confirm, and each of these calls a listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Adds one permission's message, preceded by a full-width comma when text already exists, and
     * then its title. Both maps must contain the permission: a missing entry unboxes null and
     * throws, and buildMessage turns that into a null result. When the title so far ends with the
     * R.string.permission text, the R.string.permission_with text is inserted before the next
     * title.
     */
    private void appendPermissionText(StringBuilder title, StringBuilder msg, String permission) {
        if (!TextUtils.isEmpty(msg.toString())) {
            msg.append("，");
        }
        msg.append(context.getString(permissionMessages.get(permission)));
        if (title.toString().endsWith(context.getString(R.string.permission))) {
            title.append(context.getString(R.string.permission_with));
        }
        title.append(context.getString(permissionTitles.get(permission)));
    }

    /**
     * Returns a pair of title and message, or null when the context is null or anything throws.
     * The title starts with the R.string.permission_title_desc text. For example, with
     * [ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, CAMERA], if
     * PermissionUtils.isLocationPermission accepts both location entries, only the first one adds
     * text. CAMERA then takes the general branch, so the message becomes the location text, a
     * full-width comma, the camera text and a closing full stop, and the camera title follows the
     * location title.
     */
    private Pair<String, String> buildMessage(@NonNull List<String> permissions) {
        try {
            if (context == null) {
                return null;
            }
            StringBuilder messageBuilder = new StringBuilder();
            StringBuilder titleBuilder = new StringBuilder(context.getString(R.string.permission_title_desc));
            titleBuilder.append(messageBuilder);
            // Each flag lets only the first permission of its group add text, so entries that
            // share a string do not repeat it.
            boolean firstLocation = false;
            boolean firstStorage = false;
            boolean firstAudio = false;
            for (int i = 0; i < permissions.size(); i++) {
                String permission = permissions.get(i);
                if (PermissionUtils.isLocationPermission(permission)) {
                    if (!firstLocation) {
                        appendPermissionText(titleBuilder, messageBuilder, permission);
                        firstLocation = true;
                    }
                } else if (PermissionUtils.isStoragePermission(permission)) {
                    if (!firstStorage) {
                        appendPermissionText(titleBuilder, messageBuilder, permission);
                        firstStorage = true;
                    }
                } else if (PermissionUtils.isAudioPermission(permission)) {
                    if (!firstAudio) {
                        appendPermissionText(titleBuilder, messageBuilder, permission);
                        firstAudio = true;
                    }
                } else {
                    // Permissions here may be absent from either map, so message and title are
                    // looked up separately, and each is skipped when null or zero.
                    Integer itemResourceValue = permissionMessages.get(permissions.get(i));
                    Integer itemTitleResource = permissionTitles.get(permissions.get(i));
                    if (itemResourceValue != null && itemResourceValue != 0) {
                        if (!TextUtils.isEmpty(messageBuilder.toString())) {
                            messageBuilder.append("，");
                        }
                        messageBuilder.append(context.getString(permissionMessages.get(permissions.get(i))));
                    }

                    if (itemTitleResource != null && itemTitleResource > 0) {
                        if (titleBuilder.toString().endsWith(context.getString(R.string.permission))) {
                            titleBuilder.append(context.getString(R.string.permission_with));
                        }
                        titleBuilder.append(context.getString(permissionTitles.get(permissions.get(i))));
                    }
                }
            }
            // The closing full stop is added only when text was collected, so an empty message
            // lets the dialog confirm itself.
            if (messageBuilder.length() > 0) {
                messageBuilder.append("。");
            }
            return new Pair<>(titleBuilder.toString(), messageBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Caller-supplied button and content texts apply only when non-empty; otherwise the layout's
     * texts stay. The content text is later replaced by the built message.
     */
    private void bindText() {

        if (!TextUtils.isEmpty(leftButtonText)) {
            leftText.setText(leftButtonText);
        }

        if (!TextUtils.isEmpty(rightButtonText)) {
            rightText.setText(rightButtonText);
        }

        if (!TextUtils.isEmpty(contentMessage)) {
            contentText.setText(contentMessage);
        }

        // A null result, or an empty title or message, means there is nothing to explain, so the
        // dialog acts as if the positive button were pressed and then closes, letting the request
        // proceed.
        Pair<String, String> titleAndMessagePair = buildMessage(permissions);
        if (titleAndMessagePair == null) {
            if (positiveListener != null) {
                positiveListener.onClick(this, BUTTON_POSITIVE);
            }
            dismiss();
            return;
        }
        String title = titleAndMessagePair.first;
        String msg = titleAndMessagePair.second;
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(msg)) {
            contentText.setText(msg);
            titleText.setText(title);
        } else {
            if (positiveListener != null) {
                positiveListener.onClick(this, BUTTON_POSITIVE);
            }
            dismiss();
        }
    }

    /**
     * The layout must contain every id looked up here; this dialog handles clicks on both button
     * containers and on the main layout.
     */
    private void bindViews() {
        setContentView(R.layout.view_permission_alert_dialog);
        rightContainer = findViewById(R.id.permission_alert_dialog_right_container);
        leftContainer = findViewById(R.id.permission_alert_dialog_left_container);
        mainLayout = findViewById(R.id.permission_alert_dialog_main_layout);
        contentText = findViewById(R.id.permission_alert_dialog_content_text);
        rightText = findViewById(R.id.permission_alert_dialog_right_text);
        leftText = findViewById(R.id.permission_alert_dialog_left_text);
        titleText = findViewById(R.id.permission_title);
        rightContainer.setOnClickListener(this);
        leftContainer.setOnClickListener(this);
        mainLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Taps on the main layout match neither branch and do nothing. Each button calls its
        // listener first and dismisses afterwards, so the listener runs while the dialog is still
        // showing.
        int id = view.getId();
        if (id == R.id.permission_alert_dialog_right_container) {
            if (positiveListener != null) {
                positiveListener.onClick(this, BUTTON_POSITIVE);
            }
            dismiss();

        } else if (id == R.id.permission_alert_dialog_left_container) {
            if (negativeListener != null) {
                negativeListener.onClick(this, BUTTON_NEGATIVE);
            }
            dismiss();
        }
    }

    /**
     * The dialog's own listener type, so it can pass itself as the DialogInterface together with
     * BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    public interface OnClickListener {
        void onClick(DialogInterface dialog, int which);
    }

    /**
     * Collects the constructor arguments without checking them; the dialog's text building and
     * automatic confirm run inside build, through the constructor.
     */
    public static class Builder {

        private String titleText;
        private String contentText;
        private OnClickListener negativeListener;
        private OnClickListener positiveListener;
        private String negativeText;
        private String positiveText;
        private List<String> permissions;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public PermissionAlertDialog build() {
            return new PermissionAlertDialog(context, negativeListener, positiveListener, contentText, negativeText, positiveText, titleText, permissions);
        }

        /**
         * Resolves the string through the application context's resources, not the builder's own
         * context; the other Res setters do the same.
         */
        public Builder setMessageRes(@StringRes int messageId) {
            return setMessage(context.getApplicationContext().getResources().getString(messageId));
        }

        public Builder setMessage(String text) {
            contentText = text;
            return this;
        }

        public Builder setNegativeButtonRes(@StringRes int textId, OnClickListener listener) {
            return setNegativeButton(context.getApplicationContext().getResources().getString(textId), listener);
        }

        /**
         * Sets only the listener, so the button keeps the layout's default text; setNegativeButton
         * sets the text as well.
         */
        public Builder setNegativeListener(OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            this.negativeListener = listener;
            negativeText = text;
            return this;
        }

        /**
         * buildMessage is given this list; a null list throws inside its try block, which leads to
         * the automatic confirm.
         */
        public Builder setPermissions(List<String> permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder setPositiveButtonRes(@StringRes int textId, OnClickListener listener) {
            return setPositiveButton(context.getApplicationContext().getResources().getString(textId), listener);
        }

        public Builder setPositiveListener(OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener listener) {
            this.positiveListener = listener;
            this.positiveText = text;
            return this;
        }

        public Builder setTitle(String text) {
            this.titleText = text;
            return this;
        }
    }
}
