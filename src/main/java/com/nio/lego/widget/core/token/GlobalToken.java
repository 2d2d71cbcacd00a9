/*
 * Holds the component name strings as public static final constants, reached through the class or
 * through its single INSTANCE. Several names match enums in this package, but spelling and case do
 * not always match. These are compile-time constants, so Java copies their values into the classes
 * that use them, and those classes must be recompiled whenever a value here changes.
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public final class GlobalToken {
    @NotNull
    public static final String ACTION_SHEET = "ActionSheet";
    @NotNull
    public static final String ALBUM = "Album";
    @NotNull
    public static final String ALERT = "Alert";
    @NotNull
    public static final String AVATAR = "Avatar";
    @NotNull
    public static final String BADGE = "Badge";
    @NotNull
    public static final String CASCADER = "Cascader";
    @NotNull
    public static final String COLLAPSE = "Collapse";
    @NotNull
    public static final String CUSTOM_SHEET = "CustomSheet";
    @NotNull
    public static final String DATE_PICKER = "DatePicker";
    @NotNull
    public static final String DIALOG = "Dialog";
    @NotNull
    public static final String DIVIDER = "Divider";
    @NotNull
    public static final String DROPDOWN = "Dropdown";
    @NotNull
    public static final String EMPTY = "Empty";
    @NotNull
    public static final String ICON_SHEET = "IconSheet";
    /**
     * The only instance there can be, because the constructor is private; it is created when the
     * class is initialised and holds no state of its own.
     */
    @NotNull
    public static final GlobalToken INSTANCE = new GlobalToken();
    @NotNull
    public static final String INDEX = "Index";
    @NotNull
    public static final String INPUT = "Input";
    @NotNull
    public static final String INPUT_NUMBER_CODE = "InputNumbercode";
    @NotNull
    public static final String INPUT_PINCODE = "InputPincode";
    @NotNull
    public static final String LABEL = "Label";
    @NotNull
    public static final String LINK = "Link";
    @NotNull
    public static final String LIST = "List";
    @NotNull
    public static final String LOADING = "Loading";
    @NotNull
    public static final String DATETIME_PICKER = "DatetimePicker";
    @NotNull
    public static final String NAV_LINK = "NavLink";
    @NotNull
    public static final String NAV_TITLE = "NavTitle";
    @NotNull
    public static final String NAV_TOP = "NavTop";
    @NotNull
    public static final String ORDER_LIST = "OrderList";
    /**
     * The value is case-sensitive and written as "Optionbox", while the enum in this package is
     * spelled OptionBox, so code must use this constant rather than build the name from the enum.
     */
    @NotNull
    public static final String OPTION_BOX = "Optionbox";
    @NotNull
    public static final String PAGE_CONTROL = "PageControl";
    @NotNull
    public static final String PICKER = "Picker";
    @NotNull
    public static final String POI_SELECT = "POISelect";
    @NotNull
    public static final String PROGRESS_BAR = "ProgressBar";
    /**
     * The value contains an ampersand, so it must be escaped wherever it is placed inside markup
     * or a URL.
     */
    @NotNull
    public static final String RADIO_CHECKBOX = "Radio&Checkbox";
    @NotNull
    public static final String RATE = "Rate";
    @NotNull
    public static final String SCAN = "Scan";
    @NotNull
    public static final String SEARCH = "Search";
    @NotNull
    public static final String SHARE = "Share";
    @NotNull
    public static final String SLIDER = "Slider";
    @NotNull
    public static final String STATUS_BUTTON = "StatusButton";
    @NotNull
    public static final String STEPPER = "Stepper";
    @NotNull
    public static final String STEPSBAR = "Stepsbar";
    @NotNull
    public static final String TABS = "Tabs";
    @NotNull
    public static final String TAG = "Tag";
    @NotNull
    public static final String TIMELINE = "Timeline";
    @NotNull
    public static final String TITLE = "Title";
    @NotNull
    public static final String TOAST = "Toast";
    @NotNull
    public static final String TOOLTIP = "Tooltip";
    @NotNull
    public static final String UPLOAD = "Upload";

    /**
     * Private, so no code outside this class can create a further instance.
     */
    private GlobalToken() {
    }
}
