/*
 * Lazily creates one shared DaoFactory and hands out a new AllDaoes on every getAllDaoInstance
 * call.
 */
package com.solnedex.factory;

import com.solnedex.dao.AllDaoes;

public class DaoFactory implements DaoModel{

	private static DaoFactory daoFactory= null;
	public static DaoFactory getDaoFactoryInstance(){
		if(daoFactory == null){
			daoFactory=  new DaoFactory();
		}
		return daoFactory;
	}
	@Override
	public AllDaoes getAllDaoInstance() {
		return new AllDaoes();
	}

}
