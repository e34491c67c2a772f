package com.solnedex.delegate;

import android.content.Context;

import com.solnedex.dao.AllDaoes;
import com.solnedex.dao.MainDao;
import com.solnedex.database.bean.Ad3eyaBean;
import com.solnedex.database.bean.CategoryBean;
import com.solnedex.database.bean.ContentsObBean;
import com.solnedex.database.bean.MainBeanDB;
import com.solnedex.database.bean.NotificationBeanDB;
import com.solnedex.database.bean.QuranBean;
import com.solnedex.factory.DaoFactory;

import java.io.IOException;
import java.util.ArrayList;

/**
 * This class is the controller class that is responsible for controlling the
 * communication between the DAO and the presentation layers (Activities or
 * Fragments).
 * 
 * Singleton design pattern
 * 
 */
public class AppDelegate {
	// Singleton object type
	private static AppDelegate appDelegate;

	/**
	 * The instance is created lazily without synchronisation, so two threads calling this first at
	 * the same time could each build one; the class holds no state, so either works.
	 */
	public static AppDelegate getAppDelegateInstance() {
		// Check if this the first time the instance request
		if (appDelegate == null) {
			// Create the instance
			appDelegate = new AppDelegate();
		}
		return appDelegate;
	}

	/**
	 * Exceptions are printed and then rethrown unchanged, so callers still see the original
	 * failure.
	 */
	public ArrayList<MainBeanDB> getMainCategories(Context context) throws Exception {
		try {
			// Get the instance of the DAO object from getDao(context) method
			AllDaoes dao = (AllDaoes) getDao(context);
			// Call the needed method
			return dao.getMainCategories(context);

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}
	
	/**
	 * The id is passed through as text to the DAO, which chooses the categories.
	 */
	public ArrayList<CategoryBean> getAzkarCategories(Context context,String id) throws Exception {
		try {
			// Get the instance of the DAO object from getDao(context) method
			AllDaoes dao = (AllDaoes) getDao(context);
			// Call the needed method
			return dao.getAzkarCategories(context,id);

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}
	
	/**
	 * Returns Ad3eyaBean rows for the given id through the DAO's getAzkar.
	 */
	public ArrayList<Ad3eyaBean> getAzkar(Context context,String id) throws Exception {
		try {
			// Get the instance of the DAO object from getDao(context) method
			AllDaoes dao = (AllDaoes) getDao(context);
			// Call the needed method
			return dao.getAzkar(context,id);

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}
	
	public void deleteDataFromNotificationTable(Context context,String table_name) throws IOException {
		// Get the instance of the DAO object from getDao(context) method
		AllDaoes dao = (AllDaoes) getDao(context);
		// Call the needed method
		dao.deleteDataFromNotificationTable(context,table_name);
	}
	
	public void createDatabase(Context context) throws IOException {
		// Get the instance of the DAO object from getDao(context) method
		AllDaoes dao = (AllDaoes) getDao(context);
		// Call the needed method
		dao.createDatabase(context);
	}
	
	/**
	 * colsName and colsVlues are paired by index; the DAO receives both arrays as given.
	 */
	public void insertIntoTable(Context context,String table_name,String[] colsName, String[] colsVlues) throws IOException {
		// Get the instance of the DAO object from getDao(context) method
		AllDaoes dao = (AllDaoes) getDao(context);
		// Call the needed method
		dao.insertIntoTable(context,table_name,colsName,colsVlues);
	}
	
	public ArrayList<QuranBean> getQuranFromTable(Context context,String tableName) throws IOException {
		// Get the instance of the DAO object from getDao(context) method
		AllDaoes dao = (AllDaoes) getDao(context);
		// Call the needed method
		return dao.getQuranFromTable(context,tableName);
	}
	
	public ArrayList<ContentsObBean> getContentsFromTable(Context context,String tableName) throws IOException{
		// Get the instance of the DAO object from getDao(context) method
		AllDaoes dao = (AllDaoes) getDao(context);
		// Call the needed method
		return dao.getContentsFromTable(context,tableName);
	}
	
	public ArrayList<ContentsObBean> getContentsFromTableAzkar(Context context,String tableName) throws IOException {
		// Get the instance of the DAO object from getDao(context) method
		AllDaoes dao = (AllDaoes) getDao(context);
		// Call the needed method
		return dao.getContentsFromTableAzkar(context,tableName);
	}
	
	public ArrayList<ContentsObBean> getContentsServiceFromTable(Context context,String tableName,String serviceId) throws IOException {
		// Get the instance of the DAO object from getDao(context) method
		AllDaoes dao = (AllDaoes) getDao(context);
		// Call the needed method
		return dao.getContentsServiceFromTable(context,tableName,serviceId);
	}
	
	/**
	 * This goes to the DAO's four-argument getContentsFromTable overload, which takes limit and
	 * offset, for paging.
	 */
	public ArrayList<ContentsObBean> getContentsFromTableWithLimit(Context context,String tableName,int limit, int offset)
			throws IOException {
		// Get the instance of the DAO object from getDao(context) method
		AllDaoes dao = (AllDaoes) getDao(context);
		// Call the needed method
		return dao.getContentsFromTable(context,tableName,limit,offset);
	}
	
	/**
	 * indexTitle is handed to the DAO's five-argument updateTableInDB; the four-argument form
	 * below omits it.
	 */
	public void updateTable(Context context,String table_name,String[] colsName, String[] colsVlues,int indexTitle) throws Exception {
		// Get the instance of the DAO object from getDao(context) method
		AllDaoes dao = (AllDaoes) getDao(context);
		// Call the needed method
		dao.updateTableInDB(context,table_name,colsName,colsVlues,indexTitle);
	}

	public void updateTable(Context context, String table_name, String[] colsName, String[] colsVlues) throws Exception {
		// Get the instance of the DAO object from getDao(context) method
		AllDaoes dao = (AllDaoes) getDao(context);
		// Call the needed method
		dao.updateTableInDB(context, table_name, colsName, colsVlues);
	}
	/**
	 * whereClose and whereArgs are passed on unchanged; the DAO applies them to the delete.
	 */
	public void deletFromTable(Context context,String table_name,String whereClose, String[] whereArgs) throws IOException {
		// Get the instance of the DAO object from getDao(context) method
		AllDaoes dao = (AllDaoes) getDao(context);
		// Call the needed method
		dao.deletFromTable(context, table_name, whereClose, whereArgs);
	}

	public ArrayList<NotificationBeanDB> getNotificationList(Context context) throws IOException {
		// Get the instance of the DAO object from getDao(context) method
		AllDaoes dao = (AllDaoes) getDao(context);
		// Call the needed method
		return dao.getNotificationList(context);
	}

	/**
	 * Returns whatever the DAO reports as the largest notification id.
	 */
	public int getNotificationMaxID(Context context) throws IOException {
		// Get the instance of the DAO object from getDao(context) method
		AllDaoes dao = (AllDaoes) getDao(context);
		// Call the needed method
		return dao.getNotificationMaxID(context);
	}

	public int getUnReadNotificationsCount(Context context) throws IOException {
		// Get the instance of the DAO object from getDao(context) method
		AllDaoes dao = (AllDaoes) getDao(context);
		// Call the needed method
		return dao.getUnReadNotificationsCount(context);
	}

	/**
	 * Every call fetches the DAO from the factory's getAllDaoInstance, so all delegate methods go
	 * through one factory source; each caller casts the result to AllDaoes.
	 */
	private MainDao getDao(Context context) {

		// Get the instance of the factory object using the singleton method
		// getDaoFactoryInstance()
		DaoFactory factory = DaoFactory.getDaoFactoryInstance();
		// Get the instance of the main DAO using the factory object
		MainDao allDaoInstance = factory.getAllDaoInstance();
		return allDaoInstance;
	}
}
