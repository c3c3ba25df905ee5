package com.veldato.treconesdk.database;

public class SdkDatabase {

    /**
     * Name returned by getDatabaseName; renaming it opens a different database.
     */
    public static final String NAME = "TRCSDK";

    /*
     Don't forget to increment the database version when changing the database architecture
     (adding/removing entities, adding/removing columns from any entity, regarding data types)
     */
    public static final int VERSION = 13;

}
