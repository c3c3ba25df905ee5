/*
 * Loads device contacts once into a map and finds a contact by phone number after normalising the
 * number with PhoneObject.
 */
package com.veldato.logic.cache;

import com.veldato.logic.businessobjects.mapper.ContactMapper;
import com.veldato.logic.businessobjects.models.ContactModel;
import com.veldato.logic.call.PhoneObject;
import com.veldato.logic.database.entities.ContactEntity;
import com.veldato.logic.database.queryhelpers.ContactQueryHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Contact cache
 */
public class ContactCache {

    private HashMap<String, ContactModel> contacts;

    public ContactCache(){
        List<ContactEntity> contactsEntities = ContactQueryHelper.getAllDeviceContacts();
        this.contacts = ContactMapper.transformHashMap(contactsEntities);
    }

    public ContactModel getContactByTelephoneNumber(String telephoneNumber){
        PhoneObject phoneObject = new PhoneObject(telephoneNumber, Locale.getDefault().getCountry());
        // The number is formatted using the default locale's country, so a hit needs the map key
        // to be in that same formatted form. Any miss returns null.
        return this.contacts.get(phoneObject.getFormattedPhoneNumber());
    }

    public void clear() {
        this.contacts = new HashMap<>();
    }

    public List<ContactModel> getAll() {
        // Returns a new list over the map's values, in no set order.
        return new ArrayList<>(this.contacts.values());
    }

}
