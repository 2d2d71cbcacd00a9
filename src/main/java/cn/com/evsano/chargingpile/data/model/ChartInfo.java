/*
 * Gson-mapped chart payload pairing an optional customize block with a users list; the list starts
 * empty but the setter may replace it with null.
 */
package cn.com.evsano.chargingpile.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class ChartInfo implements Serializable {
    @SerializedName(value = "customize")
    @Nullable
    private Customize customize;
    @SerializedName(value = "users")
    @Nullable
    private ArrayList<Users> users = new ArrayList();

    @Nullable
    public final Customize getCustomize() {
        return this.customize;
    }

    @Nullable
    public final ArrayList<Users> getUsers() {
        return this.users;
    }

    public final void setCustomize(@Nullable Customize customize) {
        this.customize = customize;
    }

    public final void setUsers(@Nullable ArrayList<Users> users) {
        this.users = users;
    }
}
