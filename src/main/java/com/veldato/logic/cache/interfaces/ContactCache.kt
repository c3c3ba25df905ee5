/*
 * Declares a contact cache contract: read every cached ContactModel, or clear them.
 */
package com.veldato.logic.cache.interfaces

import com.veldato.logic.businessobjects.models.ContactModel

interface ContactCache {
    fun getAll(): List<ContactModel>
    fun clear()
}
