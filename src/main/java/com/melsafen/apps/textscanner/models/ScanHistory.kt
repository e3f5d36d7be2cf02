/*
 * Room entity for one saved scan that can also be passed between Android components as a
 * Parcelable. The five constructor properties form its identity: only they are written to and read
 * from the parcel, compared in equals, hashed and printed. Date and time are stored columns set
 * after construction, and selected lives only in memory. A copy rebuilt from a parcel therefore
 * equals the original, yet has empty date and time and selected false.
 */
package com.melsafen.apps.textscanner.models

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(
    tableName = "scan_history"
)
data class ScanHistory(
    @PrimaryKey(autoGenerate = true) var id: Long,
    @ColumnInfo("text") var text: String,
    @ColumnInfo("language") var lang: String,
    @ColumnInfo("image_uri") var imageUri: String,
    @ColumnInfo("date_in_millis") var dateInMillis: String
) : Parcelable {
    /**
     * Because date and time are declared outside the constructor, Room fills them through their
     * setters and data-class copy resets them to empty.
     */
    @ColumnInfo("date")
    var date: String = ""

    @ColumnInfo("time")
    var time: String = ""

    /**
     * Ignored by Room, so no column holds it.
     */
    @Ignore
    var selected: Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    // Only the constructor properties are parcelled; date, time and selection are not
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(text)
        parcel.writeString(lang)
        parcel.writeString(imageUri)
        parcel.writeString(dateInMillis)
    }

    /**
     * Reads must follow the write order in writeToParcel, and a null string read from the parcel
     * throws.
     */
    class Creator : Parcelable.Creator<ScanHistory> {
        override fun createFromParcel(parcel: Parcel): ScanHistory {
            return ScanHistory(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ScanHistory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScanHistory> = Creator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanHistory) return false

        if (id != other.id) return false
        if (text != other.text) return false
        if (lang != other.lang) return false
        if (imageUri != other.imageUri) return false
        if (dateInMillis != other.dateInMillis) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + lang.hashCode()
        result = 31 * result + imageUri.hashCode()
        result = 31 * result + dateInMillis.hashCode()
        return result
    }

    override fun toString(): String {
        return "ScanHistory(id=$id, text=$text, lang=$lang, imageUri=$imageUri, dateInMillis=$dateInMillis)"
    }
}
