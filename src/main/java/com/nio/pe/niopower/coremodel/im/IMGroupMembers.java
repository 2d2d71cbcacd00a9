/*
 * Wraps the "users" member list that Gson maps from JSON; the object can also travel as a Parcel
 * or as a Serializable. Counting admins, listing admins and updating a role all scan the list in
 * order, and the first two test groupRole() against RoleInGroup.ADMIN (2). The Parcel form carries
 * only the typed list, which is written with writeTypedList and read back through
 * IMGroupMember.CREATOR.
 */
package com.nio.pe.niopower.coremodel.im;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class IMGroupMembers implements Parcelable, Serializable {
    @SerializedName("users")
    public List<IMGroupMember> mIMGroupMembers;
    /**
     * Returns 0 when the list is null; for example, roles [1, 2, 2, 3] give 2.
     */
    public int getAdminCount() {
        if (mIMGroupMembers == null) return 0;
        int count = 0;
        for (IMGroupMember member : mIMGroupMembers) {
            if (IMMemberInGroupInfo.RoleInGroup.ADMIN.getRole() == member.groupRole()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns null, not an empty list, when the member list is null (unlike getAdminCount, which
     * gives 0), so callers must check for null.
     */
    public List<IMGroupMember> getAdminList() {
        if (mIMGroupMembers == null) return null;
        List<IMGroupMember> list = new ArrayList<>();
        for (IMGroupMember member : mIMGroupMembers) {
            if (IMMemberInGroupInfo.RoleInGroup.ADMIN.getRole() == member.groupRole()) {
                list.add(member);
            }
        }

        return list;
    }

    /**
     * Returns the field itself, so changes made through the returned list also change this object.
     */
    public List<IMGroupMember> getIMGroupMembers() {
        return mIMGroupMembers;
    }

    /**
     * Sets the role on the first member whose account id matches, then stops. Nothing changes for
     * a null list, an empty or null accountId, or when no member matches.
     */
    public void updateAdminState(String accountId, int role) {
        if (mIMGroupMembers != null && !TextUtils.isEmpty(accountId)) {
            for (IMGroupMember member : mIMGroupMembers) {
                if (accountId.equals(member.getAccountId())) {
                    member.setRole(role);
                    return;
                }
            }
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor, which reads this same single typed list.
        dest.writeTypedList(mIMGroupMembers);
    }

    public IMGroupMembers() {
    }

    public IMGroupMembers(Parcel in) {
        this.mIMGroupMembers = in.createTypedArrayList(IMGroupMember.CREATOR);
    }

    public static final Parcelable.Creator<IMGroupMembers> CREATOR = new Parcelable.Creator<IMGroupMembers>() {
        @Override
        public IMGroupMembers createFromParcel(Parcel source) {
            return new IMGroupMembers(source);
        }

        @Override
        public IMGroupMembers[] newArray(int size) {
            return new IMGroupMembers[size];
        }
    };
}
