/*
 * Keeps one DAO per business object, built by calling newInstance on the class
 * Globals.getGenericParameter(this) returns; if instantiation or access fails, dao stays null.
 */
package com.quanenix.servicestore.core.bo;

import com.quanenix.servicestore.core.dao.BaseDao;
import com.quanenix.servicestore.core.utils.Globals;

public abstract class BaseBo<T extends BaseDao>
{
    protected final T dao;

    public BaseBo()
    {
        T dao = null;
        try {
            dao = ((Class<T>) Globals.getGenericParameter(this)).newInstance();
        } catch (InstantiationException | IllegalAccessException e) { }

        this.dao = dao;
    }
}
