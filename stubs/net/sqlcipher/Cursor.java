// Stand-in for SQLCipher's cursor type (plain stand-in: see database/SQLiteDatabase.java).
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
