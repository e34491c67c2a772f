package com.solnedex.qibla;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solnedex.dao.MainDao;
import com.solnedex.database.DataBaseHelper;

import com.solnedex.database.bean.Ad3eyaBean;
import com.solnedex.database.bean.ContentsObBean;
import com.solnedex.database.bean.QuranBean;
import com.solnedex.delegate.AppDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The DAO rules the screens rest on, on the bundled data. */
@RunWith(RobolectricTestRunner.class)
public class DaoRulesTest {

	/**
	 * Category rows come back in id order, listings drop DELETE rows, and updates touch only the
	 * keyed row.
	 */
	@Test
	public void rowsByCategoryStatusFilterIdOrderAndUpdateById() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		AppDelegate db = AppDelegate.getAppDelegateInstance();
		String ids = "";
		for (Ad3eyaBean b : db.getAzkar(ctx, "26"))
			ids += b.getID() + ":" + b.getCat_Id() + " ";
		// Category 26 holds exactly ids 6 to 9, listed in ascending id order.
		assertEquals("6:26 7:26 8:26 9:26 ", ids);

		// Rows stored the way the splash stores them: a DELETE one and one with a lower Id.
		String[] cols = { "Id", "Title", "Description", "Time", "Insert_Date", "Update_Date", "Status" };
		// Id 9 marked DELETE must not be listed, and Id 0 marked ADD must sort ahead of the
		// bundled rows.
		db.insertIntoTable(ctx, "Supplications", cols, new String[] { "9", "t", "d", "", "", "", "DELETE" });
		db.insertIntoTable(ctx, "Supplications", cols, new String[] { "0", "t", "d", "", "", "", "ADD" });
		ids = "";
		for (ContentsObBean b : db.getContentsFromTableAzkar(ctx, "Supplications"))
			ids += b.getId() + " ";
		// Only non-DELETE rows are listed, ordered by Id, so the new 0 comes before the bundled 1
		// and 2.
		assertEquals("0 1 2 ", ids);

		// Updating by id 3 changes only the third of the five Quran rows, giving "00100".
		db.updateTable(ctx, "Quran", new String[] { "Download_Status" }, new String[] { "1" }, 3);
		String status = "";
		for (QuranBean b : db.getQuranFromTable(ctx, "Quran"))
			status += b.getDownload_Status();
		assertEquals("00100", status);

		// Without an id, the first column is the key: only row 4 changes.
		db.updateTable(ctx, "Quran", new String[] { "Id", "Download_Status" }, new String[] { "4", "1" });
		status = "";
		for (QuranBean b : db.getQuranFromTable(ctx, "Quran"))
			status += b.getDownload_Status();
		assertEquals("00110", status);

		// Two where columns are joined with AND.
		final SQLiteDatabase sql = new DataBaseHelper(ctx).openDataBase();
		Cursor c = new MainDao() {
			Cursor azkar(String catId, String id) {
				return queryByTableNameAndWhere(sql, "azkar", new String[] { "cat_id", "id" }, new String[] { catId, id });
			}
		}.azkar("26", "7");
		// Only one row matches both cat_id 26 and id 7. An OR would return all four rows of
		// category 26.
		assertEquals(1, c.getCount());
		sql.close();
	}
}
