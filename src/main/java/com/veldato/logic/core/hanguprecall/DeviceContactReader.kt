/*
 * Rebuilds the local contact table from the device's phone entries. It first deletes every stored
 * ContactEntity, then, if READ_CONTACTS is granted, reads each phone row, strips spaces from the
 * number and inserts one entity per distinct number with a recased name. Without the permission
 * the table stays empty and a toast is shown instead.
 */
package com.veldato.logic.core.hanguprecall

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.veldato.R
import com.veldato.logic.database.entities.ContactEntity
import com.veldato.logic.database.queryhelpers.ContactQueryHelper
import java.util.HashMap
import java.util.Locale

class DeviceContactReader {
    fun readContacts(context: Context) {
        // The delete runs before the permission check, so a denied permission leaves the table
        // empty rather than stale.
        ContactQueryHelper.deleteAll()
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
            == PackageManager.PERMISSION_GRANTED
        ) {
            val cursor =
                context.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null)

            cursor?.use {
                // Keyed by the number without spaces, so "600 11 22" and "6001122" collapse into
                // one entry, and the row read last wins.
                val listNumbers = HashMap<String, ContactEntity>()

                while (cursor.moveToNext()) {
                    val cName: String? = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                    val cPhoneNum: String? = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    // Rows with a null number are skipped, and a null name is stored as an empty
                    // string.
                    cPhoneNum?.let { listNumbers[cPhoneNum.replace(" ", "")] = ContactEntity(
                        cPhoneNum.replace(" ", ""),
                        fixContactName(cName ?: "")
                    ) }
                }
                // Nothing is inserted when the cursor had no usable rows.
                if(listNumbers.isNotEmpty()) {
                    ContactQueryHelper.insertAll(listNumbers.values.toList())
                }
            }
        } else {
            // Callers read contacts off the main thread, so the toast is posted to it.
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(
                    context,
                    context.getString(R.string.permission_alert) + ": READ CONTACTS",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * If recasing throws, the raw name is kept unchanged.
     */
    private fun fixContactName(name: String): String {
        var nameFixed = name
        try {
            nameFixed = name.capitalizar()
        } catch (e: Exception) {
        }
        return nameFixed
    }

    /**
     * For example, "jOHN SMITH" becomes "John smith": only the first character is upper-cased and
     * the rest is lower-cased, using the default locale.
     */
    companion object {
        // First letter upper case, the rest lower case
        private fun String.capitalizar(): String =
            if (isEmpty()) this
            else substring(0, 1).uppercase(Locale.getDefault()) + substring(1).lowercase(Locale.getDefault())
    }
}
