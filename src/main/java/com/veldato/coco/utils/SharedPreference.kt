/*
 * Static helpers that read and write typed values in the private preferences file
 * "CocoSharedData", plus two readers for the package's default preferences file. Every helper
 * opens the file through the passed Context on each call and keeps no state of its own, so callers
 * need no setup and can call in any order. Writes go through an Editor. Reading a String first
 * converts a period-days entry stored as Int into a String.
 */
package com.veldato.coco.utils

import android.content.Context
import android.content.SharedPreferences

class SharedPreference : SharedPreferences {

    companion object {
        fun save(context: Context, KEY_NAME: String, text: String) {
            val sharedPreferences = context.getSharedPreferences("CocoSharedData", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString(KEY_NAME, text)
            // apply updates the in-memory value at once and writes to disk in the background, so a
            // read right after this call already sees the new text.
            editor.apply()
        }

        fun save(context: Context, KEY_NAME: String, value: Int) {
            val sharedPreferences = context.getSharedPreferences("CocoSharedData", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putInt(KEY_NAME, value)
            editor.apply()
        }

        fun save(context: Context, KEY_NAME: String, status: Boolean) {
            val sharedPreferences = context.getSharedPreferences("CocoSharedData", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putBoolean(KEY_NAME, status)
            editor.apply()
        }

        fun save(context: Context, KEY_NAME: String, value: Long) {
            val sharedPreferences = context.getSharedPreferences("CocoSharedData", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putLong(KEY_NAME, value)
            // Unlike the other save overloads, commit writes to disk synchronously and blocks the
            // caller until done; its Boolean success result is ignored here.
            editor.commit()
        }

        fun getValueString(context: Context, KEY_NAME: String): String? {
            val sharedPreferences = context.getSharedPreferences("CocoSharedData", Context.MODE_PRIVATE)
            // A period-days value stored as Int is migrated to its String form
            for (entry in sharedPreferences.all.entries) {
                if (entry.key == "com.veldato.coco.PERIOD_DAYS") {
                    if (entry.value != null && entry.value!!::class.java == Int::class.javaObjectType) {
                        val value = entry.value!!
                        // The remove and the put are two separate commits, each blocking the
                        // calling thread. Once done, the key holds only the String form, so later
                        // calls skip the rewrite.
                        sharedPreferences.edit().remove(entry.key).commit()
                        sharedPreferences.edit().putString(entry.key, value.toString()).commit()
                    }
                }
            }
            // A missing key yields null rather than an empty string.
            return sharedPreferences.getString(KEY_NAME, null)
        }

        fun getValueInt(context: Context, KEY_NAME: String): Int {
            val sharedPreferences = context.getSharedPreferences("CocoSharedData", Context.MODE_PRIVATE)
            // A missing key returns 0, which callers cannot tell apart from a stored 0.
            return sharedPreferences.getInt(KEY_NAME, 0)
        }

        fun getValueBoolean(context: Context, KEY_NAME: String, defaultValue: Boolean): Boolean {
            val sharedPreferences = context.getSharedPreferences("CocoSharedData", Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean(KEY_NAME, defaultValue)
        }

        fun getValueLong(context: Context, KEY_NAME: String, defaultValue: Long): Long {
            val sharedPreferences = context.getSharedPreferences("CocoSharedData", Context.MODE_PRIVATE)
            return sharedPreferences.getLong(KEY_NAME, defaultValue)
        }

        fun getFloatPreference(context: Context, keyName: String, defaultValue: Float): Float {
            // This reads "<packageName>_preferences", the default preferences file, not
            // CocoSharedData. The save helpers never write here, and clearSharedPreference leaves
            // it untouched.
            val sharedPrefs = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
            return sharedPrefs.getFloat(keyName, defaultValue)
        }

        fun getBooleanPreference(context: Context, keyName: String, defaultValue: Boolean): Boolean {
            val sharedPrefs = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
            return sharedPrefs.getBoolean(keyName, defaultValue)
        }

        fun clearSharedPreference(context: Context){
            val sharedPreferences = context.getSharedPreferences("CocoSharedData", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            // Only CocoSharedData is emptied. Values read by getFloatPreference and
            // getBooleanPreference survive.
            editor.clear()
            editor.apply()
        }

        fun removeValue(context: Context, KEY_NAME: String){
            val sharedPreferences = context.getSharedPreferences("CocoSharedData", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.remove(KEY_NAME)
            // Removing a key that is not present changes nothing.
            editor.apply()
        }
    }

    override fun getAll(): MutableMap<String, *> {
        TODO("Not yet implemented")
    }

    override fun getString(key: String?, defValue: String?): String? {
        TODO("Not yet implemented")
    }

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? {
        TODO("Not yet implemented")
    }

    override fun getInt(key: String?, defValue: Int): Int {
        TODO("Not yet implemented")
    }

    override fun getLong(key: String?, defValue: Long): Long {
        TODO("Not yet implemented")
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        TODO("Not yet implemented")
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        TODO("Not yet implemented")
    }

    override fun contains(key: String?): Boolean {
        TODO("Not yet implemented")
    }

    override fun edit(): SharedPreferences.Editor {
        TODO("Not yet implemented")
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        TODO("Not yet implemented")
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        TODO("Not yet implemented")
    }
}
