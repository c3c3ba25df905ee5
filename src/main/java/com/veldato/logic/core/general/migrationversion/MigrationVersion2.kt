/*
 * Defines the version 2 migration, whose execute performs no work.
 */
package com.veldato.logic.core.general.migrationversion

class MigrationVersion2 {

    fun execute() {}
}
