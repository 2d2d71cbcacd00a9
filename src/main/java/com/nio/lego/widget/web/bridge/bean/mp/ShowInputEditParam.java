/*
 * Parameters for showing an input box, read by IRuleChecker.needCheck and doCheck. Two fields take
 * snake_case JSON keys through Gson's @SerializedName, and the rest use their own field names. The
 * class has an implicit no-argument constructor, so any key missing from the JSON keeps the
 * initial value: empty strings, "text" for the input type, false for the word flag and null for
 * length.
 */
package com.nio.lego.widget.web.bridge.bean.mp;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

@Keep
public final class ShowInputEditParam {

    @Nullable
    private String content="";

    /**
     * Gson reads this from the JSON key "input_type" and writes it back under that key, not the
     * field name; it defaults to "text".
     */
    @SerializedName("input_type")
    @Nullable
    private String inputType="text";

    /**
     * Mapped to the "sensor_words" key. It is a boxed Boolean with a default of false, so it is
     * only null if null is set or read in explicitly.
     */
    @SerializedName("sensor_words")
    @Nullable
    private Boolean sensorWords=false;

    /**
     * The only field here with no initial value, so it stays null until a value is set or read in.
     */
    @Nullable
    private Integer length;

    @Nullable
    private String commitTextContent="";

    @Nullable
    private String initInputContent="";

    @Nullable
    public final String getCommitTextContent() {
        return this.commitTextContent;
    }

    @Nullable
    public final String getContent() {
        return this.content;
    }

    @Nullable
    public final String getInitInputContent() {
        return this.initInputContent;
    }

    @Nullable
    public final String getInputType() {
        return this.inputType;
    }

    @Nullable
    public final Integer getLength() {
        return this.length;
    }

    @Nullable
    public final Boolean getSensorWords() {
        return this.sensorWords;
    }


    public final void setCommitTextContent(@Nullable String commitTextContent) {
        this.commitTextContent = commitTextContent;
    }

    public final void setContent(@Nullable String content) {
        this.content = content;
    }

    public final void setInitInputContent(@Nullable String initInputContent) {
        this.initInputContent = initInputContent;
    }

    public final void setInputType(@Nullable String inputType) {
        this.inputType = inputType;
    }

    public final void setLength(@Nullable Integer length) {
        this.length = length;
    }

    public final void setSensorWords(@Nullable Boolean sensorWords) {
        this.sensorWords = sensorWords;
    }
}
