/*
 * Carries nine login fields and makes them Parcelable, writing and reading them in one fixed
 * order: eight strings, then one int.
 */
package com.dalrodor.camera.entity

import android.os.Parcel
import android.os.Parcelable

class LoginBody (
    val gender :String?,
    val openid :String?,
    val province :String?,
    val city :String?,
    val avatar :String?,
    val name :String?,
    val accesstoken :String?,
    val unionid :String?,
    val tripartiteType : Int?
) : Parcelable {
    /**
     * Fields are read in exactly the order writeToParcel writes them; reordering either side
     * shifts every value, and tripartiteType always comes back non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gender)
        parcel.writeString(openid)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(avatar)
        parcel.writeString(name)
        parcel.writeString(accesstoken)
        parcel.writeString(unionid)
        // A null tripartiteType makes this throw NullPointerException, because the parcel holds a
        // plain int.
        parcel.writeInt(tripartiteType!!)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static CREATOR field, which this named companion
     * provides.
     */
    companion object CREATOR : Parcelable.Creator<LoginBody> {
        override fun createFromParcel(parcel: Parcel): LoginBody {
            return LoginBody(parcel)
        }

        override fun newArray(size: Int): Array<LoginBody?> {
            return arrayOfNulls(size)
        }
    }
}
