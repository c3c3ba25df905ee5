/*
 * Loads all device contacts into a map once, at construction, and serves them from memory
 * afterwards. clear() empties the map, and this object never reloads it.
 */
package com.veldato.logic.cache.apis

import com.veldato.logic.businessobjects.mapper.ContactMapper
import com.veldato.logic.businessobjects.models.ContactModel
import com.veldato.logic.cache.interfaces.ContactCache
import com.veldato.logic.database.queryhelpers.ContactQueryHelper

class ContactCacheImpl : ContactCache {

    private var contacts: HashMap<String, ContactModel>

    init {
        contacts = ContactMapper.transformHashMap(ContactQueryHelper.getAllDeviceContacts())
    }

    override fun getAll(): List<ContactModel> {
        // Order follows the HashMap's iteration, not any sort.
        return contacts.values.asSequence().toList()
    }

    override fun clear() {
        contacts = HashMap()
    }



}
