/*
 * Carries one material between screens through a hand-written Parcelable. writeToParcel writes the
 * five fields in constructor order, and CREATOR reads them back in that same order.
 */
package br.com.velrerix.presentation.cell.management.material.list

import android.os.Parcel
import android.os.Parcelable

/** A cell material as the screens show it: its HTML content and the file that can be downloaded. */
data class MaterialCellUI(
    val resourceUri: String,
    val title: String,
    val htmlContent: String,
    val fileName: String,
    val fileUrl: String?,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resourceUri)
        parcel.writeString(title)
        parcel.writeString(htmlContent)
        parcel.writeString(fileName)
        parcel.writeString(fileUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MaterialCellUI> {
            // The four non-null fields are asserted with !!, so a parcel written in another order,
            // or with a null in one of those fields, throws. Only fileUrl is read as nullable.
            override fun createFromParcel(parcel: Parcel) = MaterialCellUI(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<MaterialCellUI>(size)
        }
    }
}
