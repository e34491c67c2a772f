package zz_owncheck;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import org.robolectric.RuntimeEnvironment;

import com.solnedex.dao.AllDaoes;
import com.solnedex.database.bean.*;
import com.solnedex.application.GlobalActions;
import com.example.testshare.HelperSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class OwnCheckTest {
	@Test
	public void db() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		AllDaoes d = new AllDaoes();
		d.createDatabase(c);
		assertEquals(2, d.getLaw(c).size());
		assertEquals(3, d.getLawCat(c, "").size());
		assertEquals(4, d.getLawMawad(c, "26").size());
		ArrayList<QuranBean> q = d.getQuranFromTable(c, "Quran");
		assertEquals(5, q.size());
		assertEquals("0", q.get(0).getDownload_Status());
		d.updateTableInDB(c, "Quran", new String[]{"Download_Status"}, new String[]{"1"}, 2);
		assertEquals("1", d.getQuranFromTable(c, "Quran").get(1).getDownload_Status());
		assertEquals(2, d.getContentsFromTableAzkar(c, "Supplications").size());
		assertEquals(3, d.getContentsFromTable(c, "Supplications").size());
		assertEquals(2, d.getNotificationList(c).size());
		assertFalse(d.getNotificationList(c).get(0).isRead());
		assertEquals(2, d.getNotificationMaxID(c));
		assertEquals(1, d.getUnReadNotificationsCount(c));
		d.insertIntoTable(c, "MyLifeNotification", new String[]{"Id","Title","Description","Insert_Date","Update_Date","Status"}, new String[]{"5","a","b","x","","ADD"});
		assertEquals(2, d.getContentsFromTableAzkar(c, "MyLifeNotification").size());
		GlobalActions.addClickCount(c); GlobalActions.addClickCount(c);
		assertEquals(2, HelperSharedPreferences.getSharedPreferencesInt(c, "ClickCount", 0));
		assertEquals("001.mp3", GlobalActions.getFileName("https://x/y/001.mp3"));
		System.out.println("RES " + GlobalActions.getResoluation(c) + " net " + GlobalActions.isNetworkAvailable(c));
	}
}
