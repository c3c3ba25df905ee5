/*
 * Converts contact entities into name and phone models, returned either as an ordered list or as a
 * map keyed by phone number.
 */
package com.veldato.logic.businessobjects.mapper

import com.veldato.logic.businessobjects.models.ContactModel
import com.veldato.logic.database.entities.ContactEntity

object ContactMapper {

    private fun transformItem(contactEntity: ContactEntity): ContactModel {
        return ContactModel(contactEntity.name, contactEntity.phone)
    }

    /**
     * Keeps input order and duplicates, unlike transformHashMap.
     */
    fun transformList(deviceContactEntities: List<ContactEntity>): List<ContactModel> {
        val contacts: MutableList<ContactModel> = ArrayList()
        for (contactEntity in deviceContactEntities) {
            contacts.add(transformItem(contactEntity))
        }
        return contacts
    }

    fun transformHashMap(deviceContacts: List<ContactEntity>): HashMap<String, ContactModel> {
        val contacts = HashMap<String, ContactModel>()
        for (contactEntity in deviceContacts) {
            val contactModel = transformItem(contactEntity)
            // Phone is the key, so when two entities share a phone number the later one in the
            // input replaces the earlier.
            contacts[contactModel.phone] = contactModel
        }
        return contacts
    }
}
