/*
 * Contract for factories that supply an AllDaoes instance to callers.
 */
package com.solnedex.factory;

import com.solnedex.dao.AllDaoes;

public interface DaoModel {
	AllDaoes getAllDaoInstance();
}
