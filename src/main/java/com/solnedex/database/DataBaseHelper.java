package com.solnedex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the app database, building it first from the schema-and-data file qibla.sql in assets.
 */
public class DataBaseHelper {

	private static final String DB_NAME = "qibla.db";
	private static final String SQL_FILE = "qibla.sql";

	private final Context context;
	private SQLiteDatabase db;
	/** Whether the database file was already there when this helper was made. */
	public boolean isDbExist;

	public DataBaseHelper(Context context) {
		this.context = context;
		// Checked once, when the helper is made; a file deleted later is not noticed until a new
		// helper is made.
		isDbExist = context.getDatabasePath(DB_NAME).exists();
	}

	/**
	 * Runs every statement of the SQL file (one statement per ';' at a line end) in one
	 * transaction.
	 */
	public void createDataBase() throws IOException {
		InputStream in = context.getAssets().open(SQL_FILE);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int len;
		// The whole file is held in memory before any statement runs.
		while ((len = in.read(buf)) > 0)
			out.write(buf, 0, len);
		in.close();
		SQLiteDatabase newDb = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
		newDb.beginTransaction();
		try {
			// Splits on ';', optional whitespace and a newline, so ';\r\n' also splits. A ';'
			// inside a line never splits. A final ';' with no newline after it stays on its
			// statement.
			for (String statement : out.toString("UTF-8").split(";\\s*\n")) {
				// Skips the empty piece left after the last ';' and newline.
				if (statement.trim().length() > 0)
					newDb.execSQL(statement);
			}
			// A failing statement throws before this line, so endTransaction rolls all of them
			// back. The database file itself stays created.
			newDb.setTransactionSuccessful();
		} finally {
			newDb.endTransaction();
			newDb.close();
		}
		isDbExist = true;
	}

	public SQLiteDatabase openDataBase() {
		db = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		return db;
	}

	public void close() {
		if (db != null && db.isOpen())
			db.close();
	}
}
